/*
 * Exercises the settings screen reached through settings(): password and phone changes, the
 * gesture-lock switch and the gesture editor behind the password dialog, logout, and the hidden
 * test/online server switch. Changes must reach both the backend's user row and the in-memory user
 * from SampleApplicationLike. Refused inputs are checked through the dialog text and by the stored
 * values staying unchanged.
 */
package cn.dranevex.fso.crediteasemanager.jobs.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import cn.dranevex.fso.crediteasemanager.DraneVexSetting;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.PasswordChangeActivity;
import cn.dranevex.fso.crediteasemanager.view.PhoneChangeActivity;
import cn.dranevex.fso.crediteasemanager.view.login.GestureEditActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Password, phone, gesture lock switch and change, logout, test/online switch. */
public class SettingsTest extends MeTabFlow {

    @Test
    public void passwordChangeStoresTheNewPassword() {
        Activity settings = settings();
        settings.findViewById(R.id.setting_change_password_id).performClick();
        Activity change = follow(settings);
        assertTrue(change instanceof PasswordChangeActivity);
        type(change, R.id.change_password_editer_orig_id, PASSWORD);
        type(change, R.id.change_password_editer_new_id, "newpass99");
        tapTitleRight(change);
        // The backend row changes first, and the in-app user must then carry the same new
        // password.
        idleUntil(() -> "newpass99".equals(user().getString("userPwd")));
        assertEquals("newpass99", SampleApplicationLike.getUserMediator().getUser().getUserPwd());
    }

    @Test
    public void passwordChangeRefusesAWrongOrUnchangedPassword() {
        Activity settings = settings();
        settings.findViewById(R.id.setting_change_password_id).performClick();
        Activity change = follow(settings);
        type(change, R.id.change_password_editer_orig_id, PASSWORD);
        type(change, R.id.change_password_editer_new_id, PASSWORD);
        tapTitleRight(change);
        // A new password equal to the old one is refused with a dialog. A wrong old password must
        // leave both the backend and the in-app copy at PASSWORD.
        assertTrue(dialogTexts().contains("新密码不能与旧密码相同"));
        type(change, R.id.change_password_editer_orig_id, "wrong000");
        type(change, R.id.change_password_editer_new_id, "newpass99");
        tapTitleRight(change);
        assertEquals(PASSWORD, user().getString("userPwd"));
        assertEquals(PASSWORD, SampleApplicationLike.getUserMediator().getUser().getUserPwd());
    }

    @Test
    public void phoneChangeBindsTheNewNumberWithTheSmsCode() {
        Activity settings = settings();
        settings.findViewById(R.id.setting_change_phone_id).performClick();
        Activity change = follow(settings);
        assertTrue(change instanceof PhoneChangeActivity);
        type(change, R.id.change_phone_editer_new_phone_number_id, "13700001111");
        change.findViewById(R.id.change_phone_editer_fetch_auth_code_id).performClick();
        // The code exists only in the backend's smsCodes row for the new number, so the test reads
        // it back from there once the fetch has stored it.
        idleUntil(() -> backend.store().find("smsCodes", "phone", "13700001111") != null);
        settle();
        String code = backend.store().find("smsCodes", "phone", "13700001111").getString("code");
        type(change, R.id.change_phone_editer_login_password_id, PASSWORD);
        type(change, R.id.change_phone_editer_auth_code_id, code);
        tapTitleRight(change);
        idleUntil(() -> "13700001111".equals(user().getString("userBindPhone")));
        assertEquals("13700001111", SampleApplicationLike.getUserMediator().getUser().getUserBindPhone());
    }

    @Test
    public void phoneChangeRefusesACodeThatWasNotSent() {
        Activity settings = settings();
        settings.findViewById(R.id.setting_change_phone_id).performClick();
        Activity change = follow(settings);
        type(change, R.id.change_phone_editer_new_phone_number_id, "13700001111");
        type(change, R.id.change_phone_editer_login_password_id, PASSWORD);
        type(change, R.id.change_phone_editer_auth_code_id, "123456");
        tapTitleRight(change);
        // With no fetch, no code was sent, so any typed code is refused with a prompt and the
        // bound phone keeps its old value.
        assertTrue(dialogTexts().contains("请获取验证码"));
        assertEquals("13800138000", user().getString("userBindPhone"));
    }

    @Test
    public void gestureLockSwitchTurnsOffOnlyWithTheRightPassword() {
        Activity settings = settings();
        CompoundButton lock = settings.findViewById(R.id.change_gesture_switcher_orig_id);
        // The lock starts on. A wrong password leaves both the switch and the GESTURE_STATE
        // preference on, and only the right password turns them off. The default of true in these
        // reads makes a missing key count as on.
        assertTrue(lock.isChecked());
        lock.performClick();
        confirmPassword("wrong000");
        assertTrue(lock.isChecked());
        assertTrue(SharedPreferencedUtil.getBoolean(settings, "GESTURE_STATE", true));
        lock.performClick();
        confirmPassword(PASSWORD);
        idleUntil(() -> !lock.isChecked());
        assertFalse(SharedPreferencedUtil.getBoolean(settings, "GESTURE_STATE", true));
    }

    @Test
    public void gestureChangeOpensTheGestureEditorAfterThePassword() {
        Activity settings = settings();
        settings.findViewById(R.id.setting_change_getsure_id).performClick();
        confirmPassword(PASSWORD);
        // The gesture editor starts only after the password dialog is confirmed, so the test waits
        // for a queued start.
        idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertTrue(follow(settings) instanceof GestureEditActivity);
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        Activity settings = settings();
        String uid = SampleApplicationLike.getUserMediator().getUser().getUid();
        settings.findViewById(R.id.setting_logout_id).performClick();
        // Logout must start MainActivity with exit=true, delete the backend session for the old
        // uid, and clear both the in-app uid and the push alias.
        idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("exit", false));
        assertNull(backend.store().find("sessions", "uid", uid));
        assertNull(SampleApplicationLike.getUserMediator().getUser().getUid());
        assertNull(ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
    }

    @Test
    public void hiddenServerSwitchChoosesTheTestServer() {
        // The server switch is shown only when IS_SHOW_NETWORK_CHANGE_VIEW is set. The finally
        // block resets it and IS_DEBUG, because both are static and would otherwise carry into
        // other tests.
        DraneVexSetting.IS_SHOW_NETWORK_CHANGE_VIEW = true;
        try {
            Activity settings = settings();
            settings.findViewById(R.id.network_test_radiobutton_id).performClick();
            assertTrue(DraneVexSetting.IS_DEBUG);
            // Choosing test sets IS_DEBUG and stores NETWORK_STATE as true; choosing online clears
            // IS_DEBUG again.
            assertTrue(SharedPreferencedUtil.getBoolean(settings, "NETWORK_STATE", false));
            settings.findViewById(R.id.network_online_radiobutton_id).performClick();
            assertFalse(DraneVexSetting.IS_DEBUG);
        } finally {
            DraneVexSetting.IS_SHOW_NETWORK_CHANGE_VIEW = false;
            DraneVexSetting.IS_DEBUG = false;
        }
    }
}
