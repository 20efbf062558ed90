/*
 * Hosts the profile fragment and runs the avatar flow that it starts. After a permission grant it
 * asks the fragment to open the camera or the creation dialog. The activity results then move the
 * image from the camera or gallery to cropping, and finally to saving, notifying and uploading.
 * The title bar's right text opens SpreadCustomListActivity.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.iamgecache.ProfileManager;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.fragment.MyProfileFragment;

public class MyProfileActivity extends DraneVexBaseActivity {

    private MyProfileFragment mFragment;

    /**
     * The root layout id is set in the constructor, so it is already in place when the base
     * class's onCreate runs.
     */
    public MyProfileActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
        setTitle(R.string.personal_title_profile);
        setRightText(R.string.my_profile_label_right_title_txt);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(MyProfileActivity.this, SpreadCustomListActivity.class));
            }
        });
        showTitleBar();
        // The fragment is kept in a field because onPermissionGranted calls it later; any failure
        // in showFragment is only printed.
        if (mFragment == null) {
            mFragment = new MyProfileFragment();
        }
        try {
            showFragment(this, mFragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 9 opens the system camera and code 5 the creation dialog, both through the fragment
     * created in onCreate; other codes are ignored.
     */
    @Override
    public void onPermissionGranted(int permissRequestCode) {
        switch (permissRequestCode) {
            case 9:
                mFragment.gotoSystemCamera(this);
                break;
            case 5:
                mFragment.showCreationDialog(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // photo taken with the system camera
            case Constants.IntentRequestCode.TAKE_PHOTO_REQUEST_CODE:
                // A cancelled capture just breaks out silently; any result other than OK or
                // CANCELED shows a retry toast and returns.
                if (resultCode == Activity.RESULT_OK) {
                    ProfileManager.cropCameraImage(this, intent);
                } else if (resultCode != Activity.RESULT_CANCELED) {
                    ToastUtils.show("拍照失败，请重试");
                    return;
                }
                break;
            // cropped image returned
            case Constants.IntentRequestCode.EDIT_PHOTO_REQUEST_CODE:
                // Only a successful crop is saved, announced to listeners, then uploaded.
                if (resultCode == Activity.RESULT_OK) {
                    ProfileManager.saveCropProfileImage(intent);
                    ProfileManager.notifyProfileChanged();
                    ProfileManager.uploadProfileImage(this);
                }
                break;
            // image picked, crop it
            case Constants.IntentRequestCode.SELECT_PIC_KITKAT:
            case Constants.IntentRequestCode.SELECT_PIC:
                // If the returned intent is null, getData throws; that exception is caught and
                // printed here along with any exception from crop.
                try {
                    ProfileManager.crop(this, intent.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
