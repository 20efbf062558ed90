/*
 * Builds grid items for either the top or the bottom option set. Each option is created by index
 * from its class's mInfoText array, and any option whose name appears in the shared static idList
 * is skipped. Because itemSize and idList are static and only read when the list is built,
 * setItemNameHidden must be called before an adapter is constructed. Adapters built earlier keep
 * the list they already made. getView creates a new MineBadgeTextView on each call.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.dranevex.fso.crediteasemanager.network.bean.field.MineBottomGridViewItem;
import cn.dranevex.fso.crediteasemanager.network.bean.field.MineGridViewItem;
import cn.dranevex.fso.crediteasemanager.network.bean.field.MineTopGridViewItem;
import cn.dranevex.fso.crediteasemanager.widget.MineBadgeTextView;

import java.util.ArrayList;
import java.util.List;

public class MineGridViewItemAdapter extends BaseAdapter {

    /**
     * Shared by all instances. It starts at the top option count and drops by one for each
     * positive id passed to setItemNameHidden. It is never recomputed from optionsList, so it
     * counts calls, not distinct hidden options.
     */
    private static int itemSize = MineTopGridViewItem.mInfoText.length;
    /**
     * Holds hidden option ids, shared by all instances. It is compared with each option's
     * getOptionName() while the list is built.
     */
    private static List<Integer> idList = new ArrayList<>();

    public enum MineGridViewType {TopType, BottomType}

    private Context mContext;
    private ArrayList<MineGridViewItem> optionsList;


    public MineGridViewItemAdapter(Context context, MineGridViewType type)
    {
        mContext = context;
        initData(type);
    }

    /**
     * Only TopType and BottomType fill the list. A null type leaves it empty, so getCount returns
     * 0.
     */
    private void initData(MineGridViewType type)
    {
        optionsList = new ArrayList<>();
        if (MineGridViewType.TopType.equals(type))
        {
            for (int i = 0; i < MineTopGridViewItem.mInfoText.length; i++)
            {
                MineTopGridViewItem option = new MineTopGridViewItem(i);
                // An option is kept only when no stored id equals its name value.
                if (!idList.contains(option.getOptionName())){
                    optionsList.add(option);
                }
            }
        }
        else if (MineGridViewType.BottomType.equals(type))
        {
            for (int i = 0; i < MineBottomGridViewItem.mInfoText.length; i++)
            {
                MineBottomGridViewItem option = new MineBottomGridViewItem(i);
                if (!idList.contains(option.getOptionName())){
                    optionsList.add(option);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return optionsList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so a row view is built for every position drawn and none is
        // recycled.
        final MineBadgeTextView mMineBadgeTextView = new MineBadgeTextView(mContext);
        MineGridViewItem option = optionsList.get(position);
        mMineBadgeTextView.setData(option, false);

        return mMineBadgeTextView;
    }

    public static int getItemSize() {
        return itemSize;
    }

    public static void setItemSize(int itemSize) {
        MineGridViewItemAdapter.itemSize = itemSize;
    }

    /**
     * A positive id is always appended and lowers itemSize, so the same id passed twice lowers it
     * by two. Zero or a negative id clears the list but does not restore itemSize: after two hides
     * it stays at length minus 2.
     */
    public static void setItemNameHidden(int resId){
        if (resId > 0) {
            setItemSize(getItemSize() - 1);
            idList.add(resId);
        } else {
            idList.clear();
        }
    }
}
