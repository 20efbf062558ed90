/*
 * Shows an investment-trend screen with a calendar above a trend list. Tapping a date in the
 * calendar writes that date into the list fragment's arguments and refreshes the list. Vertical
 * swipes on the list container show or hide the calendar. Both fragments are built and attached in
 * onResume, so they are rebuilt whenever the activity returns to the foreground. The right
 * title-bar icon opens ContactInvestTrendCreateActivity.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.ContactInvestTrendListFragment;
import cn.dranevex.fso.crediteasemanager.view.widget.calendar.CalendarFragment;

public class ContactInvestTrendActivity extends DraneVexBaseActivity {

    public ContactInvestTrendActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarType(TitleBarType.TITLE_BACK_RIGHT_IMAGE);
        setTitle(R.string.contact_title_invest_trend_txt);
        setRightSettingIcon(R.drawable.add_img_selector);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactInvestTrendActivity.this,ContactInvestTrendCreateActivity.class);
                startActivity(intent);
            }
        });
        showTitleBar();
        resetContentView(R.layout.activity_contact_invest_trend);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because initView runs on every resume, returning from the create screen gives fresh list
        // and calendar fragments and a new touch listener.
        initView();
    }

    @Bind(R.id.contact_invest_container_calendar_id)
    public View calendarViewId;

    @Bind(R.id.contact_invest_container_list_id)
    public View calendarListViewId;

    /**
     * Y position of the last ACTION_DOWN on the list container, which ACTION_UP subtracts to
     * measure the swipe.
     */
    private float lastY;

    private void initView() {
        try {
            final ContactInvestTrendListFragment fragment = new ContactInvestTrendListFragment();
            // An empty Bundle is set first so onItemClickAction can put the chosen date straight
            // into getArguments().
            fragment.setArguments(new Bundle());
            showFragment(ContactInvestTrendActivity.this, fragment, R.id.contact_invest_container_list_id);
            final TrendCalendarFragment calendarFragment = new TrendCalendarFragment();
            // Ties the calendar to this exact list instance before it is attached; a date click
            // needs this reference to be set.
            calendarFragment.fragment = fragment;
            showFragment(ContactInvestTrendActivity.this, calendarFragment, R.id.contact_invest_container_calendar_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        calendarListViewId.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        // Example: down at y=100 and up at y=300 gives moveY=200, which is over
                        // 180, so the calendar is shown; down at 400 and up at 150 gives -250, so
                        // it is hidden; any distance within ±180 changes nothing.
                        float moveY = event.getY() - lastY;
                        // swipe down shows the calendar, swipe up hides it
                        if (moveY > 180.0F) {
                            setCalendarFragmentShow();
                        } else if (moveY < -180.0F) {
                            setCalendarFragmentHide();
                        }
                        break;
                }
                // Returning true claims the gesture, so the ACTION_UP that follows an ACTION_DOWN
                // reaches this listener.
                return true;
            }
        });
    }

    /**
     * Public and static, as the support library adds no anonymous fragment class.
     */
    public static class TrendCalendarFragment extends CalendarFragment {
        /**
         * The list fragment refreshed on a date click; the outer activity sets it before attaching
         * this fragment.
         */
        private ContactInvestTrendListFragment fragment;

        /**
         * Stores the clicked date under "contact_invest_trend_date" in the list's arguments, then
         * calls doRefresh(true) so the list reloads for that date.
         */
        @Override
        protected void onItemClickAction(String dateString) {
            fragment.getArguments().putString("contact_invest_trend_date",dateString);
            fragment.doRefresh(true);
        }
    }

    public void setCalendarFragmentShow() {
        // The animation brings the view back to zero offset while the view becomes visible at
        // once.
        calendarViewId.animate().translationY(0);
        calendarViewId.setVisibility(View.VISIBLE);
    }

    public boolean isCalenderViewShown(){
        // View.isShown is true only if this view and all its ancestors are visible and it is
        // attached to a window.
        return calendarViewId.isShown();
    }

    public void setCalendarFragmentHide() {
        // The target offset is minus the view's own height, just above its resting place; GONE is
        // applied in the same call, without waiting for the animation.
        calendarViewId.animate().translationY(-calendarViewId.getHeight());
        calendarViewId.setVisibility(View.GONE);
    }
}
