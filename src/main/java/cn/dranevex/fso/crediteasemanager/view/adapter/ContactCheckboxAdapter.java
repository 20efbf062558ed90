/*
 * Shows a fixed array of strings as checkbox rows, keeping a parallel boolean array with one entry
 * per value. getView copies that array into each checkbox. setCheckedChange toggles entries with a
 * rule that the last value excludes all others, and checkedItems joins the checked labels with
 * commas. The layout id passed in must contain contact_checkbox_value_id.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import cn.dranevex.fso.crediteasemanager.R;

public class ContactCheckboxAdapter extends ArrayAdapter<String> {

	private int mLayoutId;
	private final String[] mDatas;
	private boolean[] mChecked;

	/**
	 * 
	 * @param context
	 * @param textViewResourceId
	 * @param values
	 *            checkbox group contain values
	 */
	public ContactCheckboxAdapter(Context context, int textViewResourceId,
			String[] values) {
		// Only the layout id goes to ArrayAdapter, so its own list stays empty; getCount and
		// getItem are overridden to read mDatas instead.
		super(context, textViewResourceId);
		mLayoutId = textViewResourceId;
		mDatas = values;
		// Every value starts unchecked; a null values array throws here.
		mChecked = new boolean[values.length];
	}

	@Override
	public int getCount() {
		int count = 0;
		try {
			count = mDatas.length;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public String getItem(int position) {
		String value = null;
		try {
			// An out-of-range position prints the stack trace and returns null instead of
			// throwing.
			value = mDatas[position];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		public CheckBox checkbox;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(mLayoutId, null);
			ViewHolder holder = new ViewHolder();
			holder.checkbox = (CheckBox) convertView
					.findViewById(R.id.contact_checkbox_value_id);
			convertView.setTag(holder);
		}
		// The checkbox state is reapplied from mChecked on every bind. Nothing here writes it
		// back, so mChecked changes only through setChecked or setCheckedChange.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.checkbox.setText(mDatas[position]);
		holder.checkbox.setChecked(mChecked[position]);
		return convertView;
	}

	/**
	 * Example: values {A,B,C} with checks {true,false,true} give "A,C"; with nothing checked the
	 * result is an empty string.
	 */
	public String checkedItems() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < mChecked.length; i++) {
			if (mChecked[i]) {
				sb.append(mDatas[i]);
				sb.append(',');
			}
		}
		// 删除最后的逗号
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	/**
	 * Stores the given array reference itself and does not refresh the list. getView indexes it by
	 * position, so it needs at least as many entries as values.
	 */
	public void setChecked(boolean[] mChecked) {
		this.mChecked = mChecked;
	}

	public boolean[] getChecked() {
		return this.mChecked;
	}

	/**
	 * Flips one entry. If the last entry becomes checked, all others are cleared; if another entry
	 * becomes checked, the last is cleared. With four values, checking 3 clears 0 to 2, and
	 * checking 1 clears 3. Unchecking leaves the rest alone. A bad position is caught and printed
	 * with no refresh.
	 */
	public void setCheckedChange(int position) {
		try {
			this.mChecked[position] = this.mChecked[position] ? false : true;
			if (position == mChecked.length - 1 && mChecked[position]) {
				for (int i = 0; i < mChecked.length - 1; i++) {
					mChecked[i] = false;
				}
			} else if (position != mChecked.length - 1 && mChecked[position]) {
				mChecked[mChecked.length - 1] = false;
			}
			this.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
