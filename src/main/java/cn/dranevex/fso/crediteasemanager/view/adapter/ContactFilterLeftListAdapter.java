/*
 * Renders the left filter column, where each item is a string resource id used directly as the row
 * text. mSelectedPosition, set from outside, picks the highlight text colour. The item whose id
 * equals contact_list_fitler_open_txt also gets a right arrow and a background that depend on
 * selection.
 */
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
 * 类说明：左侧筛选栏list适配器
 */
public class ContactFilterLeftListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Integer> typeList;
	private Context mContext;

	/**
	 * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
	 */
	private int mSelectedPosition = -1;

	public ContactFilterLeftListAdapter(Context context, List<Integer> typeDatas) {
		this.typeList = typeDatas;
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Only stores the index; rows show the change on their next getView, for example after
	 * notifyDataSetChanged.
	 */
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
		// setCompoundDrawablePadding takes pixels, so this gap does not scale with screen density.
		viewHolder.contactFilterTv.setCompoundDrawablePadding(10);
		// Every branch below sets colour, background and drawable explicitly, because recycled
		// rows keep the look of their earlier position.
		if (position == mSelectedPosition) {
			// change text color
			viewHolder.contactFilterTv.setTextColor(mContext.getResources()
					.getColor(R.color.color1));
		} else {
			viewHolder.contactFilterTv.setTextColor(mContext.getResources()
					.getColor(R.color.color6));
		}
		// set arrow icon for the "open" filter item
		if (R.string.contact_list_fitler_open_txt == (typeList.get(position))) {
			// When selected, the open item gets the color13 background and a blue arrow; otherwise
			// it gets the selector background and a black arrow.
			if (position == mSelectedPosition) {
				// change background color
				convertView.setBackgroundResource(R.color.color13);
				viewHolder.contactFilterTv
						.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.arrow_blue_right, 0);
			} else {
				convertView.setBackgroundResource(R.drawable.bg_color_9_item_selector);
				viewHolder.contactFilterTv
						.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.arrow_black_right, 0);
			}
		} else {
			// Other items get the selector background and no drawable, which clears an arrow left
			// by a recycled open row.
			convertView.setBackgroundResource(R.drawable.bg_color_9_item_selector);
			viewHolder.contactFilterTv.setCompoundDrawablesWithIntrinsicBounds(
					0, 0, 0, 0);
		}
		// setText(int) resolves the value as a string resource id.
		viewHolder.contactFilterTv.setText((typeList.get(position)));

		return convertView;
	}

	public static class ViewHolder {
		TextView contactFilterTv;

	}
}
