/*
 * Binds communication records (CommuWithID) into list rows by supplying the row layout, holder
 * creation, view lookup and per-item binding to its XListAdapter base. The constructor loads the
 * commu_type string array once, and resetHolder reads the contact-type label from it. getView lets
 * the base build the row, then hides the top divider line only on the first row.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.CommuBase;
import cn.dranevex.fso.crediteasemanager.network.bean.field.CommuWithID;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;

public class CommuListAdapter extends XListAdapter<CommuWithID> {

	/**
	 * 多选项
	 */
	private String[] commuType;

	public CommuListAdapter(Context context) {
		super(context);
		// Loaded once per adapter; resetHolder reads it at contact type minus one, so type 1 maps
		// to entry 0.
		commuType = context.getResources().getStringArray(R.array.commu_type);
	}

	@Override
	protected int getLayoutItemResId() {
		return R.layout.layout_list_item_commu;
	}

	@Override
	protected XListViewHolder getViewHolderInstance() {
		return new ViewHolder();
	}

	@Override
	protected void initHolder(XListViewHolder holder, View convertView) {
		((ViewHolder)holder).typeView =  (TextView) convertView.findViewById(R.id.commu_list_item_type_id);
		((ViewHolder)holder).datetime =  (TextView) convertView.findViewById(R.id.commu_list_item_datetime_id);
		((ViewHolder)holder).content =  (TextView) convertView.findViewById(R.id.commu_list_item_content_id);
		((ViewHolder)holder).result = (TextView) convertView.findViewById(R.id.commu_list_item_result_id);
		((ViewHolder)holder).difficult = (TextView) convertView.findViewById(R.id.commu_list_item_invest_difficult_id);
	}

	@Override
	protected void resetHolder(XListViewHolder holder, CommuWithID item) {
		// Type 106 gets a fixed label and never touches the array. Any other type must lie between
		// 1 and the array length, for example type 3 reads commuType[2].
		int type= item.getContactType();
		if(106 == type){
			((ViewHolder)holder).typeView.setText("系统自动生成");
		}else{
			((ViewHolder)holder).typeView.setText(commuType[item.getContactType()-1]);
		}
		((ViewHolder)holder).datetime.setText(TimeUtil.formatDateWithDay(item.getContactStime()));
		((ViewHolder)holder).content.setText(item.getContactDesc().trim());
		// The effect and barrier views are cleared when the item carries no value.
		if (item.getContactEffect() != null) {
			((ViewHolder)holder).result.setText(CommuBase.getEffectText(item.getContactEffect()));
		} else {
			((ViewHolder)holder).result.setText("");
		}
		if (item.getContactBarri() != null) {
			((ViewHolder)holder).difficult.setText(CommuBase.getBarriText(item.getContactBarri()));
		} else {
			((ViewHolder)holder).difficult.setText("");
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base builds or recycles the row and binds it before the divider is adjusted here.
		View view = super.getView(position, convertView, parent);
		// Both branches set visibility because a recycled row keeps whatever visibility it had at
		// its earlier position, so a first row reused further down must show its line again.
		if(position==0)view.findViewById(R.id.commu_list_item_top_line).setVisibility(View.GONE);
		else view.findViewById(R.id.commu_list_item_top_line).setVisibility(View.VISIBLE);
		return view;
	}

	/**
	 * Caches the five text views found once in initHolder, so resetHolder can bind them without
	 * looking them up on each call.
	 */
	private class ViewHolder implements XListViewHolder{
		private TextView typeView;
		private TextView datetime;
		private TextView content;
		private TextView result;
		private TextView difficult;
	}
	
}
