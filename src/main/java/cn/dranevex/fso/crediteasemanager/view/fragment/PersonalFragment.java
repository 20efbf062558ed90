/*
 * Shows the signed-in user's personal page: name, city, portrait, two grids of menu entries and
 * six customer counters fetched from the server. initViews reads the current user, fills the
 * header and builds both grids. It then either requests the investment summary at once or, when
 * the IS_GET_USER_DETAIL preference is set, shows a click-absorbing mask and defers the request
 * with a ten-minute timer. Either outcome of that request clears the preference; success also
 * fills the counters, hides the mask and keeps the summary for the customer screen. Grid clicks
 * are routed by each item's string resource id to other screens, a share panel, or a second
 * request whose URL feeds a share screen.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.feedback.ServiceFeedbackActivity;
import cn.dranevex.fso.crediteasemanager.iamgecache.ProfileManager;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.InvestSurveyBean;
import cn.dranevex.fso.crediteasemanager.network.bean.SpreadurlBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestSurvey;
import cn.dranevex.fso.crediteasemanager.network.bean.field.MineGridViewItem;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.UidOnlyRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.ShareUtils;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.util.TextViewUtils;
import cn.dranevex.fso.crediteasemanager.view.AboutActivity;
import cn.dranevex.fso.crediteasemanager.view.InvestCustomActivity;
import cn.dranevex.fso.crediteasemanager.view.MessageActivity;
import cn.dranevex.fso.crediteasemanager.view.MyProfileActivity;
import cn.dranevex.fso.crediteasemanager.view.MyTeamActivity;
import cn.dranevex.fso.crediteasemanager.view.SettingActivity;
import cn.dranevex.fso.crediteasemanager.view.SpreadCustomShareActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.MineGridViewItemAdapter;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseFragment {

    /**
     * Bound fields must be non-private because the generated binder assigns them directly from
     * outside the class.
     */
    @Bind(R.id.mine_portrait_id)
    public ImageView mPortraitView;

    @Bind(R.id.personal_name_id)
    public TextView mNameView;

    @Bind(R.id.personal_city_id)
    public TextView mCityView;

    @Bind(R.id.gridview_top)
    public GridView mTopGridView;

    @Bind(R.id.gridview_bottom)
    public GridView mBottomGridView;

    @Bind(R.id.client_custom_info_id)
    public View clientCustomView;

    /**
     * Overlay above the customer panel. It is visible while the delayed fetch is pending and is
     * hidden once a summary arrives.
     */
    @Bind(R.id.client_custom_info_mask_view_id)
    public View clientCustomMaskView;

    @Bind(R.id.total_custom_num)
    public TextView customNumText;

    @Bind(R.id.total_active_custom_num)
    public TextView activeCustomNumText;

    @Bind(R.id.total_invest_p2p_custom)
    public TextView p2pCustomNumText;

    @Bind(R.id.total_invest_new_custom)
    public TextView newCustomNumText;

    @Bind(R.id.total_invest_baoxian_custom)
    public TextView baoxianCustomNumText;

    @Bind(R.id.total_invest_yinongdai_custom)
    public TextView yinongdaiCustomNumText;

    /**
     * Created in initGetCustomInfo and cancelled in onDestroy. It is only started on the
     * delayed-fetch path.
     */
    private CountDownTimer mCountDownTimer;   //倒计时处理

    /**
     * Stays null until a summary request succeeds with a value. It is sent as an extra to the
     * customer screen, so opening that screen earlier passes null.
     */
    private InvestSurvey mInvestSurvey;   //投资客户信息

    /**
     * Kept from initViews because the share title built later reads the user's name from this
     * field.
     */
    private User user;

    @Override
    @SuppressLint("InflateParams")
    protected void initRootView(LayoutInflater inflater) {
        // Inflating with a null parent means the root's own layout params are not applied; the
        // lint annotation above silences that warning.
        mRootView = inflater.inflate(R.layout.layout_frg_personal, null);
    }

    @Override
    protected void initViews() {
        // The user is dereferenced straight away, so this screen relies on a user being present in
        // the mediator when its views are initialised.
        user = SampleApplicationLike.getUserMediator().getUser();
        mNameView.setText(user.getUserName());
        // The helper's empty check decides whether the city is shown. If the helper reports it
        // empty, an empty string is set instead of the stored value.
        mCityView.setText(TextViewUtils.isEmpty((user.getUserCity()))?"":user.getUserCity());
        // Grids are set up before the customer panel so their adapters exist before any fetch
        // result or timer arrives.
        initGridView(user);
        initCustomInfoView();
        initGetCustomInfo();
    }

    private void initCustomInfoView(){
        // Logs a statistics event, then opens the customer screen with whatever summary is held at
        // that moment.
        clientCustomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                UMengStatisticalUtil.onEvent(getActivity(), "dataStatistics");
                gotoInvestCustomActivity();
            }
        });

        // 遮罩层拦截点击
        clientCustomMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
    }

    private void initGridView(User user) {
        // The hidden item is set through a static call, so it applies to both adapters created
        // below and must be set before they are constructed. Leaders get -1 instead of the team
        // label's id.
        if (!user.isTeamLeader()) {  //如果不是团队长，则不显示我的团队选项
            MineGridViewItemAdapter.setItemNameHidden(R.string.personal_label_team_txt);
        } else {
            MineGridViewItemAdapter.setItemNameHidden(-1);
        }
        // The view type chooses which set of entries each adapter supplies: the top grid gets the
        // share, feedback, message and team options, and the bottom grid gets share app, settings
        // and about.
        MineGridViewItemAdapter itemTopAdapter = new MineGridViewItemAdapter(getActivity(),
                MineGridViewItemAdapter.MineGridViewType.TopType);
        mTopGridView.setAdapter(itemTopAdapter);
        mTopGridView.setOnItemClickListener(new TopItemClickListener());
        MineGridViewItemAdapter itemBottomAdapter = new MineGridViewItemAdapter(getActivity(),
                MineGridViewItemAdapter.MineGridViewType.BottomType);
        mBottomGridView.setAdapter(itemBottomAdapter);
        mBottomGridView.setOnItemClickListener(new BottomItemClickListener());
    }

    private void initGetCustomInfo(){
        // 10 * 60 * 1000 = 600000 ms with a 1000 ms tick. onTick does nothing, so the only effect
        // is one fetch when the ten minutes run out.
        mCountDownTimer = new CountDownTimer(10 * 60 * 1000, 1000) {   //倒计时10分钟
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                getUserInvestDetailInfo();
            }
        };

        // The preference defaults to false, so without a stored value the summary is requested
        // immediately and the mask is hidden. Both fetch callbacks reset it to false.
        boolean isGetUsetDetail = SharedPreferencedUtil.getBoolean(getActivity(), "IS_GET_USER_DETAIL", false);
        if (isGetUsetDetail) {
            // 启动倒计时
            mCountDownTimer.start();
            // 显示遮罩层
            clientCustomMaskView.setVisibility(View.VISIBLE);
        } else {
            clientCustomMaskView.setVisibility(View.GONE);
            getUserInvestDetailInfo();
        }
    }

    private void refreshInvestInfoView(InvestSurveyBean bean) {
        // A null bean or a null value changes nothing: the counters keep their text, and on the
        // delayed path the mask stays visible.
        if (bean != null && bean.getValue() != null) {
            mInvestSurvey = bean.getValue();
            clientCustomMaskView.setVisibility(View.GONE);
            customNumText.setText(bean.getValue().getClientCount());   //客户总数
            activeCustomNumText.setText(bean.getValue().getClientAccountCount());   //激活客户数
            p2pCustomNumText.setText(bean.getValue().getClientPtpInvestCount());    //P2P投资客户数
            newCustomNumText.setText(bean.getValue().getClientInnovateInvestCount());   //新品投资客户数
            baoxianCustomNumText.setText(bean.getValue().getClientInsuranceCount());   //保险投资客户数
            yinongdaiCustomNumText.setText(bean.getValue().getClientYndCount());   //银农贷投资客户数
        }
    }

    @OnClick({R.id.mine_info_id})
    public void onClick(View v) {
        // Only the profile entry is handled; clicks from any other view fall through the switch
        // with no effect.
        switch (v.getId()) {
            case R.id.mine_info_id:	//我的资料
                gotoMyProfileActivity();
                break;
        }
    }

    class TopItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // The item's option name is a string resource id, and that id is the routing key
            // compared with the cases below. An item matching no case does nothing.
            MineGridViewItem item = (MineGridViewItem) arg0.getItemAtPosition(arg2);
            int resId = item.getOptionName();
            switch (resId) {
                case R.string.personal_label_share_contact_txt:	//分享联络卡
                    // Clears a stored flag for this entry, then makes the adapter redraw the grid
                    // so the change shows at once.
                    SharedPreferencedUtil.putBoolean(getActivity(),
                            "MINE_GRIDVIEW_ITEM_NEW_SHARE_CONTACT", false);
                    ((MineGridViewItemAdapter)mTopGridView.getAdapter()).notifyDataSetChanged();
                    // Opens no screen itself; the share screen is started from this request's
                    // success callback.
                    getShareHistory();
                    break;
                case R.string.personal_label_feedback_txt:	//服务与反馈
                    SharedPreferencedUtil.putBoolean(getActivity(),
                            "MAIN_GRIDVIEW_ITEM_SERVICE_HELP_STATUS", false);
                    // The feedback entry also clears its own stored flag and redraws, in the same
                    // way as the contact-card entry.
                    UMengStatisticalUtil.onEvent(getActivity(), "wd_fw");
                    ((MineGridViewItemAdapter)mTopGridView.getAdapter()).notifyDataSetChanged();
                    gotoServiceFeedbackActivity();
                    break;
                case R.string.personal_label_message_txt:	//消息中心
                    UMengStatisticalUtil.onEvent(getActivity(), "MessageCenter");
                    gotoMyMessageActivity();
                    break;
                case R.string.personal_label_team_txt:		//我的团队
                    UMengStatisticalUtil.onEvent(getActivity(), "wodetuandui");
                    gotoMyteamActivity();
                    break;
            }
        }
    }

    class BottomItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            MineGridViewItem item = (MineGridViewItem) arg0.getItemAtPosition(arg2);
            int resId = item.getOptionName();
            switch (resId) {
                case R.string.personal_label_share_txt:	//分享应用
                    UMengStatisticalUtil.onEvent(getActivity(), "ClickShareAPP");
                    // Builds the share content locally; no request is made.
                    share();
                    break;
                case R.string.personal_label_setting_txt:	//设置
                    gotoSettingActivity();	//进入设置页面
                    break;
                case R.string.personal_label_about_txt:		//关于我们
                    gotoAboutActivity();	//进入关于我们页面
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MineGridViewItemAdapter)mTopGridView.getAdapter()).notifyDataSetChanged();
        ProfileManager.resetProfileImage(getActivity(), mPortraitView);
    }

    @Override
    public void onDestroy() {
        // Cancelling an unstarted CountDownTimer has no effect, so this is called whichever branch
        // initGetCustomInfo took; it stops a pending timer from firing after the fragment is gone.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 获取客户投资信息
     */
    private void getUserInvestDetailInfo() {
        // Reads the user again from the mediator rather than using the field, so the current uid
        // is sent.
        User user = SampleApplicationLike.getUserMediator().getUser();
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance()
                .setShowLoading(true).setShowPromptDialog(false);
        try {
            presenter.loadDatas(getActivity(), HTTPInterface.getInvestSurveyUrl(),
                    new UidOnlyRequestParamMaker(), null, new InvokerCallBack<String>() {

                        @Override
                        public void notifySuccess(String result) {
                            // The raw JSON string is mapped onto the bean; refreshInvestInfoView
                            // tolerates a null bean or a null value.
                            InvestSurveyBean bean = JSONObject.parseObject(result,
                                    InvestSurveyBean.class);
                            refreshInvestInfoView(bean);
                            // Clearing the preference on success and failure means the next
                            // initGetCustomInfo fetches immediately instead of waiting ten
                            // minutes.
                            SharedPreferencedUtil.putBoolean(getActivity(),
                                    "IS_GET_USER_DETAIL", false);
                        }

                        @Override
                        public void notifyFailed(int code, String errorMessage) {
                            SharedPreferencedUtil.putBoolean(getActivity(),
                                    "IS_GET_USER_DETAIL", false);
                        }
                    }, user.getUid());
        } catch (Exception e) {
            // Exceptions thrown while issuing the request are only printed; the counters and mask
            // keep their current state.
            e.printStackTrace();
        }
    }

    /**
     * 获取历史推荐信息
     */
    private void getShareHistory() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance()
                .setShowLoading(true).setShowPromptDialog(true);
        try {
            presenter.loadDatas(getActivity(), HTTPInterface.getSpreadUrl(),
                    new UidOnlyRequestParamMaker(), null, new InvokerCallBack<String>() {

                        @Override
                        public void notifySuccess(String result) {
                            SpreadurlBean bean = JSONObject.parseObject(result, SpreadurlBean.class);
                            // The bean's value is the URL handed to the share screen.
                            gotoWebViewShareActivity(bean.getValue());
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
     * 跳转到员工毛遂自荐
     */
    private void gotoWebViewShareActivity(String url) {
        Intent intent = new Intent(getActivity(), SpreadCustomShareActivity.class);
        intent.putExtra("share_url", url);
        // The title embeds the name of the user stored in initViews into fixed text on both sides.
        intent.putExtra("share_title", "恒远理财师"+user.getUserName()+"邀请您加入恒远财富");
        // Two boolean extras sent with the URL and title; both are set to true.
        intent.putExtra("share_url_is_share", true);
        intent.putExtra("share_url_is_share_spread_custom", true);
        startActivity(intent);
    }

    /**
     * 分享应用给好友
     */
    private void share(){
        ShareUtils.ShareData shareData = new ShareUtils.ShareData();
        shareData.mText = getString(R.string.personal_share_txt);
        // The app icon drawable is used as the shared image.
        shareData.initImagePath(getActivity(), R.drawable.icon_app);
        // Four platform names excluded from the share panel; the list is handed over through the
        // share data's hiddenPlatforms field.
        List<String> hiddenPlatformsList = new ArrayList<>();
        hiddenPlatformsList.add("Email");
        hiddenPlatformsList.add("TencentWeibo");
        hiddenPlatformsList.add("QZone");
        hiddenPlatformsList.add("QQ");
        shareData.hiddenPlatforms = hiddenPlatformsList;
        ShareUtils.share(getActivity(), shareData);
    }


    /* 进入到设置 */
    private void gotoSettingActivity(){
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    /* 进入到关于我们 */
    private void gotoAboutActivity(){
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    /* 进入到服务与反馈 */
    private void gotoServiceFeedbackActivity(){
        Intent intent = new Intent(getActivity(), ServiceFeedbackActivity.class);
        startActivity(intent);
    }

    /* 进入到消息中心 */
    private void gotoMyMessageActivity(){
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        startActivity(intent);
    }

    /* 进入到我的资料 */
    private void gotoMyProfileActivity(){
        Intent intent = new Intent(getActivity(), MyProfileActivity.class);
        startActivity(intent);
    }

    /* 进入到投资客户 */
    private void gotoInvestCustomActivity(){
        Intent intent = new Intent(getActivity(), InvestCustomActivity.class);
        // InvestSurvey is put as an extra, so it must be Serializable or Parcelable; the value is
        // null if no summary has loaded yet.
        intent.putExtra("InvestSurvey", mInvestSurvey);
        startActivity(intent);
    }

    /* 进入到我的团队 */
    private void gotoMyteamActivity(){
        Intent intent = new Intent(getActivity(), MyTeamActivity.class);
        startActivity(intent);
    }

}
