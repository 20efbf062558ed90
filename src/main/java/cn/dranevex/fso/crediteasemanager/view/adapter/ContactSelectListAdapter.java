/*
 * Backs a contact-picker list: each row shows a contact's avatar and name, and tapping it returns
 * that contact to the calling screen and closes it. getView inflates or reuses a row, binds its
 * swipe state through mItemManger, fills it in resetHolder, and then picks which bottom separator
 * to show. Swipe is turned off on every row, but the SwipeItemMangerInterface methods are still
 * forwarded to the shared SwipeItemMangerImpl.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.iamgecache.CircleTransform;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.util.DoubleUtils;
import cn.dranevex.fso.crediteasemanager.util.UrlUtil;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.Attributes;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeItemMangerImpl;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeItemMangerInterface;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * Suppresses the lint warning for getView inflating rows with a null parent.
 */
@SuppressLint("InflateParams")
public class ContactSelectListAdapter extends XListAdapter<ContactWithID> implements
        SwipeItemMangerInterface {

    /**
     * The click handler casts this to Activity, so the adapter must be built with an Activity
     * context or a tap throws ClassCastException.
     */
    private Context mContext;
    /**
     * Holds the open or closed swipe state by position; every SwipeItemMangerInterface method
     * below reads or changes it.
     */
    private SwipeItemMangerImpl mItemManger;
    /**
     * One CircleTransform instance is reused for every avatar load.
     */
    private Transformation transform;
    private static boolean isSelectContact = false;

    /**
     * Sets the manager to Single mode and clears any open items before any row is bound.
     */
    public ContactSelectListAdapter(Context context, Fragment fragment) {
        super(context);
        this.mContext = context;
        transform = new CircleTransform();
        this.mItemManger = new SwipeItemMangerImpl(this);
        setMode(Attributes.Mode.Single);
        mItemManger.closeAllItems();// 关闭所有已展开的项
    }

    @Override
    public int getLayoutItemResId() {
        return R.layout.layout_list_item_contact_select;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    /**
     * Caches each row's child views once in initHolder, so recycled rows skip findViewById.
     */
    private class ViewHolder implements XListViewHolder {
        private ImageView icon;
        private TextView name;
        private ImageView sms, phone, star;
        private ImageView label, visible, jigou;//标记，可见。
        private TextView starTv, invalidTv;
        private SwipeLayout layoutView;
        private View notLastSper;//不是底部的分割线
        private View lastSper;//底部的分割线
        private ImageView mLevel;
        private ViewGroup markLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(getLayoutItemResId(), null);
            // The holder is stored as the tag before initHolder fills it; the else branch reads it
            // back from a recycled view.
            mHolder = (ViewHolder) getViewHolderInstance();
            convertView.setTag(mHolder);
            initHolder(mHolder, convertView);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // 绑定滑动状态
        mItemManger.bind(convertView, position);
        // Swipe state is bound before the row's contents are reset, so the recycled layout is tied
        // to its new position first.
        ContactWithID item = getItem(position);
        resetHolder(mHolder, item);
        // 设置item底部的底线
        if (position == getCount() - 1) {
            mHolder.notLastSper.setVisibility(View.GONE);
            mHolder.lastSper.setVisibility(View.VISIBLE);
        } else {
            mHolder.notLastSper.setVisibility(View.VISIBLE);
            mHolder.lastSper.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    protected void initHolder(XListViewHolder xviewholder, View convertView) {
        ViewHolder mHolder = (ViewHolder) xviewholder;
        // The row's root view must be a SwipeLayout, or this cast fails.
        mHolder.layoutView = (SwipeLayout) convertView;
        mHolder.icon = (ImageView) convertView
                .findViewById(R.id.contact_list_item_icon_id);
        mHolder.name = (TextView) convertView
                .findViewById(R.id.contact_list_item_name_id);
        mHolder.star = (ImageView) convertView.findViewById(R.id.contact_list_item_star);
        mHolder.label = (ImageView) convertView.findViewById(R.id.contact_list_item_label);
        mHolder.visible = (ImageView) convertView.findViewById(R.id.contact_list_item_visible);
        mHolder.jigou = (ImageView) convertView.findViewById(R.id.contact_list_item_jigou);
        mHolder.mLevel = (ImageView) convertView.findViewById(R.id.contact_list_item_level_id);
        mHolder.starTv = (TextView) convertView.findViewById(R.id.star_text);
        mHolder.invalidTv = (TextView) convertView.findViewById(R.id.invalid_text);
        mHolder.sms = (ImageView) convertView
                .findViewById(R.id.contact_list_item_sms_id);
        mHolder.phone = (ImageView) convertView
                .findViewById(R.id.contact_list_item_phone_id);
        mHolder.layoutView.setClickToClose(true);
        mHolder.notLastSper = convertView.findViewById(R.id.item_not_last);
        mHolder.lastSper = convertView.findViewById(R.id.item_last);
        mHolder.markLayout = (ViewGroup) convertView.findViewById(R.id.contact_list_item_mark_layout);
    }

    @Override
    protected void resetHolder(XListViewHolder xviewholder, final ContactWithID item) {
        ViewHolder mHolder = (ViewHolder) xviewholder;
        // Cancels any pending avatar load on this recycled ImageView, so an older request cannot
        // paint another contact's picture here.
        Picasso.with(mContext).cancelRequest(mHolder.icon);
        // 设置默认头像
        if (item.getClientType() == 1) {
            mHolder.icon.setImageResource(R.drawable.icon_contact_jigou_default);
        } else {
            mHolder.icon.setImageResource(R.drawable.portrait_default);
        }
        mHolder.invalidTv.setVisibility(View.VISIBLE);
        mHolder.starTv.setVisibility(View.VISIBLE);
        mHolder.star.setVisibility(View.GONE);
        mHolder.visible.setVisibility(View.GONE);
        mHolder.label.setVisibility(View.GONE);
        mHolder.name.setText(item.getClientName());
        String iconPath = item.getClientPicPath();
        // Loads only when the path is non-null and not blank; a path of only spaces leaves the
        // default image in place.
        if (iconPath != null && !"".equals(iconPath.trim())) {
            // The path goes through UrlUtil.transferUrl, and the request is tagged with mContext,
            // so Picasso can pause or cancel all of this screen's loads by that tag.
            Picasso.with(mContext).load(UrlUtil.transferUrl(iconPath)).tag(mContext).placeholder(R.drawable.portrait_default)
                    .error(R.drawable.portrait_default).transform(transform).into(mHolder.icon);
        }
        // With swipe turned off, the row reacts only to taps on its surface view.
        mHolder.layoutView.setSwipeEnabled(false);
        //不能滑动
        mHolder.sms.setVisibility(View.GONE);
        mHolder.phone.setVisibility(View.GONE);
        mHolder.star.setVisibility(View.GONE);
        mHolder.mLevel.setVisibility(View.GONE);
        mHolder.jigou.setVisibility(View.GONE);
        mHolder.invalidTv.setVisibility(View.GONE);
        //设置点击监听
        mHolder.layoutView.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that comes too fast, so the result is not set and the
                // activity not finished twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    ContactWithID info =item;
                    Intent resultIntent = new Intent();
                    // The caller reads the chosen contact under the "contact_select" key;
                    // ContactWithID must be Serializable or Parcelable for this putExtra call to
                    // compile.
                    resultIntent.putExtra("contact_select",info);
                    Activity activity = (Activity) mContext;
                    // RESULT_OK followed by finish hands the intent back to the screen that
                    // started this one for a result.
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                    activity.finish();
                }
            }
        });
    }

    /**
     * The flag is static, so one call affects every instance of this adapter.
     */
    public static void setSelectContact(boolean isSelect) {
        isSelectContact = isSelect;
    }

    /**
     * This and the remaining interface methods forward straight to mItemManger.
     */
    @Override
    public void openItem(int position) {
        mItemManger.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        mItemManger.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemManger.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        mItemManger.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return mItemManger.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return mItemManger.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemManger.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mItemManger.isOpen(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mItemManger.getMode();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }

}
