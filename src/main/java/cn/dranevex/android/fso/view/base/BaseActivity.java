/*
 * A base screen that inflates its whole layout from a root layout id, taken from the launching
 * intent or set by a subclass. It then finds a title bar and a content container inside that
 * layout by view tag. Title setters delegate to a BaseTitleBarManager built for the title view,
 * and resetContentView fills the content container once and runs xUtils injection on it. Static
 * fields record the most recently resumed screen and whether the app is in the foreground. The
 * fragment helpers wrap FragmentManager add, replace, hide and show for a given activity.
 */
package cn.dranevex.android.fso.view.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dranevex.android.fso.view.widget.BaseTitleBarManager;
import cn.dranevex.android.fso.view.widget.TitleBarType;

import com.lidroid.xutils.ViewUtils;

/**
 * 
 * @ClassName:BaseActivity<br>
 * 
 * @Description	所有具体业务Activity的基类，所有的业务Activity必须继承此类 
 * 				设置Activity所要显示的布局格式
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * 跳转过程中设置根布局ID的键值
	 */
	public static final String KEY_ROOT_LAYOUT_RES_ID = "ROOT_LAYOUT_RES_ID";
	
	/**
	 * 跳转过程中设置标题栏布局类型的键值
	 */
	public static final String KEY_TITLE_TYPE = "TITLE_TYPE";
	
	/**
	 * tag for layout which holds content views
	 */
	private static final String TAG_CONTENT_LAYOUT = "contentLayout";
	
	/**
	 * tag for a common titlebar, needs to be set in every Activity layout file
	 */
	private static final String TAG_TITLE_LAYOUT = "titleLayout";
	
	/**
	 * Set in every onResume, so it refers to the last resumed BaseActivity; nothing in this class
	 * clears it.
	 */
	private static BaseActivity currentActivity;
	
	/**
	 * Becomes true when any BaseActivity resumes, and is reset in onStop only if the whole app has
	 * left the foreground, so it tracks the app rather than one screen.
	 */
	protected static volatile boolean isActive = false;
	
	/**
	 * 默认根视图ID
	 */
	protected int mDefaultRootViewResId;
	
	private View mRootView;
	private View titleLayout;
	
	private ViewGroup mContentLayout; 
	
	private BaseTitleBarManager mTitleMgr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* init configurations*/
   		initConfig();
		// The root view has to exist before the title and content lookups, which search it by tag.
		// Subclasses that pass no layout id must set mDefaultRootViewResId before calling
		// super.onCreate.
		mRootView = getRootView();
		setContentView(mRootView);
		
		// A missing extra reads as 0, but initTitleBar applies the type only when the extra is
		// actually present.
		initTitleBar(TitleBarType.type(getIntent().getIntExtra(KEY_TITLE_TYPE, 0)));
		
		initContentView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		setCurrentActivity(this);
		if(!isActive){
			isActive = true;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// onStop alone cannot tell a switch between screens from the app going to the background,
		// so the importance of the app's process decides.
		if(!BaseApplication.isAppOnForeground()){
			isActive = false;
		}
	}
   
   /**
    * 初始化Configurations，重置为默认配置
    */
   @SuppressWarnings("deprecation")
   private void initConfig() {
   	// Overwrites the current resource configuration with a default one on every creation.
   	Resources res = getResources();
   	Configuration config = new Configuration();
   	config.setToDefaults();
   	res.updateConfiguration(config, res.getDisplayMetrics());
   }
    /**
     * @description 通过读取InputIntent中的layout res id通过inflate得到页面的根布局并返回
     * @param 
     * @return
     */
    private View getRootView() throws IllegalArgumentException {
		// The intent extra wins; 0 falls back to the subclass default, and if that is also 0,
		// onCreate fails with IllegalArgumentException.
		int resId = getIntent().getIntExtra(KEY_ROOT_LAYOUT_RES_ID, 0);
		if(resId == 0){
		    resId = mDefaultRootViewResId;
		}
	
		if (resId == 0) {
		    throw new IllegalArgumentException("Invalid root layout!");
		}else{
			LayoutInflater inflater = getLayoutInflater();
		    // With a null parent, the XML root's layout params are not applied at inflation time.
		    View rootView = inflater.inflate(resId, null);
		    return rootView;
		}
    }
    
    /**
     * 
     * @Description 初始话标题栏类型
     * @param tittleType
     */
    private void initTitleBar(TitleBarType tittleType) {
   	 	// If the layout has no view tagged titleLayout, BaseTitleBarManager receives null.
   	 	titleLayout = mRootView.findViewWithTag(TAG_TITLE_LAYOUT);
        mTitleMgr = new BaseTitleBarManager(titleLayout ,this);
        if (getIntent().hasExtra(KEY_TITLE_TYPE)) {
            mTitleMgr.resetTitleType(tittleType);
        }
    }
    
    /**
     * 
     * @Description 获取titleview 因为title栏目是所有共有的 所以只有一个
     * @return
     */
    public View getTitleBarView(){
    	return titleLayout;
    }
    
    private void initContentView(){
    	mContentLayout = (ViewGroup) mRootView.findViewWithTag(TAG_CONTENT_LAYOUT);
    }
    
    /**
     * 隐藏标题栏
     */
    public void  hideTitleBar(){
   	 // Must run after onCreate, because mTitleMgr is used here without a null check.
   	 mTitleMgr.setVisibility(View.GONE);
    }
    
    /**
     * 显示标题栏
     */
    public void showTitleBar(){
   	 mTitleMgr.setVisibility(View.VISIBLE);
    }
    
    /**
     * 
     * @Description 标题栏的标题
     * @param resId
     */
    @Override
    public void setTitle(int resId) {
       // Calls made before onCreate has built mTitleMgr are ignored rather than failing.
       if(mTitleMgr!=null){
    	   mTitleMgr.setTitle(resId);
       }
   }
    
    /**
     * 
     * @Description 标题栏设置标题
     * @param title
     */
   public void setTitle(String title) {
   	if(mTitleMgr!=null){
   		mTitleMgr.setTitle(title);
   	}
   }
   
   /**
    * 
    * @Description 重置 标题栏样式
    * @param type
    */
   public void setTitleBarType(TitleBarType type){
   		if(mTitleMgr!=null){
   			mTitleMgr.resetTitleType(type);
   		}
   }
   
   /**
    * 
    * @Description 设置右侧标题栏的点击事件
    * @param listener
    */
   public void setRightClickListener(View.OnClickListener listener) {
     	if(mTitleMgr!=null){
     		mTitleMgr.setRightClickListener(listener);
     	}
     }

   /**
     * 
     * @Description 设置右侧标题的文字
     * @param text
     */
   public void setRightText(String text) {
   	if(mTitleMgr!=null){
       	mTitleMgr.setRightText(text);
       }
   }
   
   /**
    * 
    * @Description 设置右侧标题的文字
    * @param textResId
    */
   public void setRightText(int textResId) {
   	if(mTitleMgr!=null){
       	mTitleMgr.setRightText(textResId);
       }
   }
  
   
   /**
    * 
    * @Description 设置右侧标题的设置流程图片
    * @param resId
    */
	public void setRightSettingIcon(int resId){
		if(mTitleMgr!=null){
		 mTitleMgr.setRightSettingIcon(resId);
		}
	}

   /**
    * 
    * @Description 设置中间标题栏的点击事件
    * @param listener
    */
   public void setMiddleClickListener(View.OnClickListener listener) {
   	if(mTitleMgr!=null){
       	mTitleMgr.setPopClickListener(listener);
       }
   }

   /**
    * 
    * @Description 设置左侧标题栏的点击事件
    * @param listener
    */
   public void setLeftClickListener(View.OnClickListener listener) {
   	if(mTitleMgr!=null){
       	mTitleMgr.setLeftClickListener(listener);
       }
   }
   
   /**
    * 
    * @Description 加载子标签布局
    * @param layoutId
    */
   public void resetContentView(int layoutId){
		// Only the first call adds content; once the container has a child, later calls do
		// nothing. The inflated view then gets xUtils injection with this activity as the target.
		if(mContentLayout!=null && mContentLayout.getChildCount() <= 0){
			View v = LayoutInflater.from(this).inflate(layoutId, null);
			mContentLayout.addView(v,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			ViewUtils.inject(this,v);
		}
   }
   
   /**
    * 
    * @Description 设置布局
    * @param v
    */
	public void resetContentView(View v){
		// Same single-fill rule as the layout id version; v must not already have a parent.
		if(mContentLayout!=null && mContentLayout.getChildCount() <= 0){
			mContentLayout.addView(v,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			ViewUtils.inject(this,v);
		}
	}

	/**
	 * Returns null until some BaseActivity has resumed.
	 */
	public static BaseActivity getCurrentActivity() {
		return currentActivity;
	}

	public static void setCurrentActivity(BaseActivity currentActivity) {
		BaseActivity.currentActivity = currentActivity;
	}
	
	//切换Fragment
		/**
		 * 
		 * @Description 添加或者切换fragment的时候需要
		 * @param activity
		 * @param newFragment
		 * @param containerResId
		 */
	public void showFragment(FragmentActivity activity,Fragment newFragment,int containerResId)throws Exception {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The fragment is tagged with its simple class name so the tag-based methods can find it;
		// two fragments of one class share a tag, and a lookup returns only one of them.
		// commitAllowingStateLoss lets this run after state is saved, but the change may be lost
		// on restore.
		transaction.replace(containerResId, newFragment, newFragment.getClass().getSimpleName())
		.commitAllowingStateLoss();//允许中途提交
	}
		
	/**
	 * 
	 * @Description 使用这个方法那么就add到集合中
	 * @param activity
	 * @param newFragment
	 * @param containerResId
	 */			
	public void addFragment(FragmentActivity activity,Fragment newFragment,int containerResId)throws Exception{
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// add keeps any fragments already in the container, so switching between them relies on
		// the hide and show methods.
		transaction.add(containerResId, newFragment, newFragment.getClass().getSimpleName())
		.commitAllowingStateLoss();//允许中途提交
	}
	
	/**
	 * 
	 * @Description 使用隐藏的方法隐藏fragment
	 * @param activity
	 * @param fragmentTags
	 */
	public void hideFragment(FragmentActivity activity,String...fragmentTags)throws Exception{
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Tags with no matching fragment are skipped. All hides go into one commit, which throws
		// if it runs after state is saved.
		for (String tag : fragmentTags) {
			Fragment fragment = fragmentManager.findFragmentByTag(tag);
			if(fragment!=null){
				transaction.hide(fragment);
			}
		}
		transaction.commit();
	}
	
	/**
	 * 
	 * @Description 使用隐藏的方法隐藏fragment的时候
	 * @param activity
	 * @param fragments
	 */
	public void hideFragment(FragmentActivity activity,Fragment...fragments)throws Exception{
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Null entries are skipped; an empty array commits an empty transaction.
		for (Fragment fragment : fragments) {
			if(fragment!=null){
				transaction.hide(fragment);
			}
		}
		transaction.commit();
	}
	
	
	/**
	 * 
	 * @Description  使用显示的方法显示fragment的时候
	 * @param activity
	 * @param fragmentTags
	 */
	public void showFragment(FragmentActivity activity,String...fragmentTags)throws Exception{
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (String tag : fragmentTags) {
			Fragment fragment = fragmentManager.findFragmentByTag(tag);
			if(fragment!=null){
					transaction.show(fragment);
			}
		}
		transaction.commit();
	}
	
	/**
	 * 
	 * @Description使用显示的方法显示fragment的时候
	 * @param activity
	 * @param fragments
	 */
	public void showFragment(FragmentActivity activity,Fragment...fragments)throws Exception{
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (Fragment fragment : fragments) {
			if(fragment!=null){
				transaction.show(fragment);
			}
		}
		transaction.commit();
	}
	
	/**
	 * 
	 * @Description Fragment用Tag标签来寻找Fragment
	 * @param activity
	 * @param tag
	 * @return
	 */
	public Fragment findFragmentByTag(FragmentActivity activity,String tag) {
		// Searches the fragment manager of the given activity, which need not be this one.
		return activity.getSupportFragmentManager().findFragmentByTag(tag);
	}
}
