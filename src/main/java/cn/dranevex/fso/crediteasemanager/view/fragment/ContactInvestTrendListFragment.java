/*
 * Shows one day's investment trend entries for the current user in a list fragment. onRefresh
 * reads a dash-separated date from the fragment arguments, fills the day and month labels and
 * sends a request. Its success callback parses the JSON, hands the items to updateList and then
 * swaps between the content and empty panels via resetShowEmpty. initViews wires a vertical swipe
 * that shows or hides the calendar in the hosting ContactInvestTrendActivity, and a debounced item
 * click that opens either the reminder detail or, after a confirm dialog, the contact detail.
 * doRefresh decides whether to reload and turns the loading indicator on for that reload.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.InvestTrendDayListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestTrend;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.MessageClientListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.MessageInvestRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactInvestTrendActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactInvestTrendDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.ContactInvestTrendListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

/**
 * Relies on the base class for mAdapter, the data list, updateList and stopLoad; this class
 * supplies the list view, adapter, layout and requests.
 */
public class ContactInvestTrendListFragment extends XListFragment<InvestTrend> {

    @Bind(R.id.contact_invest_trend_list_xListView)
    public XListView mListView;
    @Bind(R.id.contact_invest_trend_day_id)
    public TextView mDay;
    @Bind(R.id.contact_invest_trend_month_id)
    public TextView mMonth;


    @Bind(R.id.contact_invest_trend_content_panel_id)
    public View mContentView;
    @Bind(R.id.contact_invest_trend_empty_id)
    public View mEmptyView;

    /**
     * Read when a request is built, to decide whether the HTTP presenter shows a loading
     * indicator. It is true only while doRefresh runs onRefresh, which works because the presenter
     * is configured synchronously before that call returns.
     */
    private boolean mIsShowLoading = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Time in ms of the last accepted item click, used to ignore clicks that come too soon after
     * it.
     */
    private long lastClick;

    @Override
    protected void initViews() {
        super.initViews();
        // Pull-to-refresh is turned off, so pulling the list down does not reload it.
        getListView().setPullRefreshEnable(false);
        // Vertical swipe on the list shows or hides the calendar
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Remember where the gesture started; the UP event measures from here.
                        lastY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Positive means the finger moved down. For example, down at y=400 and up
                        // at y=600 gives 200, which is over 150 and shows the calendar if it is
                        // hidden. Up at y=200 instead gives -200 and hides it if shown. Moves of
                        // 150 px or less in either direction do nothing.
                        float distance = event.getY() - lastY;
                        // Assumes the host activity is ContactInvestTrendActivity; any other host
                        // throws ClassCastException here.
                        if (distance > 150
                                && !((ContactInvestTrendActivity) getActivity()).isCalenderViewShown()) {
                            ((ContactInvestTrendActivity) getActivity()).setCalendarFragmentShow();
                        } else if (distance < -150
                                && ((ContactInvestTrendActivity) getActivity()).isCalenderViewShown()) {
                            ((ContactInvestTrendActivity) getActivity()).setCalendarFragmentHide();
                        }
                        break;
                }
                // Returning false lets the list still handle the same events, so scrolling and
                // item clicks keep working.
                return false;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // A click within 1000 ms of the last accepted one is dropped. lastClick is updated
                // only on accepted clicks, so of clicks at 0, 600 and 1100 ms the first and third
                // are accepted.
                if ((System.currentTimeMillis() - lastClick) < CLICK_VALID_SEPR) {
                    return;
                }
                lastClick = System.currentTimeMillis();

                // List positions are one ahead of adapter indexes; position 0 gives -1 and is
                // ignored.
                final int index = position - 1;
                if (index < 0) return;
                final InvestTrend item = mAdapter.getItem(index);


