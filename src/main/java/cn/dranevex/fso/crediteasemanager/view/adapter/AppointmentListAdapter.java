/*
 * Binds appointments to list rows that show the reservation date, client, product, a status line
 * and up to two action buttons. Which buttons appear depends on both the hosting Activity type and
 * the appointment's status. A button click passes that button's view id and the item to a
 * StateListener, which is the owning fragment when that fragment is an AppointmentItemFragment. A
 * tap on the client name logs an analytics event and opens the contact detail screen with the
 * client's ecifId, and a tap on the product name only logs an event.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Appointment;
import cn.dranevex.fso.crediteasemanager.util.SpannableUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.AppointmentActivity;
import cn.dranevex.fso.crediteasemanager.view.AppointmentHistoryActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.fragment.AppointmentItemFragment;

public class AppointmentListAdapter extends XListAdapter<Appointment> {
    /**
     * Stays null unless the constructor receives an AppointmentItemFragment. That fragment must
     * also implement StateListener, or the cast throws ClassCastException.
     */
    private StateListener listener;
    /**
     * Declares its own mContext, which hides the inherited field of the same name. The instanceof
     * checks in setButtonView depend on it holding the fragment's Activity.
     */
    private Context mContext;

    private class ViewHolder implements XListViewHolder {
        private TextView appointTime;
        private TextView customName;
        private TextView productName;
        private TextView productState;
        private Button dealButton;
        private Button refuseButton;
        private Button waitButton;
        private Button activeButton;
    }

    public AppointmentListAdapter(Fragment fragmentContext) {
        super(fragmentContext.getActivity());
        mContext = fragmentContext.getActivity();
        if (fragmentContext instanceof AppointmentItemFragment) {
            listener = (StateListener) fragmentContext;
        }
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.layout_list_item_appointment;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).appointTime = (TextView) convertView.findViewById(R.id.appoint_time_textview);
        ((ViewHolder) holder).customName = (TextView) convertView.findViewById(R.id.appoint_list_item_customname_id);
        ((ViewHolder) holder).productName = (TextView) convertView.findViewById(R.id.appoint_list_item_productname_id);
        ((ViewHolder) holder).productState = (TextView) convertView.findViewById(R.id.appoint_list_item_state_id);
        ((ViewHolder) holder).dealButton = (Button) convertView.findViewById(R.id.appoint_deal_button_id);
        ((ViewHolder) holder).refuseButton = (Button) convertView.findViewById(R.id.appoint_refuse_button_id);
        ((ViewHolder) holder).waitButton = (Button) convertView.findViewById(R.id.appoint_wait_button_id);
        ((ViewHolder) holder).activeButton = (Button) convertView.findViewById(R.id.appoint_active_button_id);
    }

    @Override
    protected void resetHolder(final XListViewHolder holder, final Appointment item) {
        // Shows only the part of the trimmed reservation time before its first space. For example,
        // " d 10:30 " becomes "d". When the time is blank, the text view is not updated.
        if (!StringUtils.isBlank(item.getReserveTime())) {
            ((ViewHolder) holder).appointTime.setText(String.format(mContext.getString(R.string.appointment_list_item_time_text), item.getReserveTime().trim().split(" ")[0]));
        }
        ((ViewHolder) holder).customName.setText(item.getClientName());
        ((ViewHolder) holder).productName.setText(item.getProductName());
        String stateStr = String.format(mContext.getString(R.string.appointment_list_item_status_text), item.getStatusDesc());
        // Visibility is decided first. Click listeners are then attached to all four buttons
        // whatever their visibility, but only the visible buttons can be tapped.
        setButtonView(holder, item, stateStr);
        setButtonEvent(holder, item);

        ((ViewHolder) holder).productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengStatisticalUtil.onEvent(mContext, "cxcp_Waiting_Product_name");
            }
        });

        ((ViewHolder) holder).customName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengStatisticalUtil.onEvent(mContext, "cxcp_Waiting_Customer_name");
                // Only this name click leads anywhere. The product-name click above only records
                // its analytics event.
                gotoContactDetailActivity(item.getEcifId());
            }
        });
    }

    /**
     * 跳转到联系人详情页面
     */
    private void gotoContactDetailActivity(String ecifId) {

        // mContext is the fragment's Activity, so the contact screen opens in the same task
        // without extra intent flags.
        Intent intent = new Intent(mContext, ContactDetailActivity.class);
        intent.putExtra("ecifId", ecifId);
        mContext.startActivity(intent);
    }

    /**
     * Reports which action was tapped as the button's layout id (deal, refuse, wait or active)
     * together with the appointment, so one callback can handle all four actions.
     */
    public interface StateListener {
        void clickStateListener(int resId, Appointment appointment);
    }

    /**
     * Each button reports its own layout id, which matches the id that was used to find it in
     * initHolder.
     */
    private void setButtonEvent(final XListViewHolder holder, final Appointment item) {
        ((ViewHolder) holder).dealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickStateListener(R.id.appoint_deal_button_id, item);
            }
        });
        ((ViewHolder) holder).refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickStateListener(R.id.appoint_refuse_button_id, item);
            }
        });
        ((ViewHolder) holder).waitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickStateListener(R.id.appoint_wait_button_id, item);
            }
        });
        ((ViewHolder) holder).activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickStateListener(R.id.appoint_active_button_id, item);
            }
        });
    }

    /**
     * Hides all four buttons first, so a recycled row starts with none shown. A history screen
     * shows only the highlighted status. The appointment screen shows buttons by status and plain
     * status text. Any other host shows no buttons and leaves the status text as it was.
     */
    private void setButtonView(final XListViewHolder holder, final Appointment item, String stateStr) {
        ((ViewHolder) holder).dealButton.setVisibility(View.GONE);
        ((ViewHolder) holder).refuseButton.setVisibility(View.GONE);
        ((ViewHolder) holder).waitButton.setVisibility(View.GONE);
        ((ViewHolder) holder).activeButton.setVisibility(View.GONE);
        if (mContext instanceof AppointmentHistoryActivity) {
            // Highlights everything after the first three characters of the status string. A
            // status string shorter than three characters would make substring throw
            // StringIndexOutOfBoundsException.
            SpannableUtils.setHightLightText(((ViewHolder) holder).productState, Color.parseColor("#f8a64f"), stateStr, stateStr.substring(3, stateStr.length()));
        } else if (mContext instanceof AppointmentActivity) {
            // A pending appointment shows "deal", plus "refuse" unless its type is 10. A
            // waiting-active appointment shows "wait", and an active one shows "active". The
            // constant-first equals handles a null result from valueOf without throwing.
            if (Appointment.AppointmentStatus.STATUS_NOT_DEAL.equals(Appointment.AppointmentStatus.valueOf(item.getStatus()))) {
                ((ViewHolder) holder).dealButton.setVisibility(View.VISIBLE);
                // type 10 appointments cannot be refused
                if (10 != item.getType()) {
                    ((ViewHolder) holder).refuseButton.setVisibility(View.VISIBLE);
                }
            } else if (Appointment.AppointmentStatus.STATUS_WAIT_ACTIVE.equals(Appointment.AppointmentStatus.valueOf(item.getStatus()))) {
                ((ViewHolder) holder).waitButton.setVisibility(View.VISIBLE);
            } else if (Appointment.AppointmentStatus.STATUS_ACTIVE.equals(Appointment.AppointmentStatus.valueOf(item.getStatus()))) {
                ((ViewHolder) holder).activeButton.setVisibility(View.VISIBLE);
            }
            ((ViewHolder) holder).productState.setText(stateStr);
        }
    }

}
