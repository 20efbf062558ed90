/*
 * Drives the avatar flow. A camera or gallery image goes through the system crop, the returned
 * bitmap is saved as the local photo, and that photo is uploaded as Base64. Shared state includes
 * a static observer list and a static hasNewPhoto flag. The flag is set on save and cleared by a
 * successful upload or by logout. The preference file records the user id and server path of the
 * last login, and a change in either discards the local file. Display prefers the local file, then
 * the server path, then the bundled default.
 */
package cn.dranevex.fso.crediteasemanager.iamgecache;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.UserProfileUploadRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 个人头像：拍照/相册 -> 裁剪 -> 存本地 -> 上传；本地没有时显示服务端的 userPicPath
 * The local photo is Constants.PROFILE_PHOTO_FILE_NAME; the user id and server path of the
 * last login are kept in Constants.PROFILE_PHOTO_PREFERENCE.
 */
public class ProfileManager {

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_PIC_PATH = "user_pic_path";
    /**
     * Requested crop output width and height, in pixels.
     */
    private static final int CROP_SIZE = 200;

    /**
     * Guarded by the class lock through the synchronized methods; registration ignores duplicates.
     */
    private static final ArrayList<ProfileChangedObserver> observers = new ArrayList<>();
    /** 裁剪后新存的头像尚未上传 */
    private static boolean hasNewPhoto;

