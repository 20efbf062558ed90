/*
 * Takes one photo with the system camera and hands it back to the calling screen. The capture
 * button asks PermissionUtils for permission code 5. onPermissionGranted then starts the camera,
 * which writes into a fixed temp file. onActivityResult records that file's Uri and shows the
 * photo. Confirm sets RESULT_OK with the Uri as the result data and finishes the activity.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.iamgecache.ProfileManager;
import cn.dranevex.fso.crediteasemanager.util.PermissionUtils;

/**
 * 拍照：用系统相机拍一张照片预览，确认后把照片的Uri作为结果交回打开本页的界面
 */
public class TakePhotoFragment extends BaseFragment implements View.OnClickListener,
        PermissionUtils.PermissionGrant {
    private ImageView mPhotoView;
    /**
     * Stays null until a capture returns RESULT_OK; while it is null, confirm does nothing.
     */
    private Uri mPhotoUri;

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_take_photo, null);
    }

    @Override
    protected void initViews() {
        mPhotoView = (ImageView) mRootView.findViewById(R.id.take_photo_image_id);
        mRootView.findViewById(R.id.take_photo_button_id).setOnClickListener(this);
        mRootView.findViewById(R.id.take_photo_confirm_id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo_button_id:
                // 5: 相机权限
                PermissionUtils.requestPermission(getActivity(), 5, this);
                break;
            case R.id.take_photo_confirm_id:
                if (mPhotoUri != null) {
                    getActivity().setResult(Activity.RESULT_OK, new Intent().setData(mPhotoUri));
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Every capture writes to the same file name, so a new photo replaces the previous one.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ProfileManager.getFileUri(Constants.PROFILE_PHOTO_FILE_NAME_TEMP));
        startActivityForResult(intent, Constants.IntentRequestCode.TAKE_PHOTO_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled capture leave the earlier photo and Uri as they
        // were.
        if (requestCode == Constants.IntentRequestCode.TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The Uri is rebuilt from the same file name rather than read from data.
            mPhotoUri = ProfileManager.getFileUri(Constants.PROFILE_PHOTO_FILE_NAME_TEMP);
            // 同一个文件的Uri不变，先清空才会重新读图
            mPhotoView.setImageURI(null);
            mPhotoView.setImageURI(mPhotoUri);
        }
    }
}
