/*
 * Binds InvestTrend entries into rows with an icon, a content line and a time through XListAdapter
 * hooks. The content highlights the first occurrence of the user name as a clickable blue span.
 * The time is reformatted from a full timestamp to hour and minute. The icon is chosen as
 * reminder, birthday or other, in that order.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestTrend;
import cn.dranevex.fso.crediteasemanager.util.SpannableUtils;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;

/**
 * 类说明：联系人活动动态列表适配器
 */

public class ContactInvestTrendListAdapter extends XListAdapter<InvestTrend> {

	public ContactInvestTrendListAdapter(Context context) {
		super(context);
	}

	/**
	 * Every row reports enabled, so each one can receive clicks.
	 */
	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	protected int getLayoutItemResId() {
		return R.layout.layout_list_item_invest_trend_3;
	}

	@Override
	protected XListViewHolder getViewHolderInstance() {
		return new ViewHolder();
	}

	@Override
	protected void initHolder(XListViewHolder holder, View convertView) {

		((ViewHolder) holder).type = (ImageView) convertView
				.findViewById(R.id.contact_invest_trend_list_item_type_icon_id);
		((ViewHolder) holder).content = (TextView) convertView
				.findViewById(R.id.contact_invest_trend_list_item_content_id);
		((ViewHolder) holder).time = (TextView) convertView
				.findViewById(R.id.contact_invest_trend_list_item_time_id);
	}

	@Override
	protected void resetHolder(XListViewHolder holder, InvestTrend item) {
		String content = item.getContent();
		String userName = item.getUserName();
		if (userName != null) {
			// indexOf finds only the first match; for content "xabcy" and user name "abc" the
			// index is 1 and the span covers 1 to 4.
			int index = content.indexOf(userName);
			if (index != -1) {
				// No listener is passed, so the span is coloured blue but gets no click handler
				// from here.
				SpannableString sp = SpannableUtils.setClickable(content,
						index, userName.length() + index,
						Color.rgb(0, 0, 255), null);
				((ViewHolder) holder).content.setText(sp);
			} else {
				((ViewHolder) holder).content.setText(content);
			}
		} else {
			((ViewHolder) holder).content.setText(content);
		}
		// The stored text is parsed with the full date-time pattern and shown as HH:mm, so a time
		// part of 09:05:30 shows 09:05.
		String time = item.getCreateTime();
		((ViewHolder) holder).time.setText(TimeUtil.transform(
				"yyyy-MM-dd kk:mm:ss", time, "HH:mm"));
		// A non-empty reminder id wins over the title check, so a reminder whose title mentions a
		// birthday still shows the reminder icon.
		if (!TextUtils.isEmpty(item.getReminderId())) {
			((ViewHolder) holder).type
					.setImageResource(R.drawable.calendar_type_prompt); // 提醒
		} else if (!TextUtils.isEmpty(item.getTitle())
				&& item.getTitle().contains("生日")) {
			((ViewHolder) holder).type
					.setImageResource(R.drawable.calendar_type_birth); // 生日
		} else {
			((ViewHolder) holder).type
					.setImageResource(R.drawable.calendar_type_other); // 日程安排
		}
	}

	/**
	 * Holds the icon and two text views found in initHolder, which resetHolder fills for each
	 * item.
	 */
	private class ViewHolder implements XListViewHolder {
		private ImageView type;
		private TextView content;
		private TextView time;
	}

}