    public static synchronized void registerProfileChangedObserver(ProfileChangedObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void unregisterProfileChangedObserver(ProfileChangedObserver observer) {
        observers.remove(observer);
    }

    /**
     * The list is copied under the lock and the observers are notified outside it, so an observer
     * can unregister during its callback and no callback runs while the lock is held.
     */
    public static void notifyProfileChanged() {
        ArrayList<ProfileChangedObserver> copy;
        synchronized (ProfileManager.class) {
            copy = new ArrayList<>(observers);
        }
        for (ProfileChangedObserver observer : copy) {
            // Every observer receives the same fixed local photo path.
            observer.updateProfileImage(Constants.PROFILE_PHOTO_FILE_NAME);
        }
    }

    /**
     * 文件路径转Uri，并建好上级目录
     */
    public static Uri getFileUri(String path) {
        File file = new File(path);
        // Creates the parent folders so that a later write to this path finds its directory.
        file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }

    /**
     * 系统裁剪，正方形，结果以 "data" 位图返回到 EDIT_PHOTO_REQUEST_CODE
     */
    public static void crop(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        // return-data asks the crop activity to put the bitmap itself into the result Intent, and
        // saveCropProfileImage reads it from there.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, Constants.IntentRequestCode.EDIT_PHOTO_REQUEST_CODE);
    }

    /**
     * 拍照结果在临时文件中（拍照时以 EXTRA_OUTPUT 指定），裁剪它
     */
    public static void cropCameraImage(Activity activity, Intent intent) {
        crop(activity, getFileUri(Constants.PROFILE_PHOTO_FILE_NAME_TEMP));
    }

    /**
     * 保存裁剪结果为本地头像；取消裁剪时没有数据，什么也不做
     */
    public static void saveCropProfileImage(Intent intent) {
        // A cancelled crop brings back no Intent or no "data" bitmap, and both cases end here with
        // nothing saved.
        Bitmap bitmap = intent == null ? null : (Bitmap) intent.getParcelableExtra("data");
        if (bitmap == null) {
            return;
        }
        // Called only to create the parent folders before the stream opens; the returned Uri is
        // not needed.
        getFileUri(Constants.PROFILE_PHOTO_FILE_NAME);
        OutputStream out = null;
        try {
            out = new FileOutputStream(Constants.PROFILE_PHOTO_FILE_NAME);
            // Saved as JPEG at quality 90; hasNewPhoto is set only when the file opened, which
            // marks the photo for the next upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            hasNewPhoto = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
        // The camera's temp file is removed whether or not saving succeeded.
        new File(Constants.PROFILE_PHOTO_FILE_NAME_TEMP).delete();
    }

    /**
     * 上传新存的头像（Base64），没有新头像时不上传
     */
    public static void uploadProfileImage(Activity activity) {
        File photo = new File(Constants.PROFILE_PHOTO_FILE_NAME);
        User user = SampleApplicationLike.getUserMediator().getUser();
        // Nothing is sent unless a photo was saved since the last successful upload, the file
        // still exists and a user is logged in.
        if (!hasNewPhoto || !photo.exists() || user == null) {
            return;
        }
        String headImg;
        try {
            // NO_WRAP gives one line of Base64 without line breaks, so the whole image fits into a
            // single form field.
            headImg = Base64.encodeToString(readFile(photo), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The flags are set on every call because the presenter is one shared instance; the uid
        // and the Base64 text are the varargs that the param maker turns into form fields.
        HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true)
                .loadDatas(activity, HTTPInterface.uploadHeadImg(), new UserProfileUploadRequestParamMaker(), null,
                        new InvokerCallBack<String>() {
                            @Override
                            public void notifySuccess(String result) {
                                // The flag is cleared only on success, so after a failed upload
                                // the next call sends the photo again.
                                hasNewPhoto = false;
                                ToastUtils.show("头像上传成功");
                            }

                            // Nothing more is needed here, because the presenter has already
                            // closed the loading dialog and shown the prompt.
                            @Override
                            public void notifyFailed(int code, String errorMessage) {
                            }
                        }, user.getUid(), headImg);
    }

    /**
     * 显示头像：本地头像优先，其次服务端地址，都没有时显示默认头像
     */
    public static void resetProfileImage(Activity activity, ImageView imageView) {
        File photo = new File(Constants.PROFILE_PHOTO_FILE_NAME);
        String picPath = SampleApplicationLike.getSharedPreferences(Constants.PROFILE_PHOTO_PREFERENCE, KEY_PIC_PATH, null);
        if (photo.exists()) {
            // The file keeps its name when replaced, so it must not come from the memory cache.
            Picasso.with(activity).load(photo).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.cs_portrait).into(imageView);
        } else if (!TextUtils.isEmpty(picPath)) {
            // A server path is loaded with Picasso's normal caching.
            Picasso.with(activity).load(picPath).placeholder(R.drawable.cs_portrait).into(imageView);
        } else {
            // No image request is made; the default avatar is set directly.
            imageView.setImageResource(R.drawable.cs_portrait);
        }
    }

    /**
     * 登录后记下用户和服务端头像地址；换了用户或地址时丢弃本地头像
     */
    public static void updateProfileLocal(String userId, String picPath) {
        // Both old values are null on the first login, so any non-null user id counts as a change
        // and removes a leftover local file.
        String oldUserId = SampleApplicationLike.getSharedPreferences(Constants.PROFILE_PHOTO_PREFERENCE, KEY_USER_ID, null);
        String oldPicPath = SampleApplicationLike.getSharedPreferences(Constants.PROFILE_PHOTO_PREFERENCE, KEY_PIC_PATH, null);
        // The same user with a different picPath also loses the local file, so resetProfileImage
        // falls back to the server path.
        if (!TextUtils.equals(userId, oldUserId) || !TextUtils.equals(picPath, oldPicPath)) {
            new File(Constants.PROFILE_PHOTO_FILE_NAME).delete();
        }
        SampleApplicationLike.saveSharedPreferences(Constants.PROFILE_PHOTO_PREFERENCE, KEY_USER_ID, userId);
        SampleApplicationLike.saveSharedPreferences(Constants.PROFILE_PHOTO_PREFERENCE, KEY_PIC_PATH, picPath);
    }

    /**
     * 退出登录时删除本地头像和记下的地址
     */
    public static void deleteProfilePhoto() {
        new File(Constants.PROFILE_PHOTO_FILE_NAME).delete();
        new File(Constants.PROFILE_PHOTO_FILE_NAME_TEMP).delete();
        // Clearing the flag keeps a photo from the previous session from being uploaded.
        hasNewPhoto = false;
        SampleApplicationLike.saveSharedPreferences(Constants.PROFILE_PHOTO_PREFERENCE, KEY_USER_ID, null);
        SampleApplicationLike.saveSharedPreferences(Constants.PROFILE_PHOTO_PREFERENCE, KEY_PIC_PATH, null);
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The buffer is sized from file.length, and the loop keeps reading because a single
            // read can return fewer bytes than asked for.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // A negative count means the end of the stream.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } finally {
            close(in);
        }
    }

    /**
     * Close errors are logged and swallowed, so cleanup inside a finally block never throws.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
