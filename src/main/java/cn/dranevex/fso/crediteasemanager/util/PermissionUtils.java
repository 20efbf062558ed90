/*
 * Maps small integer request codes to single Android runtime permissions and runs a callback once
 * the permission is held. requestPermission either calls back at once or starts the system prompt.
 * The activity must pass its onRequestPermissionsResult arguments to requestPermissionsResult,
 * which calls back on grant or shows a toast on refusal. Both methods ignore codes outside the
 * table.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * 运行时权限申请
 * The request code is the index into PERMISSIONS (0 record audio ... 9 write storage), the same
 * codes DraneVexBaseActivity.onPermissionGranted names. Code 1 imports the phone's contacts
 * (ContactInPhoneFragment reads ContactsContract), which READ_CONTACTS allows.
 */
public class PermissionUtils {

    /**
     * Each entry's index is its request code, so inserting or reordering entries changes what
     * every existing caller asks for.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.SEND_SMS,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * 已有权限时直接回调，否则向系统申请，结果经 requestPermissionsResult 回来
     */
    public static void requestPermission(Activity activity, int requestCode, PermissionGrant grant) {
        // A null activity or an out-of-range code returns silently. grant is called without a null
        // check, so callers must supply one.
        if (activity == null || requestCode < 0 || requestCode >= PERMISSIONS.length) {
            return;
        }
        String permission = PERMISSIONS[requestCode];
        // Below Android 6.0, permissions are granted at install, so the callback runs at once. On
        // 6.0 and later it also runs at once when the permission is already held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            grant.onPermissionGranted(requestCode);
        } else {
            // Only this one permission is requested, so a complete result carries a single-element
            // grantResults.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant grant) {
        if (requestCode < 0 || requestCode >= PERMISSIONS.length) {
            return;
        }
        // The system delivers an empty grantResults when the request is interrupted; that case
        // shows the denial toast, like a refusal.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            grant.onPermissionGranted(requestCode);
        } else {
            Toast.makeText(activity, "权限被拒绝，请在设置中开启", Toast.LENGTH_SHORT).show();
        }
    }
}
