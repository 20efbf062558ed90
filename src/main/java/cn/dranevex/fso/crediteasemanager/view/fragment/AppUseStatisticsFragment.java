/*
 * Shows one of four app-use statistics pages, chosen by the integer "type" argument: a total, the
 * logged-in and not-logged-in counts with their rates, and a ring chart of the two shares.
 * onCreate reads the type and requires it. initViews sizes and labels the text views, sets
 * isPrepared, and then either redraws statistics it already holds or calls lazyLoad.
 * setUserVisibleHint sets isVisible and also calls lazyLoad. Only when both flags are true does
 * requestStatistics fetch data; its callbacks store the result in statistics and call updateViews,
 * which switches between the content view and the empty view.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.AppUseStatisticsBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.AppUseStatistics;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.AppUseStatisticsRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.widget.RingPercentView;

import com.alibaba.fastjson.JSON;

public class AppUseStatisticsFragment extends BaseFragment {

    @Bind(R.id.all_contact)
    TextView total;
    @Bind(R.id.landed_un_landed)
    TextView eachCount;
    @Bind(R.id.landed)
    TextView landedCount;
    @Bind(R.id.un_landed)
    TextView unLandedCount;
    @Bind(R.id.statistics_image)
    RingPercentView percentView;
    @Bind(R.id.context_view)
    View contextView;
    @Bind(R.id.empty_view)
    View emptyView;
    @Bind(R.id.to_contact_list)
    View toContactList;

    @Bind(R.id.all_contact_label)
    TextView totalLabel;
    @Bind(R.id.landed_un_landed_label)
    TextView eachCountLabel;
    @Bind(R.id.landed_label)
    TextView landedCountLabel;
    @Bind(R.id.un_landed_label)
    TextView unLandedCountLabel;

    /**
     * Page selector from the arguments; values 1 to 4 choose a label string set, and any other
     * value leaves the labels with the layout's text.
     */
    private int type ;
    /**
     * Last successfully parsed server result, null until one arrives; updateViews shows the empty
     * view while it is null.
     */
    private AppUseStatistics statistics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" key yields -1, and so does an explicit -1; both throw (the message says
        // the TYPE parameter is required). getArguments must not be null here.
        type = getArguments().getInt("type", -1);
        if(type == -1) throw new RuntimeException("参数TYPE是必须的");
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_app_use_statistics, null);
    }

    @Override
    protected void initViews() {
        //按最长的标签文字设置文字框的宽度
        Paint paint = new Paint();
        // Text is measured at the font4 dimension, so the widths assume the labels render at that
        // size.
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font4));
        // Adding 0.5 before the int cast rounds to the nearest pixel: 120.6 becomes 121.1 and then
        // 121, while 120.3 becomes 120. The two strings are the longest texts for each label pair,
        // so every label set fits.
        float w1 = paint.measureText("尊享(含黑卡)上线/尊享(含黑卡)未上线")+0.5f;
        float w2 = paint.measureText("尊享(含黑卡)未上线客户")+0.5f;
        totalLabel.setWidth((int)w1);
        eachCountLabel.setWidth((int)w1);
        landedCountLabel.setWidth((int)w2);
        unLandedCountLabel.setWidth((int)w2);
        if(type == 1){
            totalLabel.setText(R.string.app_static_1_total_label);
            eachCountLabel.setText(R.string.app_static_1_each_count_label);
            landedCountLabel.setText(R.string.app_static_1_landed_count_label);
            unLandedCountLabel.setText(R.string.app_static_1_un_landed_count_label);
        }else if(type == 2){
            totalLabel.setText(R.string.app_static_2_total_label);
            eachCountLabel.setText(R.string.app_static_2_each_count_label);
            landedCountLabel.setText(R.string.app_static_2_landed_count_label);
            unLandedCountLabel.setText(R.string.app_static_2_un_landed_count_label);

        }else if(type == 3){
            totalLabel.setText(R.string.app_static_3_total_label);
            eachCountLabel.setText(R.string.app_static_3_each_count_label);
            landedCountLabel.setText(R.string.app_static_3_landed_count_label);
            unLandedCountLabel.setText(R.string.app_static_3_un_landed_count_label);
        }else if(type == 4){
            totalLabel.setText(R.string.app_static_4_total_label);
            eachCountLabel.setText(R.string.app_static_4_each_count_label);
            landedCountLabel.setText(R.string.app_static_4_landed_count_label);
            unLandedCountLabel.setText(R.string.app_static_4_un_landed_count_label);
        }

        // isPrepared becomes true only after the labels are set, so a lazyLoad reached earlier
        // from setUserVisibleHint does nothing, and the request is made here instead if the page
        // is already visible.
        isPrepared = true;
        // When statistics is already held, the views are redrawn from it without a request;
        // otherwise lazyLoad requests data only if the page is visible.
        if( statistics != null){
            updateViews();
        }else {
            lazyLoad();
        }

        toContactList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity with the extra main_activity_index set to 1.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("main_activity_index", 1);
                startActivity(intent);
            }
        });
    }

    private void updateViews(){

        if( statistics != null ) {
            emptyView.setVisibility(View.GONE);
            contextView.setVisibility(View.VISIBLE);
            // Concatenation with an empty string passes a String to setText; an int passed
            // directly would be read as a string resource id.
            total.setText("" + statistics.getTotal());
            // Counts and rates are shown as the server sent them, with the rates inside full-width
            // parentheses; nothing is formatted here.
            eachCount.setText(statistics.getLoginTotal() + "/" + statistics.getUnloginTotal());
            landedCount.setText(statistics.getLoginTotal() + "（"+statistics.getLoginRate()+"）");
            unLandedCount.setText(statistics.getUnloginTotal() + "（"+statistics.getUnloginRate()+"）");
            // A zero total would make the division below produce NaN, so the ring is given two
            // zero shares instead.
            if(statistics.getTotal() == 0){
                percentView.setRate(0,0);
            }else {
                // The second share is derived as 1 minus the first rather than taken from
                // getUnloginTotal, so the two always sum to 1. For example, a login total of 30
                // out of 120 gives 0.25 and 0.75.
                float w1 = statistics.getLoginTotal() * 1.0f / statistics.getTotal();
                percentView.setRate(w1, (1.0f - w1));
            }
        }else {
            contextView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void requestStatistics(){
        // getUser must return a user here, because its uid is passed with type as the trailing
        // arguments of loadDatas.
        User user = SampleApplicationLike.getUserMediator().getUser();
        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        try {
            httpPresenter.loadDatas(getActivity(), HTTPInterface.getLoginRate(), new AppUseStatisticsRequestParamMaker(),
                    null, new InvokerCallBack<String>() {

                        @Override
                        public void notifySuccess(String object) {
                            AppUseStatisticsBean statisticsBean = JSON.parseObject(object, AppUseStatisticsBean.class);
                            // A null parse result leaves statistics and the views unchanged; a
                            // bean whose value is null makes updateViews show the empty view.
                            if(statisticsBean != null) {
                                statistics = statisticsBean.getValue();
                                updateViews();
                            }
                        }

                        @Override
                        public void notifyFailed(int errCode, String errMsg) {
                            // On failure the views are redrawn from whatever statistics already
                            // holds, so an earlier result stays on screen, or the empty view
                            // appears if there is none.
                            updateViews();
                        }

                    }, user.getUid(), type );
        } catch (Exception e) {
            // An exception while starting the request is only printed, and the views keep their
            // current state.
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can be called before initViews, while isPrepared is still false; lazyLoad then does
        // nothing.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    private boolean isPrepared = false;
    private boolean isVisible = false;
    /**
     * Nothing checks whether statistics is already loaded, so each call with both flags true,
     * including each time the page becomes visible again, sends a new request.
     */
    protected void lazyLoad() {
        if (isPrepared && isVisible ) {
            requestStatistics();
        }
    }
}
