/*
 * Binds account-opening applications (OpenAccount) to list rows that show the client name, apply
 * time, result time, a coloured status label and a collapsible detail section. initHolder looks up
 * the row views once and attaches the status toggle; resetHolder fills those views for each item
 * and chooses what to show from the item's numeric audit status. The expanded state is stored on
 * the item through setArrowClick and replayed on the next bind, so it follows the data rather than
 * the recycled row view. Codes 0 and 3 count as waiting, 1 as refused and 2 as successful.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.bean.field.OpenAccount;
import cn.dranevex.fso.crediteasemanager.util.SpannableUtils;

public class AccountStatusListAdapter extends XListAdapter<OpenAccount> {

    /**
     * Holds the row views that initHolder finds, so that resetHolder can update a recycled row
     * without searching the view tree again.
     */
    private class ViewHolder implements XListViewHolder {
        private TextView customName;
        private TextView applyTime;
        private TextView resultTime;
        private TextView statusTv;
        private TextView reufseReason;
        private View sperView;
        private View detailView;
        private View waitingDetailView;
    }

    public AccountStatusListAdapter(Fragment fragmentContext) {
        super(fragmentContext.getActivity());
        mContext = fragmentContext.getActivity();
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.layout_list_item_account_status;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder)holder).customName = (TextView)convertView.findViewById(R.id.customname_id);
        ((ViewHolder)holder).applyTime = (TextView)convertView.findViewById(R.id.apply_time_id);
        ((ViewHolder)holder).resultTime = (TextView)convertView.findViewById(R.id.result_time_id);
        ((ViewHolder)holder).statusTv = (TextView)convertView.findViewById(R.id.status_id);
        ((ViewHolder)holder).reufseReason = (TextView)convertView.findViewById(R.id.refuse_reason_id);
        ((ViewHolder)holder).sperView = convertView.findViewById(R.id.view_sper_id);
        ((ViewHolder)holder).detailView = convertView.findViewById(R.id.status_detail_info_view);
        ((ViewHolder)holder).waitingDetailView = convertView.findViewById(R.id.waiting_status_detail_info_view);

        // A final alias is needed because the anonymous listener below must capture the holder.
        final ViewHolder xholder = (ViewHolder)holder;
        ((ViewHolder)holder).statusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the detail section. If it is currently shown, it is hidden and the arrow
                // points down; otherwise it is shown and the arrow points up.
                boolean isShow = xholder.detailView.isShown();
                xholder.detailView.setVisibility(isShow ? View.GONE : View.VISIBLE);
                xholder.statusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, isShow ? R.drawable.arrow_black_down : R.drawable.arrow_black_up, 0);
                // The listener is attached once per row view, but the bound item changes when the
                // row is recycled, so the current item is read from the tag that resetHolder sets.
                OpenAccount openAccount = (OpenAccount) xholder.statusTv.getTag();
                // Saves the new state on the item: a click on a shown section stores false, and a
                // click on a hidden one stores true.
                openAccount.setArrowClick(!isShow);
            }
        });
    }

    /**
     * Collapses the detail section and resets the arrow first, so a recycled row never keeps the
     * previous item's expansion. The saved flag is applied again near the end.
     */
    @Override
    protected void resetHolder(XListViewHolder holder, final OpenAccount item) {
        ((ViewHolder)holder).detailView.setVisibility(View.GONE);
        ((ViewHolder)holder).statusTv.setTag(item);
        ((ViewHolder)holder).statusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_down, 0);
        ((ViewHolder)holder).customName.setText(item.getRealName());
        ((ViewHolder)holder).applyTime.setText(String.format(mContext.getString(R.string.account_status_state_submit_apply), item.getCreateTime()));
        // Only the characters from index 5 to the end of the formatted string are coloured; the
        // first five keep the default colour.
        String reason = String.format(mContext.getString(R.string.account_status_state_refuse_reason), item.getAuditMessage());
        ((ViewHolder)holder).reufseReason.setText(SpannableUtils.setTextForeground(reason, 5, reason.length(), Color.parseColor("#f8a64f")));
        ((ViewHolder)holder).customName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the client name offers to call the client's mobile number, and
                // showCallDialog ignores blank numbers.
                showCallDialog(item.getClientMobile());
            }
        });

        // The status label is set for every code, but only codes 0 to 3 change it. Any other code
        // also matches none of the branches below.
        setStatusText(((ViewHolder) holder).statusTv, item);
        // A refused item shows its refuse time, the reason and the separator. A successful item
        // shows its success time and hides the reason and separator. A waiting item hides both and
        // leaves the result time text untouched.
        if (isRefuseState(item)) {
            ((ViewHolder) holder).resultTime.setText(
                    String.format(mContext.getString(R.string.account_status_state_refuse_time), item.getUpdateTime()));
            ((ViewHolder) holder).reufseReason.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).sperView.setVisibility(View.VISIBLE);
        } else if (isSuccessState(item)) {
            ((ViewHolder) holder).resultTime.setText(
                    String.format(mContext.getString(R.string.account_status_state_success_time), item.getUpdateTime()));
            ((ViewHolder) holder).reufseReason.setVisibility(View.GONE);
            ((ViewHolder) holder).sperView.setVisibility(View.GONE);
        } else if (isWaitingState(item)) {
            ((ViewHolder) holder).reufseReason.setVisibility(View.GONE);
            ((ViewHolder) holder).sperView.setVisibility(View.GONE);
        }

        ((ViewHolder) holder).waitingDetailView.setVisibility(isWaitingState(item) ? View.GONE : View.VISIBLE);

        // The detail section was just hidden, so performClick runs the toggle with isShow false.
        // This expands the section, turns the arrow up and keeps the flag true.
        if (item.isArrowClick()) {
            ((ViewHolder) holder).statusTv.performClick();
        }

        ((ViewHolder) holder).reufseReason.setText(SpannableUtils.setTextForeground(reason, 5, reason.length(), mContext.getResources().getColor(R.color.color4)));
    }

    /**
     * The call dialog opens only for a non-null number that is not blank after trimming, for
     * example " 138 " but not "  ". Otherwise the tap does nothing.
     */
    private void showCallDialog(String phone) {
        if (phone != null && !"".equals(phone.trim())) {
            SampleApplicationLike.showCallSendDialog(mContext, SampleApplicationLike.ConnectWay.PHONE, phone);
        }
    }

    public enum AccountStatus {
        WAITING,
        REFUSE,
        SUCCESS;

        /**
         * Maps a raw audit status code to a state: 0 and 3 give WAITING, 1 gives REFUSE and 2
         * gives SUCCESS. Any other code, for example 4, returns null.
         */
        public static AccountStatus valueOf(int auditStatus) {
            AccountStatus state = null;
            switch (auditStatus) {
                case 0:
                case 3:
                    state = AccountStatus.WAITING;
                    break;
                case 1:
                    state = AccountStatus.REFUSE;
                    break;
                case 2:
                    state = AccountStatus.SUCCESS;
                    break;
            }

            return state;
        }
    }

    /**
     * Each helper calls equals on the constant, so a null from valueOf gives false instead of
     * throwing.
     */
    private boolean isWaitingState(OpenAccount openAccount) {
        return AccountStatus.WAITING.equals(AccountStatus.valueOf(openAccount.getAuditStatus()));
    }

    private boolean isSuccessState(OpenAccount openAccount) {
        return AccountStatus.SUCCESS.equals(AccountStatus.valueOf(openAccount.getAuditStatus()));
    }

    private boolean isRefuseState(OpenAccount openAccount) {
        return AccountStatus.REFUSE.equals(AccountStatus.valueOf(openAccount.getAuditStatus()));
    }


    /**
     * Repeats the code-to-state mapping of AccountStatus, but sets the label text and colour
     * directly from the raw code. Codes outside 0 to 3 leave both unchanged.
     */
    private void setStatusText(TextView statusView, OpenAccount openAccount) {
        int status = openAccount.getAuditStatus();
        switch (status) {
            case 0:
            case 3:
                statusView.setText(mContext.getString(R.string.account_status_switch_waiting));
                statusView.setTextColor(mContext.getResources().getColor(R.color.color2));
                break;
            case 1:
                statusView.setText(mContext.getString(R.string.account_status_switch_refuse));
                statusView.setTextColor(mContext.getResources().getColor(R.color.color3));
                break;
            case 2:
                statusView.setText(mContext.getString(R.string.account_status_switch_success));
                statusView.setTextColor(mContext.getResources().getColor(R.color.color_7ad77d));
                break;
        }
    }
}
