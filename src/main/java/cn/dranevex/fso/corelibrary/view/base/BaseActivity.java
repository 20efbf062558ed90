/*
 * Base activity that inflates a root layout, wires up a title bar and a content area found by view
 * tags, and tracks app-wide foreground state. onCreate picks the root layout (intent extra first,
 * then mDefaultRootViewResId) and sets it as the content view. It then builds a
 * BaseTitleBarManager around the view tagged titleLayout and keeps the view tagged contentLayout
 * for resetContentView. onResume records the activity in a static currentActivity and sets the
 * shared isActive flag, and onStop clears the flag once the app is no longer in the foreground.
 * The title setters forward to the manager, and the fragment helpers run transactions on whichever
 * activity they are given.
 */
package cn.dranevex.fso.corelibrary.view.base;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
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
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.dranevex.fso.corelibrary.view.widget.BaseTitleBarManager;
import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;

import java.util.List;

/**
 * 新建页面继承本类
 * 可快速复用标题栏
 */
public class BaseActivity extends FragmentActivity
{
    /**
     * 默认根布局的资源Id，优先级低于从intent中传入的R.layout文件
     */
    protected int mDefaultRootViewResId;
    /**
     * 根布局指定layoutResId给子类提供入口，提供继承
     */
    public static final String KEY_ROOT_LAYOUT_RES_ID = "ROOT_LAYOUT_RES_ID";
    /**
     * Intent extra holding an int that is passed to TitleBarType.type; the title type is only
     * reset when this extra is present.
     */
    public static final String KEY_TITLE_TYPE = "TITLE_TYPE";
    /**
     * View tags looked up in the root layout; a root layout that lacks them yields null title and
     * content views.
     */
    private static final String TAG_CONTENT_LAYOUT = "contentLayout";
    private static final String TAG_TITLE_LAYOUT = "titleLayout";

    /** 当前栈顶Activity */
    private static BaseActivity       currentActivity;
    /**
     * Shared by all subclasses: true after any activity resumes, false once an activity stops
     * while the app is not in the foreground.
     */
    protected static volatile boolean isActive = false;

    private BaseTitleBarManager mTitleMgr;
    private View titleLayout;
    private View                 mRootView;         // 根视图布局
    private ViewGroup            mContentLayout;    // 数据视图布局

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before inflation so the root layout is built with the reset configuration.
        initConfig();
        // Throws IllegalArgumentException when neither the intent nor the subclass supplies a
        // layout, so subclasses must set mDefaultRootViewResId before calling super.onCreate.
        mRootView = getRootView();

        setContentView(mRootView);

