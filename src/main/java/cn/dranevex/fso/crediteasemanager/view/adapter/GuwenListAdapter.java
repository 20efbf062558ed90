/*
 * Binds a list of GuwenBean to rows of a layout the caller chooses, which must contain guwen_name
 * and guwen_choose. setDatas replaces the list and refreshes the view, and getView reuses rows
 * through a ViewHolder stored as the view tag.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.GuwenBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 顾问列表: one row per adviser, showing the name; the row's "choose" mark is shown by the
 * screen when the row is picked.
 */
public class GuwenListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private int mLayoutResId;
    /**
     * Starts empty, so the list shows no rows before setDatas is called; a later null is also
     * counted as empty by getCount.
     */
    private List<GuwenBean> mDatas = new ArrayList<GuwenBean>();

    public GuwenListAdapter(Context context, int layoutResId) {
        mInflater = LayoutInflater.from(context);
        mLayoutResId = layoutResId;
    }

    public void setDatas(List<GuwenBean> datas) {
        // Keeps the caller's list object itself, so later changes to that list show only after
        // another notifyDataSetChanged.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent without attaching gives the row the parent's layout
            // parameters; the ListView attaches the row itself.
            convertView = mInflater.inflate(mLayoutResId, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.guwen_name);
            holder.choose = convertView.findViewById(R.id.guwen_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(mDatas.get(position).getName());
        // Every bind hides the mark, so a recycled row never keeps the mark from the bean it
        // showed before.
        holder.choose.setVisibility(View.GONE);
        return convertView;
    }

    public static class ViewHolder {
        public TextView name;
        public View choose;
    }
}
