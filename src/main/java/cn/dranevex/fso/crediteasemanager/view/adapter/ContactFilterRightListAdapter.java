/*
 * Reuses ContactFilterLeftListAdapter unchanged for the right-hand filter list; the constructor
 * only forwards the context and the list of string resource ids.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;

import java.util.List;

/**
 * 类说明：右侧筛选栏list适配器. Each item is a string resource id, shown as the row text with the
 * selected row highlighted, as in the left list (the right list holds no "open" entry).
 */
public class ContactFilterRightListAdapter extends ContactFilterLeftListAdapter {

	public ContactFilterRightListAdapter(Context context, List<Integer> typeDatas) {
		super(context, typeDatas);
	}
}
