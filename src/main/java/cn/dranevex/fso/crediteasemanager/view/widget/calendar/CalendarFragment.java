/*
 * Shows a month calendar grid inside a ViewFlipper and lets the user page between months by
 * horizontal fling or the header arrows. For each month shown it loads invest-trend data into the
 * grid's adapter. Each page change builds a fresh seven-column GridView with a CalendarViewAdapter
 * offset from the current month by jumpMonth, adds it to the flipper, animates to it and removes
 * the old page, then requests that month's data. When data arrives the adapter is refreshed and a
 * day is selected automatically through the item click listener, which hands a yyyy-MM-dd string
 * to the subclass. jumpMonth and jumpYear are static, so the offset is shared across instances and
 * survives view recreation until onDestroy.
 */
package cn.dranevex.fso.crediteasemanager.view.widget.calendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.InvestTrendMonthBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.MessageInvestRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.view.widget.calendar.adapter.CalendarViewAdapter;
import cn.dranevex.fso.crediteasemanager.view.widget.calendar.util.CalendarUtils;

import com.alibaba.fastjson.JSON;

public abstract class CalendarFragment extends Fragment implements GestureDetector.OnGestureListener {
    private View mRootView;
    private GridView mGridView = null;
    /**
     * Marks the tapped cell as selected and builds a zero-padded date string. For example, month 3
     * and day 9 become "03" and "09", and year values are padded to four digits.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CalendarViewAdapter adapter = (CalendarViewAdapter) parent.getAdapter();

            adapter.setSelectedItem(position);
            adapter.notifyDataSetChanged();
            String year = String.format("%04d", adapter.getShowYear());
            String month = String.format("%02d", adapter.getShowMonth());
            String date = String.format("%02d", adapter.getDay(position));
            onItemClickAction(year + "-" + month + "-" + date);
        }
    };
    /**
     * Offsets from the current month used to build each adapter. Because they are static, a
     * recreated view reopens on the last month shown; only onDestroy resets them.
     */
    private static int jumpMonth = 0;
    private static int jumpYear = 0;
    /**
     * Minimum gap in milliseconds between accepted page changes, whether triggered by fling or by
     * header click.
     */
    private static final int CLICK_GAP_MILLIS_TIME = 1000;
    /**
     * Time of the last accepted page change, written only by checkClickAvailable.
     */
    private long mLastFlingTime;
    private ViewFlipper flipper = null;
    /**
     * 获取手势
     */
    private GestureDetector gestureDetector = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is its own gesture listener, and of the callbacks only onFling acts.
        gestureDetector = new GestureDetector(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The returned view is attached to the container by the
        // fragment framework.
        mRootView = inflater.inflate(R.layout.calendar_main, null);

        initViews();

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Zeroing the static offsets makes the next calendar fragment start at the current month.
        jumpMonth = 0;
        jumpYear = 0;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean result = false;
        // The time gate runs before the distance test. A fling too short to page still records its
        // time and blocks paging for the next second.
        if (checkClickAvailable()) {
            // X positions are in pixels. A swipe from 400 to 250 gives 150 > 120 and moves to the
            // next month; a swipe from 250 to 400 gives -150 and moves to the previous month.
            if (e1.getX() - e2.getX() > 120) {
                fling2Left();
                result = true;
            } else if (e1.getX() - e2.getX() < -120) {
                fling2Right();
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // For a down event the grid's touch listener returns this false, so the GridView keeps
        // handling the touch and item clicks still fire.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    private void initViews() {
        flipper = (ViewFlipper) mRootView.findViewById(R.id.calendar_flipper);
        // Removes the pages of any earlier view so the new grid is the only child, at index 0.
        flipper.removeAllViews();

        mGridView = createGridView();

        mGridView.setAdapter(new CalendarViewAdapter(getActivity(), jumpMonth, jumpYear, CalendarUtils.getCurrentYear(),
                CalendarUtils.getCurrentMonth(), CalendarUtils.getCurrentDay()));

        flipper.addView(mGridView, 0);

        // Must run after the adapter is set, because the title is read from mGridView's adapter.
        resetHeadTitle();

        View.OnClickListener headListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header clicks share the fling throttle. "prev" maps to fling2Right (one month
                // back) and "next" maps to fling2Left (one month forward).
                if (checkClickAvailable()) {
                    switch (v.getId()) {
                        case R.id.calendar_head_prev:
                            fling2Right();
                            break;
                        case R.id.calendar_head_next:
                            fling2Left();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        mRootView.findViewById(R.id.calendar_head_prev).setOnClickListener(headListener);
        mRootView.findViewById(R.id.calendar_head_next).setOnClickListener(headListener);
        requestMonthDatas();
    }

    /**
     * 切换到左边日历
     */
    private void fling2Right() {
        // The offset is decremented before building the adapter, so the new grid shows one month
        // earlier. With the old page at 0 and the new one at 1, showPrevious wraps from 0 to 1,
        // and removing index 0 leaves only the new grid.
        mGridView = createGridView();
        jumpMonth--;

        mGridView.setAdapter(new CalendarViewAdapter(getActivity(), jumpMonth, jumpYear, CalendarUtils.getCurrentYear(),
                CalendarUtils.getCurrentMonth(), CalendarUtils.getCurrentDay()));

        resetHeadTitle();

        flipper.addView(mGridView, 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out));

        flipper.showPrevious();
        flipper.removeViewAt(0);

        requestMonthDatas();
    }

    /**
     * 切换到右边日历
     */
    private void fling2Left() {
        // Mirror of fling2Right: the offset goes up by one and showNext moves from index 0 to
        // index 1 before the old page is removed.
        mGridView = createGridView();
        jumpMonth++;

        mGridView.setAdapter(new CalendarViewAdapter(getActivity(), jumpMonth, jumpYear, CalendarUtils.getCurrentYear(),
                CalendarUtils.getCurrentMonth(), CalendarUtils.getCurrentDay()));

        resetHeadTitle();

        flipper.addView(mGridView, 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out));

        flipper.showNext();
        flipper.removeViewAt(0);

        requestMonthDatas();
    }

    private void jump2Date() {
        DatePickerDialog.OnDateSetListener callback = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                final Context context = getActivity();
                // Years outside 1901 to 2049 only show an error dialog, and the calendar stays as
                // it was.
                if (year < 1901 || year > 2049) {
                    new AlertDialog.Builder(context)
                            .setTitle("错误日期")
                            .setMessage("跳转日期范围(1901/1/1-2049/12/31)")
                            .setPositiveButton("确认", null).show();
                    return;
                }

                // gvFlag starts at 0 and is incremented once, so the new grid always goes in at
                // index 1, after the page shown.
                int gvFlag = 0;//每次添加gridview到viewflipper中时给的标记
                mGridView = createGridView();
                // DatePicker months are zero-based, hence the +1. This adapter is built from the
                // absolute date, so jumpMonth is left unchanged and no month data is requested.
                mGridView.setAdapter(new CalendarViewAdapter(context, year, monthOfYear + 1, dayOfMonth));

                resetHeadTitle();

                gvFlag++;
                flipper.addView(mGridView, gvFlag);

                if (year == CalendarUtils.getCurrentYear() && monthOfYear + 1 == CalendarUtils.getCurrentMonth()) {
                }
                // A later month than the current one slides in from the right (the left animations
                // with showNext). The same month or any earlier one slides from the left.
                if ((year == CalendarUtils.getCurrentYear() && monthOfYear + 1 > CalendarUtils.getCurrentMonth()) || year > CalendarUtils.getCurrentYear()) {
                    flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
                    flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_out));
                    flipper.showNext();
                } else {
                    flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in));
                    flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_out));
                    flipper.showPrevious();
                }
                flipper.removeViewAt(0);
            }
        };

        // The picker opens on today; its month argument is zero-based, hence the -1.
        DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), callback, CalendarUtils.getCurrentYear(), CalendarUtils.getCurrentMonth() - 1, CalendarUtils.getCurrentDay());
        dpDialog.show();
    }

    /**
     * 跳回今天
     */
    private void jump2Today() {
        // The old offsets are kept only to choose the slide direction after both offsets are reset
        // to zero.
        int xMonth = jumpMonth;
        int xYear = jumpYear;

        int gvFlag = 0;
        jumpMonth = 0;
        jumpYear = 0;

        mGridView = createGridView();

        mGridView.setAdapter(new CalendarViewAdapter(getActivity(), jumpMonth, jumpYear, CalendarUtils.getCurrentYear(),
                CalendarUtils.getCurrentMonth(), CalendarUtils.getCurrentDay()));

        resetHeadTitle();

        gvFlag++;
        flipper.addView(mGridView, gvFlag);

        if (xMonth == 0 && xYear == 0) {

        } else if ((xYear == 0 && xMonth > 0) || xYear > 0) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out));
            flipper.showNext();
        } else {
            flipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out));
            flipper.showPrevious();
        }
        flipper.removeViewAt(0);
    }

    /**
     * Builds the title as year, "年", month, "月" from the current grid's adapter; the month is not
     * zero-padded, so 3 appears as "3".
     */
    public void resetHeadTitle() {
        TextView titleTxv = (TextView) mRootView.findViewById(R.id.calendar_head_title);
        StringBuffer textDate = new StringBuffer();
        CalendarViewAdapter calV = getAdapter();
        textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月");
        titleTxv.setText(textDate);
    }

    @SuppressLint("ClickableViewAccessibility")
    private GridView createGridView() {
        // Seven columns hold one weekday each. The transparent selector hides the default press
        // highlight.
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(7);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(0);
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the grid feed the gesture detector, which is how a fling over the
                // days changes the month.
                return gestureDetector.onTouchEvent(event);
            }
        });

        gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Each grid takes the listener current when it is built. A later setOnItemClickListener
        // affects only grids created afterwards, plus autoChecked.
        gridView.setOnItemClickListener(mOnItemClickListener);
        return gridView;
    }

    /**
     * Receives the selected day as yyyy-MM-dd, both on taps and on the automatic selection after
     * month data loads.
     */
    protected abstract void onItemClickAction(String date);

    private CalendarViewAdapter getAdapter() {
        return ((CalendarViewAdapter) mGridView.getAdapter());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        // Replacing the listener bypasses the default selection and date formatting, and
        // autoChecked calls the replacement.
        this.mOnItemClickListener = onItemClickListener;
    }

    private void requestMonthDatas() {
        try {
            // The adapter is captured when the request starts, so a late response fills the grid
            // that was current then.
            final CalendarViewAdapter adapter = (CalendarViewAdapter) mGridView.getAdapter();
            String year = String.format("%04d", adapter.getShowYear());
            String month = String.format("%02d", adapter.getShowMonth());
            String date = year + "-" + month;
            int reportType = 0;
            BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
            User user = SampleApplicationLike.getUserMediator().getUser();
            // Sends the user's uid, report type 0 and the month as yyyy-MM. A missing user throws,
            // and the catch below only prints it.
            Object[] params = {user.getUid(), reportType, date};
            InvokerCallBack<String> callback = new InvokerCallBack<String>() {
                @Override
                public void notifySuccess(final String result) {
                    // Parsed with fastjson. Failures are ignored by the empty notifyFailed.
                    InvestTrendMonthBean bean = JSON.parseObject(result, InvestTrendMonthBean.class);
                    adapter.setMonthTrend(bean.getValue());
                    adapter.notifyDataSetChanged();
                    // Runs after the adapter refresh so the automatic selection sees the new trend
                    // data.
                    autoChecked();
                }

                @Override
                public void notifyFailed(int errorCode, String errorMessage) {

                }
            };

            httpPresenter.loadDatas(getActivity(), HTTPInterface.getMessageInvest(),
                    new MessageInvestRequestParamMaker(), null, callback, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check-and-set throttle. With the last accepted time at 10000, a call at 10800 gives 800 <
     * 1000 and returns false. A call at 11200 returns true and stores 11200.
     */
    private boolean checkClickAvailable() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastFlingTime < CLICK_GAP_MILLIS_TIME) {
            return false;
        }
        mLastFlingTime = currentTime;
        return true;
    }

    private void autoChecked() {
        Activity activity = getActivity();
        // The fragment may have been detached by the time the response arrives; in that case there
        // is nothing to update.
        if (activity == null) {
            return;
        }
        // Posted to the UI thread because it touches the grid and calls the click listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    CalendarViewAdapter adapter = (CalendarViewAdapter) mGridView.getAdapter();
                    int showYear = adapter.getShowYear();
                    int showMonth = adapter.getShowMonth();
                    int currentYear = CalendarUtils.getCurrentYear();
                    int currentMonth = CalendarUtils.getCurrentMonth();
                    int currentDay = CalendarUtils.getCurrentDay();
                    int firstDay = CalendarUtils.getWeekdayOfMonth(showYear, showMonth);
                    // When the current month is shown, today's cell is picked; for example, a
                    // firstDay of 3 and today being day 10 give position 12. For any other month,
                    // position firstDay is used.
                    int position = currentYear == showYear && currentMonth == showMonth ? firstDay + currentDay - 1 : firstDay;
                    // Passes a null view and id -1; the default listener reads only the parent and
                    // the position.
                    mOnItemClickListener.onItemClick(mGridView, null, position, -1);
                } catch (Exception e) {
                    DebugUtil.logE(e);
                }
            }
        });
    }
}
