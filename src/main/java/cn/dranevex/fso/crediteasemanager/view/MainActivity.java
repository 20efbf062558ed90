/*
 * Main screen with five bottom tabs, each backed by a fragment that is created lazily in one
 * shared container. onCreate reuses fragments the manager already holds under their tags, records
 * launch flags, checks for a forced re-login, reads the starting tab from the intent and selects
 * it. setTabSelection hides every existing fragment, then adds or shows the chosen one in a single
 * transaction, with only its tab marked selected. onNewIntent repeats the re-login check and the
 * tab lookup for the new intent. onResume re-registers push, and onPermissionGranted passes
 * granted request codes on to the manager or contact fragment.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.jpush.JPushModel;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.view.fragment.ContactFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.ManagerFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.PersonalFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.ProductFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.WealthTVFragment;
import cn.dranevex.fso.crediteasemanager.view.login.LoginActivity;
import cn.dranevex.fso.crediteasemanager.widget.BottomTabView;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import java.util.HashSet;
import java.util.Set;

public class MainActivity extends DraneVexBaseActivity {

    @Bind(R.id.bottom_tab_manager)
    public BottomTabView managerTabView;
    @Bind(R.id.bottom_tab_contact)
    public BottomTabView contactTabView;
    @Bind(R.id.bottom_tab_product)
    public BottomTabView productTabView;
    @Bind(R.id.bottom_tab_video)
    public BottomTabView vedioTabView;
    @Bind(R.id.bottom_tab_personal)
    public BottomTabView personalTabView;


    /**
     * Each fragment field stays null until its tab is first opened or it is found by tag, so
     * hideFragments and onPermissionGranted check for null first.
     */
    private FragmentManager fragmentManager;

    private ManagerFragment managerFragment;

    private ContactFragment contactFragment;

    private ProductFragment productFragment;

    private PersonalFragment personalFragment;

    private WealthTVFragment wealthTVFragment;

    /**
     * Tab position from 0 to 4, in the order manager, contact, video, product, personal. It is set
     * from the "main_activity_index" extra.
     */
    private int index = 0;

    public MainActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_main);
        hideTitleBar();
        initData();
        // index has already been filled in by getRecentIntentData inside initData.
        setTabSelection(index);
    }

    private void initData() {
        fragmentManager = getSupportFragmentManager();
        // These tags are the ones setTabSelection adds with. After the activity is recreated, the
        // fragments the manager restored are picked up here instead of duplicates being added over
        // them.
        managerFragment = (ManagerFragment) fragmentManager.findFragmentByTag("ManagerFragment");
        contactFragment = (ContactFragment) fragmentManager.findFragmentByTag("ContactFragment");
        wealthTVFragment = (WealthTVFragment) fragmentManager.findFragmentByTag("WealthTVFragment");
        productFragment = (ProductFragment) fragmentManager.findFragmentByTag("ProductFragment");
        personalFragment = (PersonalFragment) fragmentManager.findFragmentByTag("PersonalFragment");
        // Clears the splash-start flag and stamps the current time as the last leave time.
        SharedPreferencedUtil.putBoolean(this, "START_APP_FROM_SPLASH", false); // Splash启动标志位
        SharedPreferencedUtil.putLong(this, "LAST_LEAVE_TIME", System.currentTimeMillis()); // 最后一次离开时间
        // When "exit" is true, LoginActivity starts and this activity finishes. The rest of
        // initData and the tab selection in onCreate still run.
        isNeedReLogin(getIntent());
        vedioTabView.setIconBackGround(R.drawable.tab_video_bg);
        // Reads the starting tab after the re-login check, using the same intent.
        getRecentIntentData(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePush();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Checked before super.onNewIntent. The new intent's tab index is then read and applied,
        // so a caller can bring an existing main screen to a given tab.
        isNeedReLogin(intent);
        super.onNewIntent(intent);
        getRecentIntentData(intent);
        setTabSelection(index);
    }


    private void isNeedReLogin(Intent intent) {
        if (null != intent) {
            boolean isExit = intent.getBooleanExtra("exit", false);
            if (isExit) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    /**
     * 读取跳转到主页面时需要定位的TAB位置
     *
     * @param intent
     */
    private void getRecentIntentData(Intent intent) {
        // A missing extra gives 0. Values outside 0 to 4, such as 5 or -1, are reset to 0, so
        // setTabSelection always hits a case.
        index = intent.getIntExtra("main_activity_index", 0);
        if (index < 0 || index > 4) {
            index = 0;
        }
    }

    @OnClick({R.id.bottom_tab_manager, R.id.bottom_tab_contact, R.id.bottom_tab_video, R.id.bottom_tab_product,
            R.id.bottom_tab_personal})
    public void onClick(View view) {
        // Ids map to the positions of setTabSelection's cases. Video is position 2 even though it
        // is listed last here, and it alone logs the "tv" statistics event before switching.
        switch (view.getId()) {
            case R.id.bottom_tab_manager:
                setTabSelection(0);
                break;
            case R.id.bottom_tab_contact:
                setTabSelection(1);
                break;
            case R.id.bottom_tab_product:
                setTabSelection(3);
                break;
            case R.id.bottom_tab_personal:
                setTabSelection(4);
                break;
            case R.id.bottom_tab_video:
                UMengStatisticalUtil.onEvent(this, "tv");
                setTabSelection(2);
                break;
        }
    }

    @SuppressLint("NewApi")
    private void setTabSelection(int index) {
        // Clearing every tab first leaves exactly one tab selected after the switch.
        resetBtn();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // All created fragments are hidden, not removed, so they keep their state. Only the one
        // shown below stays visible.
        hideFragments(transaction);
        switch (index) {
            case 0:
                // The first visit creates the fragment and adds it under its tag, while later
                // visits only show it. Each fragment is therefore created at most once per
                // activity instance.
                if (managerFragment == null) {
                    managerFragment = new ManagerFragment();
                    transaction.add(R.id.content_container_id, managerFragment, "ManagerFragment");
                } else {
                    transaction.show(managerFragment);
                }
                managerTabView.setSelected(true);
                break;
            case 1:
                if (contactFragment == null) {
                    contactFragment = new ContactFragment();
                    transaction.add(R.id.content_container_id, contactFragment, "ContactFragment");
                } else {
                    transaction.show(contactFragment);
                }
                contactTabView.setSelected(true);
                break;
            case 2:
                if (wealthTVFragment == null) {
                    wealthTVFragment = new WealthTVFragment();
                    transaction.add(R.id.content_container_id, wealthTVFragment, "WealthTVFragment");
                } else {
                    transaction.show(wealthTVFragment);
                }
                vedioTabView.setSelected(true);
                break;
            case 3:
                if (productFragment == null) {
                    productFragment = new ProductFragment();
                    transaction.add(R.id.content_container_id, productFragment, "ProductFragment");
                } else {
                    transaction.show(productFragment);
                }
                productTabView.setSelected(true);
                break;
            case 4:
                if (personalFragment == null) {
                    personalFragment = new PersonalFragment();
                    transaction.add(R.id.content_container_id, personalFragment, "PersonalFragment");
                } else {
                    transaction.show(personalFragment);
                }
                personalTabView.setSelected(true);
                break;
        }
        // commit schedules the transaction to run later on the main thread, not immediately.
        transaction.commit();
    }

    private void resetBtn() {
        managerTabView.setSelected(false);
        contactTabView.setSelected(false);
        vedioTabView.setSelected(false);
        productTabView.setSelected(false);
        personalTabView.setSelected(false);
    }

    @SuppressLint("NewApi")
    private void hideFragments(FragmentTransaction transaction) {
        if (managerFragment != null) {
            transaction.hide(managerFragment);
        }
        if (contactFragment != null) {
            transaction.hide(contactFragment);
        }
        if (wealthTVFragment != null) {
            transaction.hide(wealthTVFragment);
        }
        if (productFragment != null) {
            transaction.hide(productFragment);
        }
        if (personalFragment != null) {
            transaction.hide(personalFragment);
        }
    }

    private void resumePush() {
        // Push is resumed only when it is not already running.
        if (!JPushModel.getInstance().isPushStarted()) {
            JPushModel.getInstance().resumePush();
        }
        // The alias is the user's id, and the single tag is the user's department id, both as
        // strings. A user must be available from the mediator at this point.
        String newAlias = String.valueOf(SampleApplicationLike.getUserMediator().getUser().getUserId());
        String newTags = String.valueOf(SampleApplicationLike.getUserMediator().getUser().getUserDeptId());
        Set<String> tagSet = new HashSet<String>();
        tagSet.add(newTags);
        JPushModel.getInstance().setAlias(newAlias, tagSet, new JPushModel.SetJPushAliasListener() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and opens an exit confirmation instead of finishing the activity
        // directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyTipsDialog.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Each request code is matched to an action on a fragment. A code whose fragment has not
        // been created yet is ignored, as is any code without a case.
        switch (requestCode) {
            case 1:
                if (managerFragment != null) {
                    managerFragment.gotoContactInPhoneActivity();
                }
                break;
            case 3:
                if (contactFragment != null) {
                    contactFragment.showCallDialog();
                }
                break;
            case 4:
                if (contactFragment != null) {
                    contactFragment.showSendSmsDialog();
                }
                break;
            case 9:
                if (managerFragment != null) {
                    managerFragment.gotoInfoDiscloureActivity();
                }
                break;
        }
    }
}
