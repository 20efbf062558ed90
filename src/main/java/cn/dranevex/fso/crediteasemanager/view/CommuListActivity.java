/*
 * Lists communication records for the contact passed under "contact_detail", shown by a
 * CommuListFragment that also receives all intent extras. When the contact belongs to the
 * logged-in user, a plus icon opens CommuCreateActivity with the same extras, using request code
 * 0. A RESULT_OK reply to that request makes the fragment reload its data. For team contacts the
 * title bar has no right button.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Contact;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.view.fragment.CommuListFragment;

public class CommuListActivity extends DraneVexBaseActivity {
    private Contact mContact;
    private CommuListFragment fragment;

    public CommuListActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);

        // Must be read before isTeamContact runs. It is null when the extra is missing.
        mContact = (Contact) getIntent().getSerializableExtra("contact_detail");
        //如果是团队客户不显示加号,否则显示加号
        if (isTeamContact()) {
            setTitleBarType(TitleBarType.TITLE_DEFAULT);
        } else {
            setTitleBarType(TitleBarType.TITLE_BACK_RIGHT_IMAGE);
            setRightSettingIcon(R.drawable.add_img_selector);
            setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengStatisticalUtil.onEvent(CommuListActivity.this, "chakanjilutianjia");//友盟统计查看沟通记录列表页面添加沟通记录
                    gotoCommuCreateActivity();
                }
            });
        }

        setTitle(R.string.commu_title_list_txt);
        showTitleBar();

        try {
            fragment = new CommuListFragment();
            try {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showFragment(this, fragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one gotoCommuCreateActivity uses, so only a successful return from
        // the create screen triggers a refresh.
        if (requestCode == 0 && resultCode == RESULT_OK)
            fragment.refreshDatas();
    }

    /**
     * Returns false only when the user id string equals the contact's client manager id as text.
     * For example, user id "105" with manager id 105 gives "105" equal to "105", so the contact is
     * the user's own and the plus icon is shown. A null contact is compared as "" and counts as a
     * team contact for any non-empty user id.
     */
    public boolean isTeamContact() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        if (!user.getUserId().equals(String.valueOf(mContact == null ? "" : (Object) mContact.getClientManagerId())))
            return true;
        return false;
    }

    private void gotoCommuCreateActivity() {
        // All extras, including the contact, are forwarded so the create screen works on the same
        // contact.
        Intent intent = new Intent(this, CommuCreateActivity.class);
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivityForResult(intent, 0);
    }
}
