/*
 * Lists customer-source strings, one per row. The row whose text equals the custom_marking_title
 * string shows an arrow, and every other row hides it.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.CustomFromActivity;

import java.util.List;

/**
 * 客户来源
 */
public class CustomFromAdapter extends BaseAdapter {

    /**
     * The constructor needs a CustomFromActivity, which supplies both the inflater and the
     * resources.
     */
    private CustomFromActivity mContext;
    private List<String> formList;
    private LayoutInflater mInflater;
    Drawable rightDrawable;
    private String makingStr;

    public CustomFromAdapter(CustomFromActivity context, List<String> list) {
        this.mContext = context;
        this.formList = list;
        mInflater = LayoutInflater.from(mContext);
        rightDrawable = context.getResources().getDrawable(R.drawable.icon_custom_from_clcik);
        // Each row's text is compared with this string to decide whether its arrow shows.
        makingStr = context.getResources().getString(R.string.custom_marking_title);
    }

    @Override
    public int getCount() {
        return formList.size();
    }

    @Override
    public Object getItem(int position) {
        return formList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Read before any view work, so an out-of-range position throws here.
        final String fromStr = formList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.custom_from_list_item, null);
            holder.fromSourceTv = (TextView) convertView.findViewById(R.id.custom_from_tv);
            holder.arrowView = (FrameLayout) convertView.findViewById(R.id.custom_from_arrow_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.arrowView.setVisibility(View.GONE);
        }
        holder.fromSourceTv.setText(fromStr);
        // A case-sensitive exact match shows the arrow; other rows use INVISIBLE rather than GONE,
        // so the arrow still takes up its space.
        if (makingStr.equals(fromStr)) {
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public static class ViewHolder {
        TextView fromSourceTv;
        FrameLayout arrowView;
    }

}
