/*
 * Hosts a CommuCreateFragment for entering a communication record, passing it the intent extras as
 * arguments. The right title-bar text button saves through fragment.commit. Both the title-bar
 * back button and the hardware back key ask the fragment whether anything was changed. If so, they
 * show a confirmation dialog whose button finishes the activity; if not, they finish at once. The
 * fragment field is set in onCreate before any listener that uses it is registered.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.fragment.CommuCreateFragment;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

/**
 * 沟通创建页面
 */
public class CommuCreateActivity extends DraneVexBaseActivity {

    /**
     * Kept as a field so the title-bar listeners and onKeyDown can reach the same fragment
     * instance after onCreate returns.
     */
    private CommuCreateFragment fragment;

    public CommuCreateActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
        setTitle(R.string.commu_title_edit_txt);
        setRightText(R.string.commu_edit_title_right_txt);
        showTitleBar();

        fragment = new CommuCreateFragment();
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            showFragment(this, fragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is left entirely to the fragment; the activity does not finish here.
                fragment.commit();
            }
        });

        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unsaved changes lead to a confirmation dialog, and only its button calls finish.
                // Otherwise the screen closes immediately.
                if (fragment.isChangeCommuInfo()) {
                    MyTipsDialog.showChangeDialog(CommuCreateActivity.this, "退出此次编辑?", new View.OnClickListener() {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first event of a held back key, so one long press
        // opens at most one dialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (fragment.isChangeCommuInfo()) {
                MyTipsDialog.showChangeDialog(this, "退出此次编辑?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Returning false here skips super.onKeyDown, so the activity stays open until the
                // dialog button finishes it.
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
