/*
 * Base list adapter built on the view holder pattern. Subclasses supply a row layout, a holder
 * object, a one-time binding of holder fields to the inflated row, and a per-row fill from one
 * data item. getView inflates and tags a row only when no recycled view is given, then always
 * calls resetHolder with the item for the position. setDatas stores the list by reference and does
 * not notify the list view, so callers call notifyDataSetChanged afterwards.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class XListAdapter<T> extends BaseAdapter {
    protected List<T> mDatas;
    protected Context mContext;

    public XListAdapter(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null data list counts as empty, and any failure reading the size is printed and also
        // yields 0.
        int size = 0;
        if (mDatas != null) {
            try {
                size = mDatas.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    @Override
    public T getItem(int position) {
        // A null list or an out-of-range position gives null instead of an exception, so
        // resetHolder implementations may receive a null item.
        T item = null;
        if (mDatas != null) {
            try {
                item = mDatas.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    protected abstract int getLayoutItemResId();

    /**
     * Returns the layout resource id itself, not the id of a view inside the layout.
     */
    public int getLayoutItemRootId() {
        return getLayoutItemResId();
    }

    protected abstract XListViewHolder getViewHolderInstance();

    protected abstract void initHolder(XListViewHolder holder, View convertView);

    protected abstract void resetHolder(XListViewHolder holder, T t);

    public void setDatas(List<T> datas) {
        this.mDatas = datas;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        XListViewHolder holder = null;
        // A recycled convertView already carries the holder in its tag from when it was first
        // inflated here, so initHolder runs once per row view rather than once per bind.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(getLayoutItemResId(), null);

            // 获取 holder
            holder = getViewHolderInstance();
            // 设置上 Holder树形结构后，后续可重用
            convertView.setTag(holder);

            // 初始化 Holder 内各控件
            initHolder(holder, convertView);

        } else {
            // 取得 Holder
            holder = (XListViewHolder) convertView.getTag();
        }

        // 重新初始化内容
        resetHolder(holder, getItem(position));
        return convertView;
    }
}
