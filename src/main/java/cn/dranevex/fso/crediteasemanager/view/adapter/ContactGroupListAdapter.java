/*
 * Binds a list of contacts to the rows of a pinned-section list, each row showing a name, a
 * picture and SMS and call buttons. The list comes in through setDatas and is read by getCount,
 * getItem and getView; until it is set, the count is zero. The row type decides the look: an ITEM
 * row shows all controls on white, while a SECTION row hides everything but the name, is gray,
 * pinned and not clickable. getItemViewType reports ITEM for every position.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.view.adapter.TypeItem.ItemType;

import com.hb.views.PinnedSectionListView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ContactGroupListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private Context mContext;

    /**
     * Loads each contact's picture into its row icon from the picture path.
     */
    private BitmapUtils mBitmapUtils;

    private List<ContactWithID> mDatas;

    public ContactGroupListAdapter(Context context) {
        mContext = context;
        mBitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getViewTypeCount() {
        // Android requires getItemViewType to return values from 0 up to one less than this count,
        // and keeps separate recycled views per type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is passed around as an ordinal, which the other methods turn back into an
        // ItemType with ItemType.valueOf.
        ItemType result = ItemType.ITEM;
        return result.ordinal();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // PinnedSectionListView keeps rows of this type pinned at the top while scrolling.
        return ItemType.valueOf(viewType) == ItemType.SECTION;
    }

    @Override
    public boolean isEnabled(int position) {
        ItemType type = ItemType.valueOf(getItemViewType(position));

        // Section header rows cannot be clicked.
        return type != ItemType.SECTION;
    }

    @Override
    public int getCount() {
        int result = 0;
        // Before setDatas is called mDatas is null; the caught exception then leaves the count at
        // 0.
        try {
            result = mDatas.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public ContactWithID getItem(int position) {
        ContactWithID result = null;
        // A null list or an out-of-range position is caught and yields null.
        try {
            result = (ContactWithID) mDatas.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated once and its child views are cached in a ViewHolder kept as the
        // row's tag; recycled rows reuse that holder.
        if (convertView == null) {
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_list_item_contact_group, null);
            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.icon = (ImageView) convertView.findViewById(R.id.contact_list_item_icon_id);
            holder.name = (TextView) convertView.findViewById(R.id.contact_list_item_name_id);
            holder.hintNew = (TextView) convertView.findViewById(R.id.contact_list_item_hint_new_id);
            holder.state = (TextView) convertView.findViewById(R.id.contact_list_item_state_id);
            holder.sms = (ImageView) convertView.findViewById(R.id.contact_list_item_sms_id);
            holder.phone = (ImageView) convertView.findViewById(R.id.contact_list_item_phone_id);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The name is set for both row types; the remaining fields depend on the type.
        ContactWithID info = getItem(position);
        holder.name.setText(info.getClientName());

        ItemType type = ItemType.valueOf(getItemViewType(position));
        setVisibilities(holder, type);
        if (type == ItemType.SECTION) {
            convertView.setBackgroundColor(mContext.getResources().getColor(android.R.color.darker_gray));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));

            String picPath = info.getClientPicPath();
            // With no picture path the icon is cleared.
            if (picPath != null) {
                mBitmapUtils.display(holder.icon, picPath);
            } else {
                holder.icon.setImageDrawable(null);
            }

            // Listeners are recreated on every bind, so a recycled row contacts the number of the
            // contact it now shows, not the one it was first built for.
            final String phone = info.getClientMobile();
            holder.sms.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SampleApplicationLike.showCallSendDialog(mContext, SampleApplicationLike.ConnectWay.SMS, phone);
                }
            });
            holder.phone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SampleApplicationLike.showCallSendDialog(mContext, SampleApplicationLike.ConnectWay.PHONE, phone);
                }
            });
        }

        return convertView;
    }

    private void setVisibilities(ViewHolder holder, ItemType type) {
        // Any type not matched below keeps the controls hidden.
        int visibilities = View.GONE;

        switch (type) {
        case ITEM:
            visibilities = View.VISIBLE;
            break;
        case SECTION:
            visibilities = View.GONE;
            break;
        default:
            break;
        }

        // Only the name stays visible on section rows.
        holder.icon.setVisibility(visibilities);
        holder.hintNew.setVisibility(visibilities);
        holder.phone.setVisibility(visibilities);
        holder.sms.setVisibility(visibilities);
        holder.state.setVisibility(visibilities);
    }

    private class ViewHolder {
        private ImageView icon;
        private TextView name, hintNew, state;
        private ImageView phone, sms;
    }

    /**
     * Stores the list by reference and does not notify, so the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setDatas(List<ContactWithID> datas) {
        mDatas = datas;
    }

}