        // Needs mRootView, so it must follow the inflation above; without the extra, the value 0
        // is converted but never applied.
        initTitleBar(TitleBarType.type(getIntent().getIntExtra(KEY_TITLE_TYPE, 0)));
        // 初始化根布局中间与ActionBar以下的布局
        initContentView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume overwrites the static reference, so it names the most recently resumed
        // activity; nothing in this class clears it.
        setCurrentActivity(this);
        if (!isActive)
            isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // App退到后台时标记为false
        if (!isAppOnForeground())
            isActive = false;
    }

    /**
     * Replaces this Resources object's configuration with Configuration defaults, so settings such
     * as font scale fall back to their default of 1.0.
     */
    private void initConfig() {
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * 生成根布局，优先使用intent中传入的布局Id，否则使用mDefaultRootViewResId
     */
    private View getRootView() throws IllegalArgumentException {
        View rootView;
        // Example: an extra of 0 with mDefaultRootViewResId 0 ends in the exception below; a
        // nonzero extra wins over the default.
        int customRootId = getIntent().getIntExtra(KEY_ROOT_LAYOUT_RES_ID, 0);
        if (customRootId == 0) {
            customRootId = mDefaultRootViewResId;
        }
        if (customRootId == 0)
            throw new IllegalArgumentException("Invalid root layout!");
        rootView = getLayoutInflater().inflate(customRootId, null);
        return rootView;
    }

    /**
     * 初始化ActionBar(标题栏)
     */
    private void initTitleBar(TitleBarType titleType) {
        // May be null if no view carries the tag; the manager is built regardless.
        titleLayout = mRootView.findViewWithTag(TAG_TITLE_LAYOUT);
        mTitleMgr = new BaseTitleBarManager(titleLayout, this);
        // Only an explicit extra changes the type; otherwise the manager keeps its own default.
        if (getIntent().hasExtra(KEY_TITLE_TYPE)) {
            mTitleMgr.resetTitleType(titleType);
        }
    }

    /**
     * 获取标题栏布局
     */
    public View getTitleBarView() {
        return titleLayout;
    }

    /**
     * 初始化根布局下的内容布局，布局下的细节是自由的，由子类自定义
     */
    private void initContentView() {
        // Null when the root layout has no view tagged contentLayout, which makes both
        // resetContentView overloads do nothing.
        mContentLayout = (ViewGroup) mRootView.findViewWithTag(TAG_CONTENT_LAYOUT);
    }

    /**
     * 隐藏ActionBar
     */
    public void hideTitleBar() {
        // No null check here, unlike the setters below; call only after onCreate has built the
        // manager.
        mTitleMgr.setVisibility(View.GONE);
    }

    /**
     * 现出ActionBar
     */
    public void showTitleBar() {
        mTitleMgr.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题栏标题
     */
    @Override
    public void setTitle(int resId) {
        // Overrides Activity.setTitle without calling super, so the text goes only to the custom
        // title bar; calls made before onCreate are ignored.
        if (mTitleMgr != null) {
            mTitleMgr.setTitle(resId);
        }
    }

    /**
     * 设置标题栏标题
     */
    public void setTitle(final String title) {
        if (mTitleMgr != null) {
            mTitleMgr.setTitle(title);
        }
    }

    /**
     * 设置标题栏类型
     *
     * @param type 标题栏类型
     */
    public void setTitleBarType(TitleBarType type) {
        if (mTitleMgr != null) {
            mTitleMgr.resetTitleType(type);
        }
    }

    /**
     * 设置标题栏右侧的事件
     *
     * @param listener ActionBar右侧区域的监听器
     */
    public void setRightClickListener(final View.OnClickListener listener) {
        if (mTitleMgr != null) {
            mTitleMgr.setRightClickListener(listener);
        }
    }

    /**
     * 配置标题栏右侧的文字提示
     *
     * @param text 标题栏文字内容
     */
    public void setRightText(final String text) {
        if (mTitleMgr != null) {
            mTitleMgr.setRightText(text);
        }
    }

    /**
     * 配置标题栏右侧的文字提示
     *
     * @param textResId 标题栏文字内容的资源Id
     */
    public void setRightText(int textResId) {
        if (mTitleMgr != null) {
            mTitleMgr.setRightText(textResId);
        }
    }

    /**
     * 设置标题栏右侧的设置按钮的ICON
     */
    public void setRightSettingIcon(int resId) {
        if (mTitleMgr != null) {
            mTitleMgr.setRightSettingIcon(resId);
        }
    }

    public void setMiddleClickListener(final View.OnClickListener listener) {
        if (mTitleMgr != null) {
            // The middle area is wired through the manager's pop click listener.
            mTitleMgr.setPopClickListener(listener);
        }
    }

    /**
     * 设置标题栏左边的事件
     *
     * @param listener ActionBar左侧区域的监听器
     */
    public void setLeftClickListener(final View.OnClickListener listener) {
        if (mTitleMgr != null) {
            mTitleMgr.setLeftClickListener(listener);
        }
    }

    /**
     * 设置数据视图，仅在数据视图中尚无View时生效
     *
     * @param layoutId 数据视图的布局layout id
     */
    public void resetContentView(final int layoutId) {
        // Only the first view is added: once the container has a child, later calls are ignored.
        // ButterKnife then binds this activity's annotated fields to views inside the new view.
        if (mContentLayout != null && mContentLayout.getChildCount() <= 0) {
            View v = LayoutInflater.from(this).inflate(layoutId, null);
            mContentLayout.addView(v, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * 设置数据视图，仅在数据视图中尚无View时生效
     *
     * @param v 数据视图的View
     */
    public void resetContentView(final View v) {
        // Same one-time rule as the layout-id overload; the given view fills the container in both
        // dimensions.
        if (mContentLayout != null && mContentLayout.getChildCount() <= 0) {
            mContentLayout.addView(v, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ButterKnife.bind(this, v);
        }
    }

    public static BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(BaseActivity currentActivity) {
        BaseActivity.currentActivity = currentActivity;
    }

    /**
     * 显示Fragment，替换容器中原有的Fragment
     */
    public void showFragment(FragmentActivity activity, Fragment newFragment, int containerResId) throws Exception {
        // Uses the given activity's fragment manager, which need not be this activity's.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is the fragment's simple class name, so two fragments of one class share a tag
        // and findFragmentByTag finds only one of them. commitAllowingStateLoss lets this run even
        // after state has been saved.
        transaction.replace(containerResId, newFragment, newFragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * 添加Fragment
     */
    public void addFragment(FragmentActivity activity, Fragment newFragment, int containerResId) throws Exception {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerResId, newFragment, newFragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragment
     */
    public void hideFragment(FragmentActivity activity, String... fragmentTags) throws Exception {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Unknown tags are skipped; with no tags, an empty transaction is still committed.
        for (String tag : fragmentTags) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // commit() throws IllegalStateException if the activity has already saved its state,
        // unlike the replace and add helpers above.
        transaction.commit();
    }

    public void hideFragment(FragmentActivity activity, Fragment... fragments) throws Exception {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Null entries are skipped, so a partly filled array still hides the rest.
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }


    /**
     * 显示Fragment
     */
    public void showFragment(FragmentActivity activity, String... fragmentTags) throws Exception {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String tag : fragmentTags) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.show(fragment);
            }
        }
        // Same state-saving rule as the hide helpers: commit() fails after the state is saved.
        transaction.commit();
    }

    public void showFragment(FragmentActivity activity, Fragment... fragments) throws Exception {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.show(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * 通过tag找到Fragment
     */
    public Fragment findFragmentByTag(FragmentActivity activity, String tag) {
        // Returns null when no fragment has this tag in the given activity.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * 获取标题栏管理器
     *
     * @return 管理器对象
     */
    public BaseTitleBarManager getmTitleMgr() {
        return mTitleMgr;
    }

    /**
     * 判断App是否在前台
     */
    public static boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) BaseActivity.getCurrentActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Requires a current activity set by onResume; getCurrentActivity returns null until some
        // activity has resumed.
        String packageName = BaseActivity.getCurrentActivity().getPackageName();
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) return false;
        for (RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
