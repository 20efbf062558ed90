/*
 * Home screen fragment that greets the user, rotates product-introduction and message pagers,
 * shows an emergency notice dialog once per notice, and offers a grid of shortcuts that open other
 * screens. onCreate registers three count receivers and starts three network requests. Their
 * success callbacks fill mProductIntroduceList and mMessageList and build the pager adapters, and
 * each pager build queues a handler message that advances the page and requeues itself every 5 or
 * 3 seconds until onDestroy sets isStop. The receivers only flip badge flags and refresh the grid
 * adapter. initData must run before initGridView and initUserNameInfo, which both read mUser, and
 * when the fragment is shown again an empty list triggers its request anew.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.animation.InRightDownTransformer;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.feedback.ServiceFeedbackActivity;
import cn.dranevex.fso.crediteasemanager.iamgecache.AdManager;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.EmergencyNoticeBean;
import cn.dranevex.fso.crediteasemanager.network.bean.MessageListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.ProductIntroduceListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.GridViewItem;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Messages;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduce;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.MessageListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.ProductIntroduceListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.UidOnlyRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.ActivitUtils;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.DensityUtil;
import cn.dranevex.fso.crediteasemanager.util.PermissionUtils;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.AccountStatusActivity;
import cn.dranevex.fso.crediteasemanager.view.AddInviteActivity;
import cn.dranevex.fso.crediteasemanager.view.AppUseStatisticsActivity;
import cn.dranevex.fso.crediteasemanager.view.AppointmentActivity;
import cn.dranevex.fso.crediteasemanager.view.CommuCreateActivity;
import cn.dranevex.fso.crediteasemanager.view.CommuListActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactEditActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactInPhoneActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactInvestTrendActivity;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;
import cn.dranevex.fso.crediteasemanager.view.HaoWangJiaoActivity;
import cn.dranevex.fso.crediteasemanager.view.InfoDiscloureActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.MessageActivity;
import cn.dranevex.fso.crediteasemanager.view.MyTeamActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.GridViewItemAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.MessageViewPagerAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.ProductIntroduceViewPagerAdapter;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class ManagerFragment extends BaseFragment {

    private static final int LAYOUT_ROOT_VIEW_RES_ID = R.layout.fragment_manager;

    /**
     * These fields are public so the ViewBinder can assign them directly; it fills them in bind
     * and nulls them in unbind, so they are valid only while the view is bound.
     */
    @Bind(R.id.view_pager)
    public ViewPager messageViewPager;
    @Bind(R.id.prodect_introduce_view_pager)
    public ViewPager introduceViewPager;
    @Bind(R.id.hello_text)
    public TextView helloText;
    /**
     * Typed as a plain View, but initIndicator casts it to ViewGroup to add one dot per product,
     * so the layout must give this id a container.
     */
    @Bind(R.id.indicator)
    public View indicatorView;
    @Bind(R.id.gridview)
    public GridView gridview;

    /**
     * Saved by initRootView and reused later, inside network callbacks, to inflate one page per
     * pager entry.
     */
    private LayoutInflater mInflater;
    /**
     * The host activity, captured in onCreate. Receivers are registered and unregistered on it,
     * and several grid clicks write preference flags through it.
     */
    private Context mContext;
    /**
     * Read in initData; initGridView uses isTeamLeader and initUserNameInfo uses the user name, so
     * both fail if this is still unset.
     */
    private User mUser;

    /**
     * Filled with addAll by getProductList's callback and refetched by onHiddenChanged only while
     * empty. Its size sets the number of indicator dots and the modulo used in MyListener.
     */
    private List<ProductIntroduce> mProductIntroduceList = new ArrayList<>();
    /**
     * Replaced on each successful message response. When the response holds no messages,
     * initMessageViewPager adds one placeholder, so the list is non-empty after each build.
     */
    private List<Messages> mMessageList = new ArrayList<>();

    /**
     * One dot per product, in list order; dealDiffColor indexes it with the page position reduced
     * modulo the product count.
     */
    private ImageView[] indicatorImgs;

    private GridViewItemAdapter itemAdapter;
    private ProductIntroduceViewPagerAdapter productIntroduceViewPagerAdapter;

    private MessageViewPagerAdapter messageViewPagerAdapter;

    /**
     * mHandler acts only on codes 3 and 4; the other two codes have no branch there.
     */
    protected static final int MSG_GET_PRODUCT_LIST = 1;
    protected static final int MSG_GET_USER_DETAIL_INFO_LIST = 2;
    protected static final int MSG_CHANGE_INTRODUCE_VIEWPAGER = 3;
    protected static final int MSG_CHANGE_MESSAGE_VIEWPAGER = 4;

    /**
     * Set once in onDestroy. The handler checks it before reposting, so each rotation chain ends
     * at its next delivered message.
     */
    private boolean isStop = false;

    /**
     * Bound to the looper of the thread that constructs the fragment. Each rotation message
     * advances its pager by one page and reposts itself with the same delay, 5000 ms for products
     * and 3000 ms for messages, so one initial post starts an ongoing chain; each call to an init
     * pager method posts one more initial message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CHANGE_INTRODUCE_VIEWPAGER) {
                // ViewPager clamps a position beyond its adapter's count, so how far this keeps
                // moving depends on the count ProductIntroduceViewPagerAdapter reports.
                introduceViewPager.setCurrentItem(introduceViewPager.getCurrentItem() + 1);
                if (!isStop) {
                    sendEmptyMessageDelayed(MSG_CHANGE_INTRODUCE_VIEWPAGER, 5000);
                }
            } else if (msg.what == MSG_CHANGE_MESSAGE_VIEWPAGER) {//更新信息轮播
                // Same clamping applies here; the page count comes from MessageViewPagerAdapter.
                messageViewPager.setCurrentItem(messageViewPager.getCurrentItem() + 1);
                if (!isStop) {
                    sendEmptyMessageDelayed(MSG_CHANGE_MESSAGE_VIEWPAGER, 3000);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Registered on the host activity and unregistered on the same context in onDestroy; the
        // calls must stay paired. Requests start here, and their callbacks build pagers with
        // mInflater, so they depend on the views having been set up.
        mContext.registerReceiver(appointmentCountChangeReceiver, new IntentFilter(
            "MESSAGE_APPOINMENT_COUNT_BROADCAST"));
        mContext.registerReceiver(messageCountChangeReceiver, new IntentFilter("MESSAGE_MESSAGE_COUNT_BROADCAST"));
        mContext.registerReceiver(clientCountChangeReceiver, new IntentFilter("MESSAGE_CLIENT_COUNT_BROADCAST"));
        // The three requests run independently and show no loading or prompt dialog; none of them
        // waits for another's result.
        getEmgencyNoticeInfo();
        getProductList();
        getMessageNoticeList();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the grid each time the fragment resumes so it reflects the adapter's current
        // state. itemAdapter must already exist, so initGridView has to run before the first
        // resume.
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, each list that is still empty, for example
        // after a failed first request, is fetched again; a successful response builds its pager
        // anew.
        if (!hidden && isProductListNULL()) {
            getProductList();
        }
        if (!hidden && isMessageListNULL()) {
            getMessageNoticeList();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        // Stops both rotation chains from posting again before the receivers are removed.
        isStop = true;
        mContext.unregisterReceiver(appointmentCountChangeReceiver);
        mContext.unregisterReceiver(messageCountChangeReceiver);
        mContext.unregisterReceiver(clientCountChangeReceiver);
        super.onDestroy();
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mInflater = inflater;
        // Inflated with a null parent, so the root element's layout attributes are not applied
        // against any parent here.
        mRootView = inflater.inflate(LAYOUT_ROOT_VIEW_RES_ID, null);
    }

    @Override
    protected void initViews() {
        // Order matters: initData loads mUser, which initGridView and initUserNameInfo then
        // dereference.
        initData();
        initGridView();
        initUserNameInfo();
    }

    /**
     * A non-empty title from AdManager replaces the greeting. Otherwise the name is substituted
     * into the hello_info format; for example, a format of "Hi, %s" with user name Li would give
     * "Hi, Li".
     */
    private void initUserNameInfo() {
        if (TextUtils.isEmpty(AdManager.getTitle())) {
            String nameFormat = getActivity().getResources().getString(R.string.hello_info);
            String name = String.format(nameFormat, mUser.getUserName());
            helloText.setText(name);
        } else {
            helloText.setText(AdManager.getTitle());
        }
    }

    /**
     * Reads a stored image path from the ad settings preferences and, when it is not blank, uses
     * the decoded file as the greeting's background. If the file cannot be decoded, createFromPath
     * returns null and the background is set to nothing.
     */
    private void setAutoTitleBg() {
        String titleBgImageFilePath = SampleApplicationLike.getSharedPreferences(
            "preference_ad_settings.xml", "title_bg_url",
            null);
        if (!StringUtils.isBlank(titleBgImageFilePath)) {
            helloText.setBackgroundDrawable(Drawable.createFromPath(titleBgImageFilePath));
        }
    }

    private void initData() {
        // The three badge flags are cleared before the grid adapter is created, so a new view
        // starts with no badges until a receiver fires.
        isMyMessageChange = false;
        isClientCountMessageChange = false;
        isAppointmentCountMessageChange = false;
        mUser = SampleApplicationLike.getUserMediator().getUser();
    }

    /**
     * Inflates one page per entry of pages, hands both lists to MessageViewPagerAdapter, shows the
     * pager and starts the 3-second rotation.
     */
    private void initMessageViewPager() {
        List<View> list = new ArrayList<>();
        View item;
        // With two messages each one gets two pages, so the pages on both sides of the current
        // one are different views.
        List<Messages> pages = new ArrayList<>(mMessageList);
        if (pages.size() == 2) {
            pages.addAll(mMessageList);
        }
        // With no messages, a single placeholder page is shown. The placeholder is also stored in
        // mMessageList, so onHiddenChanged no longer sees the list as empty and will not refetch
        // it.
        if (mMessageList.size() > 0) {
            // The page transformer is set only when real messages exist; the placeholder page is
            // shown without it.
            messageViewPager.setPageTransformer(true, new InRightDownTransformer());
            for (int i = 0; i < pages.size(); i++) {
                item = mInflater.inflate(R.layout.manager_viewpager_item, null);
                list.add(item);
            }
        } else {
            item = mInflater.inflate(R.layout.manager_viewpager_item, null);
            list.add(item);
            Messages messages = new Messages();
            messages.setContent("欢迎加入示例理财师队伍!");
            mMessageList.add(messages);
            pages.add(messages);
        }

        // The adapter receives pages, not mMessageList, so its entries match the inflated views
        // one to one; for example, 2 messages give 4 views and 4 entries.
        messageViewPagerAdapter = new MessageViewPagerAdapter(getActivity(), list, pages);
        messageViewPager.setAdapter(messageViewPagerAdapter);
        messageViewPager.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_MESSAGE_VIEWPAGER, 3000);
    }

    private void initIntroduceViewPager() {
        // Does nothing for an empty product list: no listener, dots, adapter or rotation is set
        // up, and the pager keeps its layout visibility.
        if (mProductIntroduceList.size() > 0) {
            introduceViewPager.setOnPageChangeListener(new MyListener());
            // Dots are sized from mProductIntroduceList, not from pages, so 2 products give 2 dots
            // for 4 pages, and the modulo in MyListener maps between them.
            initIndicator();
            List<View> list = new ArrayList<>();
            // With two products each one gets two pages, so the pages on both sides of the
            // current one are different views.
            List<ProductIntroduce> pages = new ArrayList<>(mProductIntroduceList);
            if (pages.size() == 2) {
                pages.addAll(mProductIntroduceList);
            }

            for (int i = 0; i < pages.size(); i++) {
                View item = mInflater.inflate(R.layout.manager_viewpager_item, null);
                list.add(item);
            }

            productIntroduceViewPagerAdapter = new ProductIntroduceViewPagerAdapter(getActivity(), list,
                pages);
            introduceViewPager.setAdapter(productIntroduceViewPagerAdapter);
            introduceViewPager.setVisibility(View.VISIBLE);
            // Starts the 5-second product rotation once the adapter is in place.
            mHandler.sendEmptyMessageDelayed(MSG_CHANGE_INTRODUCE_VIEWPAGER, 5000);
        }
    }

    /**
     * Badge flags for the message, client and appointment grid items. Each receiver sets its flag
     * to count > 0, and refreshGridView passes all three to the adapter.
     */
    private boolean isMyMessageChange;
    private boolean isClientCountMessageChange;
    private boolean isAppointmentCountMessageChange;

    private void initGridView() {
        // The hidden item name is stored statically on GridViewItemAdapter, so it affects every
        // adapter instance. It is set before this adapter is constructed: non-leaders get the
        // my-team item hidden, and leaders get -1 instead.
        if (!mUser.isTeamLeader()) {
            GridViewItemAdapter.setItemNameHidden(R.string.main_app_my_team);
        } else {
            GridViewItemAdapter.setItemNameHidden(-1);
        }
        itemAdapter = new GridViewItemAdapter(getActivity(), isMyMessageChange, isClientCountMessageChange,
            isAppointmentCountMessageChange);
        gridview.setAdapter(itemAdapter);
        // The click listener dispatches on each item's option name, so it stays correct whichever
        // items the adapter shows.
        gridview.setOnItemClickListener(new ItemClickListener());
    }

    private void refreshGridView() {
        // Called from the receivers: pushes the current three flags into the existing adapter and
        // redraws it, so itemAdapter must exist before any broadcast arrives.
        itemAdapter.setData(isMyMessageChange, isClientCountMessageChange, isAppointmentCountMessageChange);
        itemAdapter.notifyDataSetChanged();
    }

    private class MyListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps a page index back to a product dot. For example, with 2 products shown as 4
            // pages, page 3 gives 3 % 2 = 1, the second dot. The size is never zero here because
            // this listener is attached only for a non-empty list, and the list only grows.
            setImageBackground(position % mProductIntroduceList.size());
        }
    }

    /**
     * Creates one 5 dp square dot per product, marks dot 0 as selected and appends each dot to
     * indicatorView in list order.
     */
    private void initIndicator() {
        indicatorImgs = new ImageView[mProductIntroduceList.size()];

        for (int i = 0; i < mProductIntroduceList.size(); i++) {
            ImageView imgView = new ImageView(getActivity());
            LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(5), DensityUtil.dip2px(5));
            // The left margin is 24 raw pixels while the size goes through dip2px, so the spacing
            // relative to the dots varies with screen density.
            params_linear.setMargins(24, 0, 0, 0);
            imgView.setLayoutParams(params_linear);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            indicatorImgs[i] = imgView;
            dealDiffColor(0, i);
            ((ViewGroup) indicatorView).addView(indicatorImgs[i]);
        }
    }

    private void setImageBackground(int selectItems) {
        // Repaints every dot so that only the one at selectItems shows the selected drawable.
        for (int i = 0; i < indicatorImgs.length; i++) {
            dealDiffColor(selectItems, i);
        }
    }

    private void dealDiffColor(int selectItems, int i) {
        if (i == selectItems) {
            indicatorImgs[i].setBackgroundResource(R.drawable.oval_dot_selected);
        } else {
            indicatorImgs[i].setBackgroundResource(R.drawable.oval_dot_default);
        }
    }

    private void getProductList() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // The request shows no loading or prompt dialog. The trailing arguments after the callback
        // go to ProductIntroduceListRequestParamMaker with the uid first, and their meaning is
        // defined there.
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(
            false);

        try {
            presenter.loadDatas(getActivity(), HTTPInterface.getProductIntroduceListUrl(),
                new ProductIntroduceListRequestParamMaker(), null, new InvokerCallBack<String>() {
                    @Override
                    public void notifySuccess(String result) {
                        ProductIntroduceListBean bean = JSON.parseObject(result, ProductIntroduceListBean.class);
                        // A missing body or value leaves the list as it was, so an empty list is
                        // retried the next time the fragment is shown. Failures are ignored in the
                        // same way.
                        if (bean == null || bean.getValue() == null) {
                            return;
                        }
                        mProductIntroduceList.addAll(bean.getValue());
                        initIntroduceViewPager();
                    }

                    @Override
                    public void notifyFailed(int code, String errorMessage) {
                    }
                }, user.getUid(), 0, 1, 5, 1);
        } catch (Exception e) {
            // An exception while starting the request is only printed, so the pager stays unbuilt
            // until onHiddenChanged retries.
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as getProductList, except that the list is cleared before the new
     * messages are added, and any non-null bean rebuilds the pager.
     */
    private void getMessageNoticeList() {
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(
            false);
        User user = SampleApplicationLike.getUserMediator().getUser();
        // Positional values consumed by MessageListRequestParamMaker in this order, with the uid
        // first.
        Object[] params = {user.getUid(), 1, 3, 1};
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                MessageListBean bean = JSON.parseObject(result, MessageListBean.class);
                if (bean != null) {
                    mMessageList.clear();
                    mMessageList.addAll(bean.getValue());
                    initMessageViewPager();
                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                // Failures are only logged; the list and the pager keep their current state.
                DebugUtil.logD(errorMessage);
            }
        };

        try {
            presenter
                .loadDatas(getActivity(), HTTPInterface.getMessageListUrl(), new MessageListRequestParamMaker(),
                    null, callback, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the current emergency notice for the uid. Only a bean with a non-empty value reaches
     * refreshEmgencyNoticeView.
     */
    private void getEmgencyNoticeInfo() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(
            false);

        try {
            presenter.loadDatas(getActivity(), HTTPInterface.getEmergencyNoticeUrl(),
                    new UidOnlyRequestParamMaker(), null, new InvokerCallBack<String>() {
                    @Override
                    public void notifySuccess(String result) {
                        EmergencyNoticeBean bean = JSON.parseObject(result, EmergencyNoticeBean.class);
                        if (bean != null && null != bean.getValue() && !bean.getValue().isEmpty()) {
                            refreshEmgencyNoticeView(bean);
                        }
                    }

                    @Override
                    public void notifyFailed(int code, String errorMessage) {
                    }
                }, user.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a notice only when its id differs from the one stored under EMERGERNCY_ID and the
     * current time lies in [start, end). For example, with a start of 09:00 and an end of 18:00,
     * it shows at 09:00 but not at 18:00. The id is stored right after showing, so later loads
     * skip the same notice.
     */
    private void refreshEmgencyNoticeView(EmergencyNoticeBean bean) {
        // Both dates are parsed with the pattern yyyy-MM-dd HH:mm:ss, and the check below compares
        // them in epoch milliseconds with System.currentTimeMillis.
        long startTime = TimeUtil.dateStrToLong("yyyy-MM-dd HH:mm:ss", bean.getValue().getStartDate());
        long endTime = TimeUtil.dateStrToLong("yyyy-MM-dd HH:mm:ss", bean.getValue().getEndDate());
        long currentTime = System.currentTimeMillis();

        String id = SharedPreferencedUtil.getString(getActivity(), "EMERGERNCY_ID");
        if (!bean.getValue().getId().equals(id) && currentTime >= startTime && currentTime < endTime) {
            MyTipsDialog.showEmergencyNoticeDialog(getActivity(), bean.getValue().getTitle(),
                bean.getValue().getEmergencyNoticeContent());
            SharedPreferencedUtil.putString(getActivity(), "EMERGERNCY_ID",
                bean.getValue().getId());
        }
    }

    /**
     * Dispatches on the string resource id stored as each grid item's option name, so the action
     * follows the item's label rather than its position in the grid.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (((GridViewItem) itemAdapter.getItem(position)).getOptionName()) {
                case R.string.main_add_customer:
                    UMengStatisticalUtil.onEvent(getActivity(), "ClickSendNewUserInfo");
                    showCreationDialog(getActivity(), view);
                    break;
                case R.string.main_add_record:
                    UMengStatisticalUtil.onEvent(getActivity(), "ClickSendNewCommNote");
                    gotoCommuCreateActivity();
                    break;
                case R.string.main_app_my_team:
                    UMengStatisticalUtil.onEvent(getActivity(), "wodetuandui");
                    gotoMyteamActivity();
                    break;
                case R.string.main_invest:
                    UMengStatisticalUtil.onEvent(getActivity(), "dongtairili");
                    gotoContactInvestTrendActivity();
                    break;
                case R.string.main_product_introduce:
                    UMengStatisticalUtil.onEvent(getActivity(), "chanpingonglue");
                    // Items that clear a preference flag before navigating call
                    // notifyDataSetChanged so the grid redraws at once rather than on the next
                    // resume.
                    SharedPreferencedUtil.putBoolean(mContext,
                        "MAIN_GRIDVIEW_ITEM_UPDATE_PRODUCT_INTRODUCE", false);
                    itemAdapter.notifyDataSetChanged();
                    gotoProductIntroduceActivity();
                    break;
                case R.string.main_add_yaoyue:
                    SharedPreferencedUtil.putBoolean(getActivity(),
                        "MINE_GRIDVIEW_ITEM_ADD_YAOYUE", false);
                    gotoAddInviteActivity();
                    break;
                case R.string.main_new_product:
                    SharedPreferencedUtil.putBoolean(mContext,
                        "MAIN_GRIDVIEW_ITEM_UPDATE_APPOINTMENT", false);
                    UMengStatisticalUtil.onEvent(getActivity(), "");
                    itemAdapter.notifyDataSetChanged();
                    gotoAppointmentActivity();
                    break;
                case R.string.main_service_feedback:
                    SharedPreferencedUtil.putBoolean(mContext,
                        "MAIN_GRIDVIEW_ITEM_SERVICE_HELP_STATUS", false);
                    UMengStatisticalUtil.onEvent(getActivity(), "sy_fw");
                    itemAdapter.notifyDataSetChanged();
                    gotoServiceFeedbackActivity();
                    break;
                case R.string.main_open_custom_status:
                    SharedPreferencedUtil.putBoolean(mContext,
                        "MAIN_GRIDVIEW_ITEM_OPEN_CUSTOM_STATUS", false);
                    itemAdapter.notifyDataSetChanged();
                    gotoAccountStatusActivity();
                    break;
                case R.string.main_app_statics_count:
                    gotoAppUseStaticsActivity();
                    break;
                case R.string.main_haowangjiao:
                    UMengStatisticalUtil.onEvent(getActivity(), "goodhope");
                    itemAdapter.notifyDataSetChanged();
                    gotoHaoWangJiaoActivity();
                    break;
                case R.string.main_xinxipilou:

                    SharedPreferencedUtil.putBoolean(mContext,
                        "MAIN_GRIDVIEW_ITEM_XINXI_PILOU", false);
                    itemAdapter.notifyDataSetChanged();
                    // The host must be a DraneVexBaseActivity; it receives the permission result
                    // for request code 9.
                    PermissionUtils.requestPermission(getActivity(),
                        9,
                        ((DraneVexBaseActivity) getActivity()));
                    break;
                // This item only shows its own label as a toast; no screen is opened.
                case R.string.main_add_peifang:
                    ToastUtils.show(getString(R.string.main_add_peifang));
                    break;
            }
        }
    }

    /**
     * Acts only when the screen manager's current activity is a MainActivity; otherwise the click
     * does nothing. Shows a popup over the clicked cell with two options: manual entry opens
     * ContactEditActivity in ADD mode, and import requests permission code 1 through the host.
     */
    public void showCreationDialog(final Activity activity, View parent) {
        if (ActivitUtils.getScreenManager().currentActivity() instanceof MainActivity) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_contact_create_pop_down,
                null);
            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
            popupWindow.setAnimationStyle(R.style.dialog_pop_anim_down);
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // showAsDropDown places the popup below the anchor, so it is moved up by two item
            // heights plus the anchor height. For example, an item height of 48 px and an anchor
            // of 200 px give yOffset = -296, putting the popup's top 96 px above the anchor's top.
            int yOffset = -2 * activity.getResources().getDimensionPixelOffset(R.dimen.contact_create_pop_item_height) - parent.getHeight();
            // Horizontal offset is half the anchor width minus 88 px; a 300 px wide cell gives 62
            // px right of its left edge.
            popupWindow.showAsDropDown(parent, parent.getWidth() / 2 - 88, yOffset);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Focus and outside touch are set after the popup is shown, so update() is needed to
            // apply them to the visible window.
            popupWindow.update();
            contentView.findViewById(R.id.contact_create_pop_manual_id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ContactEditActivity.class);
                    // The edit type travels as the enum's ordinal, so the receiving screen must
                    // map it back using the same constant order.
                    intent.putExtra("ContactEditType", Constants.ContactEditType.ADD.ordinal());
                    activity.startActivity(intent);
                    popupWindow.dismiss();
                }
            });
            contentView.findViewById(R.id.contact_create_pop_import_id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Importing goes through a permission request with code 1, and the host
                    // activity receives the result; the popup is dismissed right away either way.
                    PermissionUtils.requestPermission(getActivity(), 1,
                        ((DraneVexBaseActivity) getActivity()));
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * 进入手机联系人界面
     */
    public void gotoContactInPhoneActivity() {
        getActivity().startActivity(new Intent(getActivity(), ContactInPhoneActivity.class));
    }

    public void gotoInfoDiscloureActivity() {
        getActivity().startActivity(new Intent(getActivity(), InfoDiscloureActivity.class));
    }

    /**
     * These private helpers start screens through the fragment's startActivity, while the two
     * public ones above go through the host activity.
     */
    private void gotoAccountStatusActivity() {
        startActivity(new Intent(getActivity(), AccountStatusActivity.class));
    }

    private void gotoServiceFeedbackActivity() {
        startActivity(new Intent(getActivity(), ServiceFeedbackActivity.class));
    }

    private void gotoAppUseStaticsActivity() {
        startActivity(new Intent(getActivity(), AppUseStatisticsActivity.class));
    }

    private void gotoMyteamActivity() {
        startActivity(new Intent(getActivity(), MyTeamActivity.class));
    }

    private void gotoContactInvestTrendActivity() {
        startActivity(new Intent(getActivity(), ContactInvestTrendActivity.class));
    }

    private void gotoMessageActivity() {
        startActivity(new Intent(getActivity(), MessageActivity.class));
    }

    /**
     * 进入产品情报Activity
     */
    private void gotoProductIntroduceActivity() {
        Intent intent = new Intent(getActivity(), ProductIntroduceActivity.class);
        startActivity(intent);
    }

    /**
     * 进入客户沟通记录Activity
     */
    private void gotoCommuListActivity() {
        startActivity(new Intent(getActivity(), CommuListActivity.class));
    }

    /**
     * 进入新增客户沟通记录Activity
     */
    private void gotoCommuCreateActivity() {
        startActivity(new Intent(getActivity(), CommuCreateActivity.class));
    }

    /**
     * 新增邀约Activity
     */
    private void gotoAddInviteActivity() {
        startActivity(new Intent(getActivity(), AddInviteActivity.class));
    }

    private void gotoAppointmentActivity() {
        startActivity(new Intent(getActivity(), AppointmentActivity.class));
    }

    private void gotoHaoWangJiaoActivity() {
        startActivity(new Intent(getActivity(), HaoWangJiaoActivity.class));
    }

    /**
     * Used by onHiddenChanged to decide whether to refetch products.
     */
    private boolean isProductListNULL() {
        return mProductIntroduceList.isEmpty();
    }

    private boolean isMessageListNULL() {
        return mMessageList.isEmpty();
    }

    /**
     * Each receiver turns its count extra into a badge flag, with 0 as the default when the extra
     * is absent, and refreshes the grid. They run on the main thread because they are registered
     * without a handler.
     */
    private BroadcastReceiver messageCountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int count = intent.getIntExtra("MESSAGE_MESSAGE_COUNT_BROADCAST", 0);
            // For example, a count of 3 sets the flag, while 0 or a negative count clears it.
            isMyMessageChange = count > 0;
            refreshGridView();
        }
    };

    private BroadcastReceiver clientCountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int count = intent.getIntExtra("MESSAGE_CLIENT_COUNT", 0);
            isClientCountMessageChange = count > 0;
            refreshGridView();
        }
    };

    private BroadcastReceiver appointmentCountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int count = intent.getIntExtra("MESSAGE_APPOINTMENT_COUNT", 0);
            isAppointmentCountMessageChange = count > 0;
            refreshGridView();
        }
    };
}