                // The reminder detail is opened by reminder id, so entries without one instead ask
                // the user to confirm opening the contact detail. The message includes the user
                // name when one is present.
                if (TextUtils.isEmpty(item.getReminderId())) {
                    String name = item.getUserName();
                    String displayStr;
                    if (TextUtils.isEmpty(name)) {
                        displayStr = getString(R.string.invest_trend_goto_contact_detail_txt);
                    } else {
                        displayStr = String.format(getString(R.string.invest_trend_goto_contact_detail_with_name_txt), name);
                    }

                    final MyTipsDialog dialog =
                            new MyTipsDialog(getActivity(), R.style.my_tips_dialog);
                    // Arguments are an empty title, the message and two button labels. The
                    // listener passed here closes the dialog, opens the contact detail and records
                    // a statistics event.
                    dialog.show(
                            "",
                            displayStr,
                            "确定",
                            "取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    gotoContactDetail(item);
                                    UMengStatisticalUtil.onEvent(getActivity(), "ClickSendTel");
                                }
                            });
                } else {
                    gotoContactInvestTrendDetailActivity(item);
                }
            }
        });
    }

    private void gotoContactInvestTrendDetailActivity(InvestTrend item) {
        // The detail activity receives the reminder id under the extra key InvestReminderId.
        Intent intent = new Intent(getActivity(), ContactInvestTrendDetailActivity.class);
        intent.putExtra("InvestReminderId", item.getReminderId());
        startActivity(intent);
    }

    /**
     * Forcing clears the data so the null check below passes and a reload happens. Without force,
     * a reload runs only if nothing has been loaded yet.
     */
    public void doRefresh(boolean isForce) {
        if (isForce) {
            setDatas(null);
        }

        if (getDatas() == null) {
            try {
                mIsShowLoading = true;
                onRefresh();
                mIsShowLoading = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void resetShowEmpty() {
        // With no rows the content panel is removed and the empty panel shown; otherwise the
        // reverse. Called after each successful load.
        if (mAdapter.getCount() < 1) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected XListAdapter<InvestTrend> newAdapterInstance() {
        return new ContactInvestTrendListAdapter(getActivity());
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_contact_invest_trend_list;
    }

    @Override
    protected void requestData(int page, int count) throws Exception {
        BaseHttpPresenter<String> http = HttpPresenter.getInstance().setShowLoading(mIsShowLoading).setShowPromptDialog(true);
        User user = SampleApplicationLike.getUserMediator().getUser();
        Object[] params = new Object[]{user.getUid(), "", page, count};
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String data) {
                //解析成实体，将实体传入父类
                InvestTrendDayListBean bean = JSON.parseObject(data,
                        InvestTrendDayListBean.class);

                updateList(null, bean.getValue());
                resetShowEmpty();
            }

            @Override
            public void notifyFailed(int errorno, String message) {
                DebugUtil.logD(message);
                stopLoad();
            }
        };
        http.loadDatas(getActivity(), HTTPInterface.getMessageClientListUrl(),
                new MessageClientListRequestParamMaker(), null, callBack, params);
    }

    @Override
    public void onRefresh() {
        // Without arguments or without the contact_invest_trend_date key, nothing is requested.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String date = bundle.getString("contact_invest_trend_date");
            if (date == null) return;

            // The day request always uses type 1 here.
            int dateType = 1;
            try {
                // The date is split on dashes: the third part becomes the day label, and the
                // second part with a month suffix becomes the month label. A string with fewer
                // than three parts throws and is caught below, and no request is sent because
                // requestDayData comes after these lines.
                mDay.setText(String.format("%s", date.split("-")[2]));
                mMonth.setText(String.format("%s月", date.split("-")[1]));


                requestDayData(dateType, date);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Y coordinate of the last ACTION_DOWN, carried between the touch events of one gesture.
     */
    private float lastY;

    private void gotoContactDetail(InvestTrend item) {
        Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
        // The contact detail opens by customer id under the contact_id key.
        intent.putExtra("contact_id", item.getCustomerId());
        startActivity(intent);
    }

    /**
     * Sends uid, type and date to the invest message endpoint. The callback handles success and
     * failure the same way requestData does, passing the parsed value to updateList.
     */
    private void requestDayData(int dataType, String date) throws Exception {
        BaseHttpPresenter<String> http = HttpPresenter.getInstance().setShowLoading(mIsShowLoading).setShowPromptDialog(true);
        User user = SampleApplicationLike.getUserMediator().getUser();
        Object[] params = new Object[]{user.getUid(), dataType, date};
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String data) {
                //解析成实体，将实体传入父类
                InvestTrendDayListBean bean = JSON.parseObject(data,
                        InvestTrendDayListBean.class);

                updateList(null, bean.getValue());
                resetShowEmpty();
            }

            @Override
            public void notifyFailed(int errorno, String message) {
                DebugUtil.logD(message);
                stopLoad();
            }
        };
        http.loadDatas(getActivity(), HTTPInterface.getMessageInvest(),
                new MessageInvestRequestParamMaker(), null, callBack, params);
    }

    /**
     * Minimum gap in ms between accepted item clicks.
     */
    private static final int CLICK_VALID_SEPR = 1000;
}
