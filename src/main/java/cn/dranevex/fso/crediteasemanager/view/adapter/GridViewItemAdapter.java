/*
 * Builds the home grid menu from GridViewItem's fixed list of entries, leaving out any entry whose
 * string id was registered through setItemNameHidden. The hidden ids and itemSize are static and
 * shared by every instance, and filtering happens only once in the constructor, so ids must be
 * hidden before an adapter is created. The three boolean flags decide which entries show a red
 * badge. getView builds a new BadgeTextView for each position.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.GridViewItem;
import cn.dranevex.fso.crediteasemanager.widget.BadgeTextView;

import java.util.ArrayList;
import java.util.List;

public class GridViewItemAdapter extends BaseAdapter {

    private ArrayList<GridViewItem> optionsList;
    private Context mContext;
    /**
     * Starts at the total number of entries and drops by one for each hidden id. It is kept apart
     * from getCount, which reports the entries actually held in optionsList.
     */
    private static int itemSize = GridViewItem.mInfoText.length;
    private static List<Integer> idList = new ArrayList<>();
    private boolean isMyMessageChange;
    private boolean isClientCountMessageChange;
    private boolean isAppointmentCountMessageChange;

    public GridViewItemAdapter(Context context, boolean isMyMessageChange, boolean isClientCountMessageChange, boolean isAppointmentCountMessageChange) {
        this.mContext = context;
        this.isMyMessageChange = isMyMessageChange;
        this.isClientCountMessageChange = isClientCountMessageChange;
        this.isAppointmentCountMessageChange = isAppointmentCountMessageChange;
        initData();
    }


    /**
     * Only replaces the flags; rows already drawn keep their badges until getView runs for them
     * again.
     */
    public void setData(boolean isMyMessageChange, boolean isClientCountMessageChange, boolean isAppointmentCountMessageChange) {
        this.isMyMessageChange = isMyMessageChange;
        this.isClientCountMessageChange = isClientCountMessageChange;
        this.isAppointmentCountMessageChange = isAppointmentCountMessageChange;
    }

    /**
     * 初始化信息项。
     */
    private void initData() {
        this.optionsList = new ArrayList<>();
        // Each index of GridViewItem.mInfoText becomes one entry, in order. For example, five
        // texts with one hidden id leave four entries.
        for (int i = 0; i < GridViewItem.mInfoText.length; i++) {
            GridViewItem option = new GridViewItem(i);
            if (!idList.contains(option.getOptionName())) // 未隐藏的项加进来
                optionsList.add(option);
        }
    }

    public int getCount() {
        return optionsList.size();
    }

    public Object getItem(int position) {
        return optionsList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BadgeTextView mBadgeTextView = new BadgeTextView(mContext);
        boolean isShowRedHot = false;
        // Only three entries can get a badge, each tied to its own flag: invest to the client
        // count flag, my message to the message flag, and new product to the appointment flag.
        if (optionsList.get(position).getOptionName() == R.string.main_invest && isClientCountMessageChange
                || optionsList.get(position).getOptionName() == R.string.main_my_message && isMyMessageChange
                || optionsList.get(position).getOptionName() == R.string.main_new_product && isAppointmentCountMessageChange) {
            isShowRedHot = true;
        }
        boolean isNotWaitItem = optionsList.get(position).getOptionName() != R.string.main_app_wait;
        mBadgeTextView.setData(optionsList.get(position), isShowRedHot, isNotWaitItem);
        return mBadgeTextView;
    }

    public static int getItemSize() {
        return itemSize;
    }

    public static void setItemSize(int size) {
        itemSize = size;
    }

    /**
     * A positive id hides that entry and lowers itemSize. Zero or a negative value clears the
     * hidden list and leaves itemSize unchanged. Passing the same id twice adds it twice and
     * lowers itemSize twice.
     */
    public static void setItemNameHidden(int stringId) {
        if (stringId > 0) {
            itemSize--;
            idList.add(stringId);
        } else {
            idList.clear();
        }
    }
}
