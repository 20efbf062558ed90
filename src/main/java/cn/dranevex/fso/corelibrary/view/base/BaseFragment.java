/*
 * Gives subclasses a fixed view-creation order. The subclass builds mRootView, both injection
 * libraries bind their fields against that view, and only then does initViews run, with the bound
 * fields ready.
 */
package cn.dranevex.fso.corelibrary.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lidroid.xutils.ViewUtils;

/**
 * 新建Fragment继承本类：initRootView给出mRootView，绑定后由initViews初始化
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater);
        // initRootView must have assigned mRootView by this point, because both binders and the
        // returned view use it.
        ButterKnife.bind(this, mRootView);
        ViewUtils.inject(this, mRootView);
        initViews();
        return mRootView;
    }

    protected abstract void initRootView(LayoutInflater inflater);

    protected abstract void initViews();
}
