/*
 * Top-level contacts screen whose layout depends on the signed-in user. A non-leader sees a fixed
 * title and a single personal contact list. A team leader gets a radio group that switches between
 * the personal list and a team list. Both lists are child fragments, created on first use in one
 * container and afterwards only shown or hidden, so each keeps its state. The title search button
 * opens the search screen for whichever list is visible, and the add button pops up a menu to
 * create a contact by hand or import one from the phone.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.util.PermissionUtils;
import cn.dranevex.fso.crediteasemanager.view.ContactEditActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactSearchActivity;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;

public class ContactFragment extends BaseFragment {
    @Bind(R.id.align_title_text)
    public TextView mTitleView;
    @Bind(R.id.contact_switcher_id)
    public RadioGroup mGroupView;
    @Bind(R.id.contact_personal_switcher_id)
    public RadioButton personalRadio;
    public @Bind(R.id.contact_team_switcher_id) RadioButton teamRadio;
    public @Bind(R.id.title_add_image) View addView;

    private String peopleCount;
    /**
     * Child list fragments, null until first shown; that null is how hideFragments, the search
     * click and the dialog requests tell whether a list exists.
     */
    private ContactListFragment mContactListFragment;
    private ContactTeamListFragment mContactTeamListFragment;

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_contact, null);
    }

    @Override
    protected void initViews() {
        // The user comes from the application-wide mediator and is dereferenced without a check,
        // so it must already be loaded when the views are set up.
        User user = SampleApplicationLike.getUserMediator().getUser();
        if (!user.isTeamLeader()) { // 非Leader
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText("客户");
            mGroupView.setVisibility(View.GONE);
            // Non-leaders never get the radio group, so the personal list is added straight away
            // and the team list field stays null for the life of this fragment.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            mContactListFragment = new ContactListFragment();
            transaction.add(R.id.content_container_id, mContactListFragment);
            transaction.commit();
            addView.setVisibility(View.VISIBLE);
        } else { // Leader
            mTitleView.setVisibility(View.GONE);
            mGroupView.setVisibility(View.VISIBLE);
            initRadioGroupView();
            // The listener is installed before this call, and checking the personal button fires
            // onCheckedChanged, which is what adds the personal list; swapping the two calls would
            // leave the container empty.
            personalRadio.setChecked(true);
        }
    }

    private void initRadioGroupView() {
        mGroupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every switch first hides both lists, then adds the chosen one on first use or
                // shows it again, all in one commit, so only the chosen list is visible
                // afterwards.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                hideFragments(transaction);
                switch (checkedId) {
                    case R.id.contact_personal_switcher_id:
                        if(mContactListFragment == null) {
                                mContactListFragment = new ContactListFragment();
                                transaction.add(R.id.content_container_id, mContactListFragment);
                            } else {
                                transaction.show(mContactListFragment);
                            }
                        // The add button only applies to personal contacts, so it is hidden
                        // whenever the team list is showing.
                        addView.setVisibility(View.VISIBLE);
                        break;

                    case R.id.contact_team_switcher_id:
                        if(mContactTeamListFragment == null) {
                                mContactTeamListFragment = new ContactTeamListFragment();
                                transaction.add(R.id.content_container_id, mContactTeamListFragment);
                            } else {
                                transaction.show(mContactTeamListFragment);
                            }
                        addView.setVisibility(View.GONE);
                        break;
                }
                transaction.commit();
            }
        });
    }

    @OnClick({R.id.title_search_view, R.id.title_add_image})
    public synchronized void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_search_view:
                // Hidden child fragments report isVisible as false, so the list currently showing
                // decides whether a team or a personal search is opened.
                if(mContactTeamListFragment != null && mContactTeamListFragment.isVisible()) {
                    gotoContactSearchActivity(true);
                }
                if(mContactListFragment != null && mContactListFragment.isVisible()) {
                    gotoContactSearchActivity(false);
                }
                break;

            case R.id.title_add_image:
                // The analytics event is logged before the popup, which is anchored to the tapped
                // add button.
                UMengStatisticalUtil.onEvent(getActivity(), "kehutianjia");
                showCreationDialog(getActivity(), v);
                break;
        }
    }

    /** 跳转到搜索界面 */
    private void gotoContactSearchActivity(boolean isTeamContactSearch) {
        // The personal branch is reached only after mContactListFragment was checked non-null and
        // visible, so reading its count below cannot hit null.
        Intent intent = new Intent(getActivity(), ContactSearchActivity.class);
        // The personal count is the one the personal list fetched; the team list keeps none.
        intent.putExtra("contact_count", isTeamContactSearch ? peopleCount : mContactListFragment.peopleCount);
        intent.putExtra("contact_select_is_team", isTeamContactSearch);
        startActivity(intent);
    }

    @SuppressLint("NewApi")
    private void hideFragments(FragmentTransaction transaction) {
        // Lists never created are skipped; the hides are only queued on the caller's transaction
        // and take effect when it commits.
        if(mContactTeamListFragment != null) {
            transaction.hide(mContactTeamListFragment);
        }
        if(mContactListFragment != null) {
            transaction.hide(mContactListFragment);
        }
    }

    /**
     * 拨号
     */
    public void showCallDialog() {
        // Both dialogs exist only on the personal list; if that list was never created, the
        // request is ignored.
        if(mContactListFragment != null) {
            mContactListFragment.showCallDialog();
        }
    }

    public void showSendSmsDialog() {
        if(mContactListFragment != null) {
            mContactListFragment.showSendSmsDialog();
        }
    }

    private void showCreationDialog(final Activity activity, View parent) {
        View contentView = (LayoutInflater.from(activity)).inflate(R.layout.layout_dialog_contact_create_pop_up, null);

        // A new wrap-content popup is built on every tap; the transparent background drawable is
        // what lets PopupWindow react to touches outside it.
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        popupWindow.setAnimationStyle(R.style.dialog_pop_anim_down);

        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Shifts the popup up by half the title bar height so it overlaps the bar; with a
        // title_height of 96 px the offset is -48.
        int yOffset = -activity.getResources().getDimensionPixelOffset(R.dimen.title_height) / 2;
        popupWindow.showAsDropDown(parent, 0, yOffset);
        // Focus and outside touch are set after the popup is already showing, so update() is
        // needed to apply them to the live window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        // 监听
         // --手动创建
        contentView.findViewById(R.id.contact_create_pop_manual_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual creation opens the editor in ADD mode, sent as the enum ordinal, so the
                // receiver must read it back against the same enum order.
                Intent intent = new Intent(activity, ContactEditActivity.class);
                intent.putExtra("ContactEditType", Constants.ContactEditType.ADD.ordinal());
                activity.startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // --从通讯录导入
        contentView.findViewById(R.id.contact_create_pop_import_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity must be a DraneVexBaseActivity, or this cast throws. Request
                // code 1 is what the permission result is matched against.
                PermissionUtils.requestPermission(getActivity(), 1,
                        ((DraneVexBaseActivity)getActivity()));
                popupWindow.dismiss();
            }
        });
    }

}
