/*
 * Shows a contact's detail page through a ContactDetailFragment placed in
 * contact_detail_container_id. The fragment also serves as the click listener of the "more" icon
 * in the title bar. Granted permission requests are routed to the fragment: code 3 opens its call
 * dialog and code 4 its SMS dialog. A returned intent carrying a contact replaces the fragment's
 * contact and redraws it. hideRightBtn removes both the icon and its listener.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.view.fragment.ContactDetailFragment;

/**
 * 联系人详情页面
 */
public class ContactDetailActivity extends DraneVexBaseActivity {

    private ContactDetailFragment fragment;

    public ContactDetailActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarType(TitleBarType.TITLE_BACK_RIGHT_IMAGE);
        setRightSettingIcon(R.drawable.more_img_selector);
        setTitle(R.string.contact_title_detail_txt);
        showTitleBar();
        resetContentView(R.layout.activity_contact_detail);
        try {
            fragment = new ContactDetailFragment();
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            // Taps on the more icon are handled by the fragment itself rather than by this
            // activity.
            setRightClickListener(fragment);
            showFragment(this, fragment, R.id.contact_detail_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideRightBtn() {
        // The icon is found by its "setting_image" tag inside the title bar's root view. If it is
        // not found, only the click listener is cleared.
        View imageView = getmTitleMgr().getRootView().findViewWithTag("setting_image");
        if (imageView != null)
            imageView.setVisibility(View.GONE);
        setRightClickListener(null);
    }

    /**
     * 权限申请成功
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        // Any other request code is ignored. The null checks cover a grant that arrives before
        // onCreate has created the fragment.
        switch (requestCode) {
            case 3:
                if (fragment != null) {
                    fragment.showCallDialog();
                }
                break;
            case 4:
                if (fragment != null) {
                    fragment.showSendSmsDialog();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs for any request or result code. Only an intent carrying a "contact_detail"
        // contact replaces the fragment's data; otherwise nothing changes.
        if (data != null) {
            try {
                ContactWithID result = (ContactWithID) data.getSerializableExtra("contact_detail");
                if (result != null) {
                    fragment.setmContact(result);
                    fragment.initShownViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
