/*
 * Builds a grid menu cell that shows a labelled icon with an optional red dot and an optional
 * "new" or "upgrade" badge. Each constructor inflates the gridview_item layout into this frame and
 * caches its three child views. setData then fills them from a GridViewItem and picks the
 * background by enabled state. It decides the badge from the item's name resource, the version
 * code TelePhoneInfoUtil reports and preference flags that default to true.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.GridViewItem;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.util.TelePhoneInfoUtil;

public class BadgeTextView extends FrameLayout {

    private TextView mTextView;
    private ImageView mImageView;
    /**
     * Badge image for the new/upgrade markers; setData changes it only for the option names it
     * checks.
     */
    private ImageView mNewImageView;
    private Context mContext;

    public BadgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BadgeTextView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates with this frame as root, so the layout's views become its children, then looks them
     * up; every constructor calls this, so setData can rely on the three views.
     */
    private void init(Context context) {
        mContext = context;
        View v = LayoutInflater.from(context).inflate(R.layout.gridview_item, this);
        mTextView = (TextView) v.findViewById(R.id.info_text);
        mImageView = (ImageView) v.findViewById(R.id.info_image);
        mNewImageView = (ImageView) v.findViewById(R.id.icon_new_image);
    }

    /**
     * getOptionName yields a string resource id: it is passed to setText and compared with
     * R.string ids below. A badge needs a matching id, a matching version code and a preference
     * flag that reads true.
     */
    public void setData(GridViewItem option, boolean isShowRedHot, boolean isEnable) {
        mTextView.setText(option.getOptionName());
        mTextView.setEnabled(isEnable);
        if (isEnable ) {
            this.setBackgroundResource(R.drawable.bg_gridview_item_selector);
        } else {
            this.setBackgroundResource(R.drawable.bg_gridview_item_selector_only_white);
        }
        // Puts the icon above the text; zero for the other sides means no drawable there.
        mTextView.setCompoundDrawablesWithIntrinsicBounds(0, option.getOptionIconId(), 0, 0);
        if (isShowRedHot) {
            mImageView.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.GONE);
        }

        // Each flag defaults to true, so its badge shows until something stores false under that
        // key.
        boolean isShowXinxiPilouNewIcon = SharedPreferencedUtil.getBoolean(mContext,
                "MAIN_GRIDVIEW_ITEM_XINXI_PILOU", true);
        boolean isShowOpenCustomStatusNewIcon = SharedPreferencedUtil.getBoolean(mContext,
                "MAIN_GRIDVIEW_ITEM_OPEN_CUSTOM_STATUS", true);
        boolean isShowServiceHelpNewIcon = SharedPreferencedUtil.getBoolean(mContext,
                "MAIN_GRIDVIEW_ITEM_SERVICE_HELP_STATUS", true);
        boolean isShowYaoyueNewIcon = SharedPreferencedUtil.getBoolean(mContext, 
                "MINE_GRIDVIEW_ITEM_ADD_YAOYUE", true);
        boolean isShowPeifangNewIcon = SharedPreferencedUtil.getBoolean(mContext, 
                "MINE_GRIDVIEW_ITEM_ADD_PEIFANG", true);
        boolean isShowGuanjiaUpdateIcon = SharedPreferencedUtil.getBoolean(mContext,
                    "MAIN_GRIDVIEW_ITEM_UPDATE_PRODUCT_INTRODUCE", true);
        boolean isAppointmentUpdateIcon = SharedPreferencedUtil.getBoolean(mContext,
                    "MAIN_GRIDVIEW_ITEM_UPDATE_APPOINTMENT", true);

        // Here the version check sits inside the branch, so a version mismatch hides the badge; in
        // the blocks below it is part of the outer condition, so a mismatch leaves the badge as it
        // was.
        if (option.getOptionName() == R.string.main_xinxipilou) {
            if (isShowXinxiPilouNewIcon && 19 == TelePhoneInfoUtil.getVersionCode(mContext)) {
                mNewImageView.setImageResource(R.drawable.main_griditem_new);
                mNewImageView.setVisibility(View.VISIBLE);
            } else {
                mNewImageView.setVisibility(View.GONE);
            }
        }
        if (option.getOptionName() == R.string.main_open_custom_status  && 19 == TelePhoneInfoUtil.getVersionCode(mContext)) {
            if (isShowOpenCustomStatusNewIcon) {
                mNewImageView.setImageResource(R.drawable.main_griditem_new);
                mNewImageView.setVisibility(View.VISIBLE);
            } else {
                mNewImageView.setVisibility(View.GONE);
            }
        }
        // The product-introduce and new-product options show the upgrade drawable instead of the
        // new one.
        if (option.getOptionName() == R.string.main_product_introduce  && 21 == TelePhoneInfoUtil.getVersionCode(mContext)) {
            if (isShowGuanjiaUpdateIcon) {
                mNewImageView.setImageResource(R.drawable.main_griditem_upgrade);
                mNewImageView.setVisibility(View.VISIBLE);
            } else {
                mNewImageView.setVisibility(View.GONE);
            }
        }
        if (option.getOptionName() == R.string.main_new_product  && 21 == TelePhoneInfoUtil.getVersionCode(mContext)) {
            if (isAppointmentUpdateIcon) {
                mNewImageView.setImageResource(R.drawable.main_griditem_upgrade);
                mNewImageView.setVisibility(View.VISIBLE);
            } else {
                mNewImageView.setVisibility(View.GONE);
            }
        }
        if (option.getOptionName() == R.string.main_service_feedback  && 22 == TelePhoneInfoUtil.getVersionCode(mContext)) {
            if (isShowServiceHelpNewIcon) {
                mNewImageView.setImageResource(R.drawable.main_griditem_new);
                mNewImageView.setVisibility(View.VISIBLE);
            } else {
                mNewImageView.setVisibility(View.GONE);
            }
        }
        // Options outside all these checks never touch mNewImageView, so it keeps whatever
        // visibility the layout or an earlier setData call gave it.
        if (option.getOptionName() == R.string.main_add_yaoyue  && 33 == TelePhoneInfoUtil.getVersionCode(mContext)) {
            if (isShowYaoyueNewIcon) {
                mNewImageView.setImageResource(R.drawable.main_griditem_new);
                mNewImageView.setVisibility(View.VISIBLE);
            } else {
                mNewImageView.setVisibility(View.GONE);
            }
        }
        if (option.getOptionName() == R.string.main_add_peifang  && 33 == TelePhoneInfoUtil.getVersionCode(mContext)) {
            if (isShowPeifangNewIcon) {
                mNewImageView.setImageResource(R.drawable.main_griditem_new);
                mNewImageView.setVisibility(View.VISIBLE);
            } else {
                mNewImageView.setVisibility(View.GONE);
            }
        }
    }

}
