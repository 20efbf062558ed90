/*
 * Binds CommuWithID items to rows of three layout kinds chosen by view type, overriding the base
 * getView so that each type gets its own layout and holder subclass. getItemViewType cycles the
 * position modulo 4: type 0 is a success row, type 1 a fail row, and types 2 and 3 both use the
 * peifang layout. The type fixes the layout and the holder class together, and initHolder and
 * resetHolder then branch on the holder's runtime class to find and fill its views. Each row's
 * date comes from the item's contact start time, while the other texts are fixed for each type.
 * The top divider line is hidden only on the first row.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.CommuWithID;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;

public class InvitePeifangListAdapter extends XListAdapter<CommuWithID> {

    public InvitePeifangListAdapter(Context context) {
        super(context);
    }

    /**
     * This single-layout hook is required by the base class, but this adapter's getView calls the
     * per-type overload instead.
     */
    @Override
    protected int getLayoutItemResId() {
        return R.layout.layout_list_item_invite_success;
    }

    /**
     * This hook is required by the base class, while getView here builds holders through the
     * per-type overload below.
     */
    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).topLine = convertView.findViewById(R.id.list_item_top_line);
        ((ViewHolder) holder).datetime = (TextView) convertView.findViewById(R.id.datetime);
        // The holder's subclass, fixed in getView by the view type, decides which extra views are
        // looked up, and since the three subclasses are siblings, at most one branch matches.
        if (holder instanceof InviteSuccessHolder) {
            ((InviteSuccessHolder) holder).inviteResult = (TextView) convertView.findViewById(R.id.invite_result);
            ((InviteSuccessHolder) holder).invitePeifangDate = (TextView) convertView.findViewById(R.id.invite_peifang_date);
            ((InviteSuccessHolder) holder).invitePeifangPerson = (TextView) convertView.findViewById(R.id.invite_peifang_person);
        } else if (holder instanceof InviteFailHolder) {
            ((InviteFailHolder) holder).inviteResult = (TextView) convertView.findViewById(R.id.invite_result);
            ((InviteFailHolder) holder).inviteObstruct = (TextView) convertView.findViewById(R.id.invite_obstruct);
        } else if (holder instanceof PeifangHolder) {
            ((PeifangHolder) holder).inviteResult = (TextView) convertView.findViewById(R.id.invite_result);
            ((PeifangHolder) holder).peifangPerson = (TextView) convertView.findViewById(R.id.peifang_person);
            ((PeifangHolder) holder).customWish = (TextView) convertView.findViewById(R.id.custom_wish);
            ((PeifangHolder) holder).visiableFund = (TextView) convertView.findViewById(R.id.visiable_fund);
            ((PeifangHolder) holder).commEffect = (TextView) convertView.findViewById(R.id.comm_effect);
            ((PeifangHolder) holder).investObstruct = (TextView) convertView.findViewById(R.id.invest_obstruct);
            ((PeifangHolder) holder).peifangAssess = (TextView) convertView.findViewById(R.id.peifang_assess);
        }
    }

    @Override
    protected void resetHolder(XListViewHolder holder, CommuWithID item) {
        // 临时逻辑
        ((ViewHolder) holder).datetime.setText(TimeUtil.formatDateWithDay(item.getContactStime()));
        // Only the date depends on the item, and the remaining texts are chosen by the holder
        // subclass alone.
        if (holder instanceof InviteSuccessHolder) {
            ((InviteSuccessHolder) holder).inviteResult.setText("邀约成功");
            ((InviteSuccessHolder) holder).invitePeifangPerson.setText("张不二");
            ((InviteSuccessHolder) holder).invitePeifangDate.setText("2016-12-25 12:00");
        } else if (holder instanceof InviteFailHolder) {
            ((InviteFailHolder) holder).inviteResult.setText("邀约失败");
            ((InviteFailHolder) holder).inviteObstruct.setText("邀约阻碍");
        } else if (holder instanceof PeifangHolder) {
            ((PeifangHolder) holder).inviteResult.setText("未邀约");
            ((PeifangHolder) holder).peifangPerson.setText("张不二");
            ((PeifangHolder) holder).customWish.setText("愿持续沟通");
            ((PeifangHolder) holder).visiableFund.setText("500万");
            ((PeifangHolder) holder).commEffect.setText("意向程度-高");
            ((PeifangHolder) holder).investObstruct.setText("接触时间短");
            ((PeifangHolder) holder).peifangAssess.setText("有效");
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout for this position's type and builds the matching holder.
        // Because getViewTypeCount reports the types, the list recycles only rows of the same
        // type, so a reused row's tag already holds the right holder subclass.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutItemResId(getItemViewType(position)), null);
            holder = getViewHolderInstance(getItemViewType(position));
            convertView.setTag(holder);
            initHolder(holder, convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled rows, so text left from another item is
        // overwritten.
        resetHolder(holder, getItem(position));

        // The else branch must reset the line to VISIBLE, because a recycled row may have been
        // used at position 0 and still have it hidden.
        if (position == 0) {
            holder.topLine.setVisibility(View.GONE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Maps a view type to a holder subclass, where 2 and 3 share PeifangHolder because they share
     * a layout. Values outside 0..3 return null, so getItemViewType must stay within this range.
     */
    private ViewHolder getViewHolderInstance(int itemViewType) {
        ViewHolder viewHolder = null;
        switch (itemViewType) {
            case 0:
                viewHolder = new InviteSuccessHolder();
                break;
            case 1:
                viewHolder = new InviteFailHolder();
                break;
            case 2:
                viewHolder = new PeifangHolder();
                break;
            case 3:
                viewHolder = new PeifangHolder();
                break;
        }
        return viewHolder;
    }

    /**
     * Returns 0 for types outside 0..3, and it must stay aligned with the holder switch above so
     * that initHolder finds the views it casts to.
     */
    private int getLayoutItemResId(int itemViewType) {
        int layoutId = 0;
        switch (itemViewType) {
            case 0:
                layoutId = R.layout.layout_list_item_invite_success;
                break;
            case 1:
                layoutId = R.layout.layout_list_item_invite_fail;
                break;
            case 2:
                layoutId = R.layout.layout_list_item_invite_peifang;
                break;
            case 3:
                layoutId = R.layout.layout_list_item_invite_peifang;
                break;
        }
        return layoutId;
    }

    @Override
    public int getViewTypeCount() {
        // 临时逻辑
        return 4;
    }

    /**
     * Example: positions 0, 4 and 8 get the success layout, position 5 the fail layout, and
     * positions 6 and 7 the peifang layout.
     */
    @Override
    public int getItemViewType(int position) {
        // 临时逻辑
        return position % getViewTypeCount();
    }

    /**
     * Holds the views common to all layouts, and because getView uses topLine directly, every row
     * layout must contain list_item_top_line.
     */
    private class ViewHolder implements XListViewHolder {
        public View topLine;
        public TextView datetime;
    }

    private class InviteSuccessHolder extends ViewHolder {
        public TextView inviteResult;
        public TextView invitePeifangDate;
        public TextView invitePeifangPerson;
    }

    private class InviteFailHolder extends ViewHolder {
        public TextView inviteResult;
        public TextView inviteObstruct;
    }

    /**
     * Used for both view type 2 and view type 3.
     */
    private class PeifangHolder extends ViewHolder {
        public TextView inviteResult;
        public TextView peifangPerson;
        public TextView customWish;
        public TextView visiableFund;
        public TextView commEffect;
        public TextView investObstruct;
        public TextView peifangAssess;
    }

}
