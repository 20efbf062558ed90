/*
 * Shows team members through XListAdapter's holder hooks. getLayoutItemResId and
 * getViewHolderInstance supply the row layout and holder, initHolder finds the name and count
 * views once per inflated row, and resetHolder fills them from each TeamMembers item.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.TeamMembers;
import cn.dranevex.fso.crediteasemanager.util.SpannableUtils;

public class MyTeamAdapter extends XListAdapter<TeamMembers> {

    public MyTeamAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.list_item_team_mate;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).name = (TextView) convertView.findViewById(R.id.team_mate_item_name);
        ((ViewHolder) holder).newCount = (TextView) convertView.findViewById(R.id.team_mate_item_custom_count);
    }

    @Override
    protected void resetHolder(XListViewHolder holder, TeamMembers teamMates) {
        ((ViewHolder) holder).name.setText(teamMates.getUserName());
        // The client count is inserted into a string resource. The colour span then runs from
        // index 1 to length minus 2, so it depends on that resource's wording: a 6-character text
        // gets the span from 1 to 4.
        String txt = mContext.getResources().getString(R.string.invest_team_count_person_num,teamMates.getClientCount());
        ((ViewHolder) holder).newCount.setText(SpannableUtils.setTextForeground(txt, 1, txt.length() - 2, Color.parseColor("#1e76ec")));
    }

    private static class ViewHolder implements XListViewHolder {
        TextView name;
        TextView newCount;
    }
}
