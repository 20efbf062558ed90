/*
 * Subclasses create the root view in initRootView by assigning mRootView. xUtils then injects
 * annotated fields from that view before initViews runs, so injected views are ready there. The
 * fragment's view is whatever mRootView holds.
 */
package cn.dranevex.android.fso.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;

/**
 * 
 * @ClassName:BaseFragment<br>
 */
public abstract class BaseFragment extends Fragment{
	
	protected View mRootView;
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        initRootView(inflater);
        ViewUtils.inject(this, mRootView);
        initViews();
        return mRootView;
	} 
    
    protected abstract void initRootView(LayoutInflater inflater);
    
    protected abstract void initViews();
}
