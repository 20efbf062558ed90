/*
 * Binds contact rows in a swipe-to-reveal list. Each row shows a contact's avatar, name, level,
 * marks and login status, and swiping it exposes buttons that toggle the star and invalid marks or
 * call and text the contact. The host fragment supplies the behaviour: it must implement both
 * nested callback interfaces, receives mark changes and call or SMS requests, and starts the
 * detail screen. getView inflates or reuses a row and binds it to the swipe manager, then
 * resetHolder repaints every view from the item. A static select flag, shared by all instances,
 * turns rows into a plain picker that returns the tapped contact to the calling Activity.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.iamgecache.CircleTransform;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Contact;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.util.DoubleUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.UrlUtil;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.Attributes;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeItemMangerImpl;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeItemMangerInterface;
import cn.dranevex.fso.crediteasemanager.view.widget.swipe.SwipeLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * Acts as its own swipe-item manager interface by forwarding each call to the SwipeItemMangerImpl
 * it creates, so the swipe layouts can ask which rows are open.
 */
public class ContactListAdapter extends XListAdapter<ContactWithID> implements SwipeItemMangerInterface {

    private Context mContext;
    private Fragment mFragment;
    private UpdateClientMarkStateInterface mUpdateClientMarkStateInterface;
    private CallAndSendSmsInterface mCallAndSendSmsInterface;
    /**
     * One CircleTransform instance is reused for every avatar load.
     */
    private Transformation transform;
    /**
     * When true, rows hide the call and SMS buttons, disable swiping and show the contact's
     * manager name.
     */
    private boolean isTeamContact;
    /**
     * Static, so one setting applies to every instance of this adapter until setSelectContact
     * changes it again; it is read both at bind time and on each tap.
     */
    private static boolean isSelectContact = false;



    public ContactListAdapter(Context context, Fragment fragment, boolean isTeamContact) {
        super(context);
        this.isTeamContact = isTeamContact;
        mContext = context;
        mFragment = fragment;
        // This cast and the next throw ClassCastException unless the fragment implements both
        // UpdateClientMarkStateInterface and CallAndSendSmsInterface.
        mUpdateClientMarkStateInterface = (UpdateClientMarkStateInterface) mFragment;
        mCallAndSendSmsInterface = (CallAndSendSmsInterface) mFragment;
        transform = new CircleTransform();
        // The manager must exist before setMode and closeAllItems below, since both forward to it
        // and would otherwise hit a null field.
        mItemManger = new SwipeItemMangerImpl(this);
        setMode(Attributes.Mode.Single);
        mItemManger.closeAllItems();
    }

    @Override
    public int getLayoutItemResId() {
        return R.layout.layout_list_item_contact;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    /**
     * Reuses convertView when one is given; a fresh row is inflated without a parent, its holder
     * is stored as the view tag, and its child views are looked up once in initHolder.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        XListViewHolder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(getLayoutItemResId(), null);
            holder = getViewHolderInstance();
            convertView.setTag(holder);
            initHolder(holder, convertView);
        } else {
            holder = (XListViewHolder) convertView.getTag();
        }

        // The swipe manager gets the view and its position on every call, reused views included,
        // because a recycled view may now stand for a different position.
        mItemManger.bind(convertView, position);
        resetHolder(holder, getItem(position));
        // Only the final row shows the last-row separator. With 5 items, position 4 hides
        // item_not_last and shows item_last. Both views are set in each branch because a recycled
        // view may carry the other state.
        if (position == getCount() - 1) {
            ((ViewHolder) holder).notLastSper.setVisibility(View.GONE);
            ((ViewHolder) holder).lastSper.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).notLastSper.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).lastSper.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Casts the inflated root to SwipeLayout, so the item layout's root must be a SwipeLayout;
     * setClickToClose lets a tap on an open row close it.
     */
    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).layoutView = (SwipeLayout) convertView;
        ((ViewHolder) holder).icon = (ImageView) convertView
                .findViewById(R.id.contact_list_item_icon_id);
        ((ViewHolder) holder).teamManagerName = (TextView) convertView.findViewById(R.id.contact_list_item_manager_name_id);

        ((ViewHolder) holder).name = (TextView) convertView.findViewById(R.id.contact_list_item_name_id);
        ((ViewHolder) holder).star = (ImageView) convertView.findViewById(R.id.contact_list_item_star);
        ((ViewHolder) holder).label = (ImageView) convertView.findViewById(R.id.contact_list_item_label);

