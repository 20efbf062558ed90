/*
 * Compound view for one grid entry: it inflates its item layout into itself, and setData fills the
 * name, detail text and icon from a MineGridViewItem's resource ids. For two specific entries,
 * setData also shows or hides a "new" marker based on a stored preference flag and the app's
 * version code.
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
import cn.dranevex.fso.crediteasemanager.network.bean.field.MineGridViewItem;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.util.TelePhoneInfoUtil;

public class MineBadgeTextView extends FrameLayout
{
    private TextView mItemNameView = null;
    
    private TextView mItemInfoView = null;
    
    private ImageView mItemImageView = null;
    
    private ImageView mNewImageView = null;
    
    private Context mContext = null;
    
    /** Java代码时调用 */
    public MineBadgeTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
        mContext = context;
    }
    
    /** XML 布局使用时调用 */
    public MineBadgeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
        mContext = context;
    }
    
    /** 代码中new 创建时调用 */
    public MineBadgeTextView(Context context)
    {
        super(context);
        init(context);
        mContext = context;
    }
    
    private void init(Context context)
    {
        // 把头布局加入到当前的ViewGroup中
        View v = LayoutInflater.from(context).inflate(R.layout.mine_gridview_item, this);
        mItemNameView = (TextView)v.findViewById(R.id.mine_item_name);
        mItemInfoView = (TextView)v.findViewById(R.id.mine_item_info);
        mItemImageView = (ImageView)v.findViewById(R.id.mine_item_image);
        mNewImageView = (ImageView)v.findViewById(R.id.icon_new_image);
    }
    
    /**
     * Name and detail are string resource ids and the icon is a drawable id; the checks below
     * identify entries by comparing these ids with == against R values.
     */
    public void setData(MineGridViewItem option, boolean isShowRedHot)
    {
        mItemNameView.setText(option.getOptionName());
        mItemInfoView.setText(option.getOptionDetailName());
        mItemImageView.setImageResource(option.getOptionIconId());
        
        // 对关于藏格汇信息的需要在原有基础上加上版本号
        if (option.getOptionDetailName() == R.string.personal_label_about_detail_txt)
        {
            // The resolved detail text is used as a format pattern, and the version from
            // TelePhoneInfoUtil fills its placeholder.
            mItemInfoView.setText(String.format(mItemInfoView.getText().toString(), TelePhoneInfoUtil.getVersion(mContext)));
        }
        
        // 【分享赚】闪烁标志
        boolean isShowMineShareContactNewIcon =
            SharedPreferencedUtil.getBoolean(mContext, "MINE_GRIDVIEW_ITEM_NEW_SHARE_CONTACT", true);
        // The preference defaults to true when unset. The marker shows only if the flag is true
        // and the version code is exactly 16, so code 17 hides it.
        if (option.getOptionName() == R.string.personal_label_share_contact_txt)
        {
            if (isShowMineShareContactNewIcon == true && 16 == TelePhoneInfoUtil.getVersionCode(mContext))
            {
                mNewImageView.setVisibility(View.VISIBLE);
            }
            else
            {
                mNewImageView.setVisibility(View.GONE);
            }
        }
        
        // 【反馈建议】闪烁标志
        boolean isShowServiceHelpNewIcon =
            SharedPreferencedUtil.getBoolean(mContext, "MAIN_GRIDVIEW_ITEM_SERVICE_HELP_STATUS", true);
        if (option.getOptionName() == R.string.personal_label_feedback_txt)
        {
            // The same rule applies here with its own key and version code 22. For entries other
            // than these two, the marker keeps whatever visibility it already had.
            if (isShowServiceHelpNewIcon && 22 == TelePhoneInfoUtil.getVersionCode(mContext))
            {
                mNewImageView.setVisibility(View.VISIBLE);
            }
            else
            {
                mNewImageView.setVisibility(View.GONE);
            }
        }
        
    }
}
