/*
 * Hosts a contact-editing fragment under a title bar whose title and right-button text depend on
 * the edit type in the launching intent. The right button hands saving to the fragment's commit.
 * Both ways out, the left title-bar button and the back key, ask the fragment whether the contact
 * was changed. If it was, a confirmation dialog opens and finishes the activity only when
 * confirmed. The fragment field is assigned in onCreate and read by both exit paths, so those
 * paths depend on onCreate having run.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.view.fragment.ContactEditFragment;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

public class ContactEditActivity extends DraneVexBaseActivity {

    private ContactEditFragment fragment = null;

    /**
     * Only sets the root layout resource that the base activity uses; nothing else happens before
     * onCreate.
     */
    public ContactEditActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
        // ADD and IMPORT share the create title and action text, while EDIT uses the completion
        // text; an edit type with no case here leaves the title and right text unset.
        switch (getEditType()) {
            case ADD:
            case IMPORT:
                setTitle(R.string.contact_title_create_txt);
                setRightText(R.string.contact_action_create_txt);
                break;
            case EDIT:
                setTitle(R.string.contact_title_edit_txt);
                setRightText(R.string.contact_action_edit_complete_txt);
                break;
        }
        showTitleBar();
        resetContentView(R.layout.activity_contact_edit);
        fragment = new ContactEditFragment();
        try {
            // The intent's extras become the fragment's arguments as they are, so the fragment
            // reads the same keys the caller put into the intent.
            fragment.setArguments(ContactEditActivity.this.getIntent().getExtras());
            showFragment(ContactEditActivity.this, fragment, R.id.contact_edit_container_id);
            this.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An exception from commit is only printed, so a failed save leaves the
                        // activity on screen.
                        fragment.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With changes, finish runs only from the dialog's listener; without changes the
                // screen closes at once.
                if (fragment.isChangeUserInfo()) {
                    //弹出变化弹窗
                    MyTipsDialog.showChangeDialog(ContactEditActivity.this, "\u9000\u51fa\u6b64\u6b21\u7f16\u8f91?", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private Constants.ContactEditType getEditType() {
        // The edit type travels as an int extra; an intent without it passes 0 to valueOf.
        return Constants.ContactEditType.valueOf(getIntent().getIntExtra("ContactEditType", 0));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 handles only the first event of a press, so holding the
        // key does not open several dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fragment.isChangeUserInfo()) {
                //弹出变化弹窗
                MyTipsDialog.showChangeDialog(this, "\u9000\u51fa\u6b64\u6b21\u7f16\u8f91?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                // Returning false without calling super keeps the default back handling from
                // closing the activity while the dialog is open; when nothing changed, finish runs
                // and super still handles the key.
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