        ((ViewHolder) holder).visible = (ImageView) convertView.findViewById(R.id.contact_list_item_visible);
        ((ViewHolder) holder).jigou = (ImageView) convertView.findViewById(R.id.contact_list_item_jigou);
        ((ViewHolder) holder).mLevel = (ImageView) convertView.findViewById(R.id.contact_list_item_level_id);
        ((ViewHolder) holder).starTv = (TextView) convertView.findViewById(R.id.star_text);
        ((ViewHolder) holder).invalidTv = (TextView) convertView
                .findViewById(R.id.invalid_text);
        ((ViewHolder) holder).sms = (ImageView) convertView
                .findViewById(R.id.contact_list_item_sms_id);
        ((ViewHolder) holder).phone = (ImageView) convertView
                .findViewById(R.id.contact_list_item_phone_id);
        ((ViewHolder) holder).layoutView.setClickToClose(true);
        ((ViewHolder) holder).notLastSper = convertView.findViewById(R.id.item_not_last);
        ((ViewHolder) holder).lastSper = convertView.findViewById(R.id.item_last);
        ((ViewHolder) holder).markLayout = (ViewGroup) convertView.findViewById(R.id.contact_list_item_mark_layout);
        ((ViewHolder) holder).appLoginStatus = (ImageView) convertView.findViewById(R.id.contact_list_item_login_status);
    }

    /**
     * Repaints every view of a possibly recycled row from item. It first restores defaults (both
     * action labels visible; star, invalid and label icons hidden) so flags from the previous item
     * do not linger.
     */
    @Override
    protected void resetHolder(final XListViewHolder holder, final ContactWithID item) {
        // Cancels any pending avatar load for this ImageView, so a slow request for an earlier
        // item cannot land on this reused row.
        Picasso.with(mContext).cancelRequest(((ViewHolder) holder).icon);
        // Client type 1 gets the institution default image and other types get the portrait
        // default. A remote image, if any, replaces it, though the remote load's placeholder and
        // error image are the portrait default.
        if(item.getClientType()==1){
            ((ViewHolder) holder).icon.setImageResource(R.drawable.icon_contact_jigou_default);
        }else{
            ((ViewHolder) holder).icon.setImageResource(R.drawable.portrait_default);
        }
        ((ViewHolder) holder).invalidTv.setVisibility(View.VISIBLE);
        ((ViewHolder) holder).starTv.setVisibility(View.VISIBLE);

        ((ViewHolder) holder).star.setVisibility(View.GONE);
        ((ViewHolder) holder).visible.setVisibility(View.GONE);
        ((ViewHolder) holder).label.setVisibility(View.GONE);

        ((ViewHolder) holder).name.setText(item.getClientName());
        final String iconPath = item.getClientPicPath();
        // A null, empty or whitespace-only path skips loading and keeps the default image.
        if (iconPath != null && !"".equals(iconPath.trim())) {
            // The path is passed through UrlUtil.transferUrl, the request is tagged with the
            // context, and the image is cropped to a circle by the shared transform.
            Picasso.with(mContext).load(UrlUtil.transferUrl(iconPath))
                    .tag(mContext).placeholder(R.drawable.portrait_default).error(R.drawable.portrait_default).transform(transform)
                    .into(((ViewHolder) holder).icon);
        }

        // Held in a final local so the click listeners below use this item's number and not what
        // the row shows after later rebinds.
        final String phone = item.getClientMobile();

        // Picker mode turns swiping off and hides every action, level, mark and status indicator,
        // leaving only the avatar and name.
        if (isSelectContact()) {
            //取消左滑
            ((ViewHolder) holder).layoutView.setSwipeEnabled(false);
            ((ViewHolder) holder).sms.setVisibility(View.GONE);
            ((ViewHolder) holder).phone.setVisibility(View.GONE);


            ((ViewHolder) holder).star.setVisibility(View.GONE);
            ((ViewHolder) holder).mLevel.setVisibility(View.GONE);
            ((ViewHolder) holder).jigou.setVisibility(View.GONE);
            ((ViewHolder) holder).invalidTv.setVisibility(View.GONE);
            ((ViewHolder) holder).appLoginStatus.setVisibility(View.GONE);
            ((ViewHolder) holder).teamManagerName.setVisibility(View.GONE);
        } else {
            // Team rows disable swiping and show the manager's name in place of the call and SMS
            // buttons; the level, mark and status logic below still runs for them.
            if (isTeamContact) {
                ((ViewHolder) holder).layoutView.setSwipeEnabled(false);
                ((ViewHolder) holder).sms.setVisibility(View.GONE);
                ((ViewHolder) holder).phone.setVisibility(View.GONE);
                ((ViewHolder) holder).teamManagerName.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).teamManagerName.setText(item.getClientManagerName());

            } else {
                ((ViewHolder) holder).layoutView.setSwipeEnabled(true);
                ((ViewHolder) holder).sms.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).phone.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).teamManagerName.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallAndSendSmsInterface.sendSms(phone);
                }
            });
            ((ViewHolder) holder).phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallAndSendSmsInterface.callPhone(phone);

                }
            });


            // Client class strings "1" to "4" each select a level badge; any other value,
            // including null, hides the badge.
            if ("1".equals(item.getClientClass())) {
                ((ViewHolder) holder).mLevel.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mLevel.setImageResource(R.drawable.contact_level_1);
            } else if ("2".equals(item.getClientClass())) {
                ((ViewHolder) holder).mLevel.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mLevel.setImageResource(R.drawable.contact_level_2);
            } else if ("3".equals(item.getClientClass())) {
                ((ViewHolder) holder).mLevel.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mLevel.setImageResource(R.drawable.contact_level_3);
            } else if ("4".equals(item.getClientClass())) {
                ((ViewHolder) holder).mLevel.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mLevel.setImageResource(R.drawable.contact_level_4);
            } else {
                ((ViewHolder) holder).mLevel.setVisibility(View.GONE);
            }


            // The action labels follow the mark state. A starred row offers only the label that
            // clears the star, an invalid row only the one that clears invalid, and a row with
            // neither mark offers both. Example: isStar 1 and isInvalid 0 shows the star icon and
            // the grey starTv, and leaves invalidTv hidden.
            if (item.getIsStar() == 1) {
                ((ViewHolder) holder).star.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).invalidTv.setVisibility(View.GONE);
                ((ViewHolder) holder).starTv.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).starTv.setText("取消标星");
                ((ViewHolder) holder).starTv.setBackgroundColor(Color.parseColor("#cacaca"));

            } else if (item.getIsStar() == 0) {
                ((ViewHolder) holder).starTv.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).starTv.setText("标星");
                ((ViewHolder) holder).starTv.setBackgroundColor(mContext.getResources().getColor(R.color.color4));
            }

            // The invalid state overrides the star: with isStar 1 and isInvalid 1, starTv is
            // hidden and only the grey clear-invalid label remains, while both icons stay visible.
            if (item.getIsInvalid() == 1) {
                ((ViewHolder) holder).visible.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).starTv.setVisibility(View.GONE);
                ((ViewHolder) holder).invalidTv.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).invalidTv.setText("取消无效");
                ((ViewHolder) holder).invalidTv.setBackgroundColor(Color.parseColor("#cacaca"));
            } else if (item.getIsStar() != 1) {
                ((ViewHolder) holder).invalidTv.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).invalidTv.setText("无效");
                ((ViewHolder) holder).invalidTv.setBackgroundColor(mContext.getResources().getColor(R.color.color1));
            }
            // 如果是投资客户，无效状态强制隐藏
            if (1 == item.getClientInverstStatus()) {
                // An invalid investing client keeps its clear-invalid label; only the offer to
                // mark the client invalid is hidden.
                if (1 != item.getIsInvalid()) {
                    ((ViewHolder) holder).invalidTv.setVisibility(View.GONE);
                }
            }

            if (item.getHasLabel() == 1) {
                ((ViewHolder) holder).label.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).label.setVisibility(View.GONE);
            }


            ((ViewHolder) holder).starTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label text, set above from the item's flags, is the state read here to
                    // pick the action, so these strings must match the ones set during binding or
                    // the tap does nothing.
                    if ("标星".equals(((ViewHolder) holder).starTv.getText().toString())) {
                        item.setIsStar(1);
                        // The item is starred in memory either way, but the callback runs only
                        // when the item is not marked invalid.
                        if (item.getIsInvalid() == 0) {
                            mUpdateClientMarkStateInterface.updateClientMark(item);
                        }
                        // Each action closes the open swipe rows afterwards.
                        closeAllItems();
                    } else if ("取消标星".equals(((ViewHolder) holder).starTv.getText().toString())) {
                        item.setIsStar(0);
                        // Clearing the star always reports the change.
                        mUpdateClientMarkStateInterface.updateClientMark(item);
                        closeAllItems();
                    }

                }
            });
            ((ViewHolder) holder).invalidTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the star handler: marking invalid reports only when the item is
                    // unstarred, while clearing invalid always reports.
                    if ("无效".equals(((ViewHolder) holder).invalidTv.getText().toString())) {
                        item.setIsInvalid(1);
                        if (item.getIsStar() == 0) {
                            mUpdateClientMarkStateInterface.updateClientMark(item);
                        }
                        closeAllItems();
                    } else if ("取消无效".equals(((ViewHolder) holder).invalidTv.getText().toString())) {
                        item.setIsInvalid(0);
                        mUpdateClientMarkStateInterface.updateClientMark(item);
                        closeAllItems();
                    }

                }

            });


            // Client type 1 also shows the institution badge, in line with the default avatar
            // chosen above.
            if (item.getClientType() == 1) {
                ((ViewHolder) holder).jigou.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).jigou.setVisibility(View.GONE);
            }

            // The login-status icon shows only when appLoginStatus is exactly 1.
            if (item.getAppLoginStatus() == 1) {
                ((ViewHolder) holder).appLoginStatus.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).appLoginStatus.setVisibility(View.GONE);
            }
        }

        ((ViewHolder) holder).layoutView.getSurfaceView().setOnClickListener(new View.OnClickListener() {

            // Set in every mode, because both picking a contact and opening its details start from
            // a tap on the row surface.
            @Override
            public void onClick(View v) {
                // A tap that the double-click helper flags as coming too soon after the previous
                // one is ignored.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                ContactWithID info = item;
                // Reads the static flag when tapped, so a change after binding still takes effect.
                if (isSelectContact) {
                    Intent intent = new Intent();
                    intent.putExtra("contact_select", info);

                    // Requires the adapter's context to be an Activity; the contact goes back in
                    // the contact_select extra with RESULT_OK and the Activity closes.
                    Activity activity = (Activity) mContext;

                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // -1 means no swipe item is currently open
                    if (getOpenItems().size() == 1 && getOpenItems().get(0) == -1) {
                        gotoContactDetail(info);
                    } else {
                        // Details open only when no row is open; otherwise this tap just closes
                        // the open rows, and a second tap is needed to open details.
                        closeAllItems();
                    }
                }
            }
        });

    }

    /**
     * Returns without navigating for a null item or one whose id text is blank; otherwise it
     * starts ContactDetailActivity for that id.
     */
    private void gotoContactDetail(ContactWithID info) {

        if (info == null || StringUtils.isBlank(String.valueOf(info.getClientId()))) {
            return;
        }
        Intent intent = new Intent(mContext, ContactDetailActivity.class);
        // The id is passed as a string extra. The request code is the enum's ordinal, so
        // reordering that enum changes the code the result handler must match. Started from the
        // hosting fragment, so the result reaches the list fragment's onActivityResult.
        intent.putExtra("contact_id", String
                .valueOf(info.getClientId()));
        mFragment.startActivityForResult(intent, Constants.RequestCode.CHECK_CONTACT_DETAIL_INFO.ordinal());

    }


    /**
     * Instance getter for the static flag, so it reflects the last setSelectContact call made from
     * anywhere.
     */
    public boolean isSelectContact() {
        return isSelectContact;
    }

    /**
     * Static, so callers can switch picker mode before any adapter exists; the value carries over
     * to later adapters until it is reset.
     */
    public static void setSelectContact(boolean isSelectContact) {
        ContactListAdapter.isSelectContact = isSelectContact;
    }

    /**
     * Holds one row's child views, found once in initHolder and reused each time that row is
     * rebound.
     */
    private class ViewHolder implements XListViewHolder {
        private SwipeLayout layoutView;
        private ImageView icon, star, visible, jigou, sms, phone, mLevel, label, appLoginStatus;
        private ViewGroup markLayout;

        private TextView starTv, invalidTv, name, teamManagerName;

        private View notLastSper, lastSper;
    }

    /**
     * Implemented by the host fragment; it receives the contact after its star or invalid flag has
     * already been changed on the item.
     */
    public interface UpdateClientMarkStateInterface {
        void updateClientMark(Contact info);
    }

    /**
     * Implemented by the host fragment; both methods receive the mobile number captured when the
     * row was bound.
     */
    public interface CallAndSendSmsInterface {
        void callPhone(String phone);

        void sendSms(String smsMobile);
    }

    /**
     * Declared here but assigned in the constructor, before any of the delegating methods below
     * can run.
     */
    private SwipeItemMangerImpl mItemManger;

    /**
     * The methods from here to the end forward unchanged to the swipe manager, so list code and
     * swipe layouts can query and change open rows through the adapter.
     */
    public void openItem(int position) {
        mItemManger.openItem(position);
    }

    public void closeItem(int position) {
        mItemManger.closeItem(position);
    }

    public void closeAllExcept(SwipeLayout layout) {
        mItemManger.closeAllExcept(layout);
    }

    public void closeAllItems() {
        mItemManger.closeAllItems();
    }

    /**
     * The row tap handler reads this list to choose between opening details and closing rows.
     */
    public List<Integer> getOpenItems() {
        return mItemManger.getOpenItems();
    }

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

    /**
     * Also called from the constructor, right after the manager is created.
     */
    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }
}
