/*
 * Shows the signed-in user's profile and handles the portrait, change-phone and share actions.
 * onResume registers the fragment with ProfileManager as a ProfileChangedObserver and fills the
 * text views from the user held by the application's user mediator; onPause unregisters it, so
 * image-change callbacks arrive only between those two calls. onClick dispatches by view id: the
 * portrait leads to a permission request on the host activity, change-phone opens
 * PhoneChangeActivity, and share fetches a URL over HTTP before opening SpreadCustomShareActivity
 * with it. gotoSystemCamera, gotoSystemDCIM and showCreationDialog start camera or gallery
 * pickers, and their results return to the passed-in activity rather than to this fragment.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.corelibrary.view.widget.DialogUtil;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.iamgecache.ProfileChangedObserver;
import cn.dranevex.fso.crediteasemanager.iamgecache.ProfileManager;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.SpreadurlBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.UidOnlyRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.PermissionUtils;
import cn.dranevex.fso.crediteasemanager.util.TextViewUtils;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;
import cn.dranevex.fso.crediteasemanager.view.PhoneChangeActivity;
import cn.dranevex.fso.crediteasemanager.view.SpreadCustomShareActivity;

import com.alibaba.fastjson.JSONObject;

public class MyProfileFragment extends BaseFragment implements ProfileChangedObserver {
    /**
     * MyProfileFragment$$ViewBinder assigns these view fields directly, so they cannot be private,
     * and they are null again after unbind.
     */
    @Bind(R.id.my_profile_name_value_id)
    public TextView mNameView;

    @Bind(R.id.my_profile_mobile_value_id)
    public TextView mMobileView;

    @Bind(R.id.my_profile_email_value_id)
    public TextView mEmailView;

    @Bind(R.id.my_profile_portrait_img_id)
    public ImageView mProfileImage;
    @Bind(R.id.my_profile_number_value_id)
    public TextView mNumber;
    @Bind(R.id.my_profile_dept_value_id)
    public TextView mDeptView;
    /**
     * Holds the user read in the latest onResume; gotoWebViewShareActivity reads this field, not a
     * fresh lookup, when it builds the share title.
     */
    private User user;

    @Override
    @SuppressLint("InflateParams")
    protected void initRootView(LayoutInflater inflater) {
        // Inflates with a null parent, so no container layout params are applied to the root view;
        // the InflateParams suppression covers that lint warning.
        mRootView = inflater.inflate(R.layout.layout_frg_my_profile, null);
    }

    /**
     * Left empty because onResume fills the views, which refreshes them every time the fragment
     * returns to the foreground.
     */
    @Override
    protected void initViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister call in onPause, so updateProfileImage is only delivered while
        // the fragment is resumed.
        ProfileManager.registerProfileChangedObserver(this);
        user = SampleApplicationLike.getUserMediator().getUser();
        // If the mediator has no user, nothing is set and the views keep whatever text they
        // already had.
        if (user != null) {
            mNameView.setText(user.getUserName());
            String mobile = user.getUserBindPhone();
            // Each optional field falls back to "" when TextViewUtils.isEmpty reports it empty, so
            // the view is cleared instead of showing stale text.
            mMobileView.setText(TextViewUtils.isEmpty(mobile) ? "" : mobile);
            String email = user.getUserEmail();
            mEmailView.setText(TextViewUtils.isEmpty(email) ? "" : email);
            String number = user.getEmployeeNumber();
            mNumber.setText(String.valueOf(TextViewUtils.isEmpty(number) ? "" : number));
            // The department view is filled from the user's city value, not from a separate
            // department field.
            String dept = user.getUserCity();
            mDeptView.setText(String.valueOf(TextViewUtils.isEmpty(dept) ? "" : dept));
            // Reloads the portrait into mProfileImage each time the screen resumes, which also
            // picks up a change made while paused.
            ProfileManager.resetProfileImage(getActivity(), mProfileImage);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ProfileManager.unregisterProfileChangedObserver(this);
    }

    @OnClick({R.id.my_profile_portrait_id, R.id.change_phone_button_id, R.id.share_button_id})
    public void onClick(View v) {
        // The ids match the three listeners set by the binder; any other id falls through without
        // doing anything.
        switch (v.getId()) {
            case R.id.my_profile_portrait_id:
                editProfileImage(v);
                break;

            case R.id.change_phone_button_id:
                startActivity(new Intent(getActivity(), PhoneChangeActivity.class));
                break;
            case R.id.share_button_id:
                // Asynchronous: the share screen opens only from the HTTP success callback, not
                // here.
                getShareHistory();
                break;
        }
    }

    /**
     * Passes the URL, a title that embeds the cached user's name, and two boolean flags set to
     * true under fixed extra keys.
     */
    private void gotoWebViewShareActivity(String url) {
        Intent intent = new Intent(getActivity(), SpreadCustomShareActivity.class);
        intent.putExtra("share_url", url);
        // Reads the field set in onResume, not the local user looked up in getShareHistory.
        intent.putExtra("share_title", "示例理财师" + user.getUserName() + "邀请您加入示例财富");
        intent.putExtra("share_url_is_share", true);
        intent.putExtra("share_url_is_share_spread_custom", true);

        startActivity(intent);
    }

    private void editProfileImage(View parent) {
        // The portrait tap goes through a permission request on the host activity. The cast
        // requires the host to be a DraneVexBaseActivity, otherwise a ClassCastException is
        // thrown.
        PermissionUtils.requestPermission(getActivity(), 5, (DraneVexBaseActivity) getActivity());
    }

    /**
     * 打开照相机
     */
    public void gotoSystemCamera(Activity activity) {
        // The camera writes the picture to the temp profile file's URI, and the result goes to the
        // given activity under TAKE_PHOTO_REQUEST_CODE, so that activity must handle it.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ProfileManager.getFileUri(Constants.PROFILE_PHOTO_FILE_NAME_TEMP));
        activity.startActivityForResult(intent, Constants.IntentRequestCode.TAKE_PHOTO_REQUEST_CODE);
    }

    /**
     * 打开相册
     */
    private static void gotoSystemDCIM(Activity activity) {
        // On KitKat and later the picker is ACTION_PICK over the external images collection;
        // earlier versions use ACTION_GET_CONTENT limited to openable images. The two request
        // codes let the activity tell which picker answered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // setDataAndType is used because calling setData and setType separately would make
            // each call clear the value set by the other.
            getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(getAlbum, Constants.IntentRequestCode.SELECT_PIC_KITKAT);
        } else {
            Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
            albumIntent.addCategory(Intent.CATEGORY_OPENABLE);
            albumIntent.setType("image/*");
            activity.startActivityForResult(albumIntent, Constants.IntentRequestCode.SELECT_PIC);
        }

    }

    /**
     * The fileName argument is not used; the portrait is reloaded from ProfileManager and posted
     * to the UI thread, whatever thread the notification comes from.
     */
    @Override
    public void updateProfileImage(String fileName) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failure while reloading the image is printed and swallowed, so it does not
                // crash the UI thread.
                try {
                    ProfileManager.resetProfileImage(getActivity(), mProfileImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getShareHistory() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // Configures the shared presenter for this call to show a loading indicator and a prompt
        // dialog.
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        try {
            // The uid goes in as the trailing argument alongside UidOnlyRequestParamMaker; the
            // callback runs when the request completes.
            presenter.loadDatas(getActivity(), HTTPInterface.getSpreadUrl(), new UidOnlyRequestParamMaker(), null, new InvokerCallBack<String>() {
                @Override
                public void notifySuccess(String result) {
                    // Parses the JSON body with fastjson, and the bean's value is the URL handed
                    // to the share screen.
                    SpreadurlBean bean = JSONObject.parseObject(result, SpreadurlBean.class);
                    gotoWebViewShareActivity(bean.getValue());
                }

                @Override
                public void notifyFailed(int code, String errorMessage) {

                }
            }, user.getUid());
        } catch (Exception e) {
            // An exception thrown while starting the request is printed and swallowed, so the user
            // stays on this screen.
            e.printStackTrace();
        }
    }

    /**
     * 生成底部弹出框
     */
    public void showCreationDialog(final Activity activity) {
        // Shows a bottom dialog with three actions, and each action closes the dialog after it
        // runs.
        final Dialog dialog = DialogUtil.showBottomDialog(activity,
                R.layout.layout_dialog_profile_create_bottom,
                R.style.hint_dialog,
                R.style.bottom_dialog_anim);
        dialog.findViewById(R.id.profile_create_pop_take_photo_id)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taking a photo goes through a permission request on the host activity
                        // first, not straight to gotoSystemCamera.
                        PermissionUtils.requestPermission(getActivity(), 9, (DraneVexBaseActivity) getActivity());
                        dialog.dismiss();
                    }
                });
        dialog.findViewById(R.id.profile_create_pop_import_id)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Importing from the gallery starts the picker on the passed activity with
                        // no permission request here.
                        gotoSystemDCIM(activity);
                        dialog.dismiss();
                    }
                });
        dialog.findViewById(R.id.profile_create_pop_cancel_id)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

}
