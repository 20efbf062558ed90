/*
 * Marker type with no members, for the row holders that XListAdapter keeps in view tags.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

public interface XListViewHolder {
}
