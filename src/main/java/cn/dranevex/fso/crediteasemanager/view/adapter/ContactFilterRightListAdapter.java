package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;

import java.util.List;

/**
 * 类说明：右侧筛选栏list适配器. Each item is a string resource id, shown as the row text; the
 * selected row is highlighted.
 */
public class ContactFilterRightListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Integer> typeList;
	private Context mContext;

	/**
	 * -1 means no row is selected.
	 */
	private int mSelectedPosition = -1;

	public ContactFilterRightListAdapter(Context context, List<Integer> typeDatas) {
		this.typeList = typeDatas;
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void setSelectedPosition(int position) {
		mSelectedPosition = position;
	}

	@Override
	public int getCount() {
		return typeList.size();
	}

	@Override
	public Object getItem(int position) {
		return typeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.contact_filter_left_list_item, parent, false);
			viewHolder.contactFilterTv = (TextView) convertView
					.findViewById(R.id.contact_filter_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		convertView.setBackgroundResource(R.drawable.bg_color_9_item_selector);
		viewHolder.contactFilterTv.setTextColor(mContext.getResources().getColor(
				position == mSelectedPosition ? R.color.color1 : R.color.color6));
		viewHolder.contactFilterTv.setText(typeList.get(position));
		return convertView;
	}

	public static class ViewHolder {
		TextView contactFilterTv;
	}
}
