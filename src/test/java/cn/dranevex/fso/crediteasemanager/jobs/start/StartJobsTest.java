/*
 * Runs the login and unlock jobs end to end against the backend store. Each test starts through
 * StartFlow, drives the screens by tapping and typing, and checks both what is shown and what the
 * store holds afterwards. SMS codes are read back from the store instead of being typed by hand.
 * Time-based behaviour is driven by shifting the saved leave time and the reported task list
 * rather than by waiting. The splash tests build SplashActivity directly and poll the main looper
 * with real sleeps, because their answers arrive while the looper's clock stands still.
 */
package cn.dranevex.fso.crediteasemanager.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.DraneVexMessage;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.view.GuideActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.SplashActivity;
import cn.dranevex.fso.crediteasemanager.view.login.BindPhoneActivity;
import cn.dranevex.fso.crediteasemanager.view.login.FindPasswordActivity;
import cn.dranevex.fso.crediteasemanager.view.login.GestureEditActivity;
import cn.dranevex.fso.crediteasemanager.view.login.GestureVerifyActivity;
import cn.dranevex.fso.crediteasemanager.view.login.LoginActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Login, phone binding, gesture creation and unlock, forgotten password. */
public class StartJobsTest extends StartFlow {

    /** The code the stand-in "sent" by SMS, read from its store. */
    private String smsCode(String purpose) {
        // Codes for phone binding and for password reset are told apart by purpose ("bind",
        // "findPwd").
        return backend.store().find("smsCodes", "purpose", purpose).getString("code");
    }

    @Test
    public void loginBindsPhoneThenCreatesGestureAndOpensFiveTabs() {
        // testuser02 has no bound phone in the store (its userBindPhone is the empty string), so
        // its login leads to the binding screen rather than to gesture setup.
        BindPhoneActivity bind = (BindPhoneActivity) logInOn(loginScreen(), "testuser02", PASSWORD);
        // The number to bind comes prefilled on the binding screen.
        assertEquals("13900139000", bind.phoneEditText.getText().toString());
        bind.validateButton.performClick();
        // The code request has to finish before its code can be read from the store.
        settle();
        bind.validateEditText.setText(smsCode("bind"));
        bind.nextButton.performClick();
        // After binding, the first start still asks for a gesture before the home screen.
        MainActivity main = (MainActivity) createGesture((GestureEditActivity) next(bind));
        assertEquals("13900139000",
                backend.store().find("users", "userAccount", "testuser02").getString("userBindPhone"));
        // isShown checks every ancestor's visibility, so all five bottom tabs must really be on
        // screen, not just present in the layout.
        for (int tab : new int[] {R.id.bottom_tab_manager, R.id.bottom_tab_contact, R.id.bottom_tab_video,
                R.id.bottom_tab_product, R.id.bottom_tab_personal}) {
            assertTrue(main.findViewById(tab).isShown());
        }
    }

    @Test
    public void wrongBindCodeIsRefusedAndPhoneStaysUnbound() {
        BindPhoneActivity bind = (BindPhoneActivity) logInOn(loginScreen(), "testuser02", PASSWORD);
        bind.validateButton.performClick();
        settle();
        // The extra leading character makes sure the code cannot match.
        bind.validateEditText.setText("x" + smsCode("bind"));
        bind.nextButton.performClick();
        settle();
        // No next screen and a stored bind phone that is still empty show that the code was
        // refused.
        assertFalse(started(bind));
        assertEquals("", backend.store().find("users", "userAccount", "testuser02").getString("userBindPhone"));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStaysOnLogin() {
        LoginActivity login = loginScreen();
        login.userNameEditText.setText(ACCOUNT);
        login.pwdEditText.setText("wrong-password");
        login.loginButton.performClick();
        // The login answer comes later, so the wait ends on the first toast.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(DraneVexMessage.getMessage(4008), ShadowToast.getTextOfLatestToast());
        assertFalse(started(login));
        // The login screen must neither start another screen nor finish.
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyAccountOrPasswordKeepsLoginDisabled() {
        LoginActivity login = loginScreen();
        login.userNameEditText.setText(ACCOUNT);
        // The account alone is not enough; both fields must be filled before the button is
        // enabled.
        assertFalse(login.loginButton.isEnabled());
        login.pwdEditText.setText(PASSWORD);
        assertTrue(login.loginButton.isEnabled());
        // An account of only spaces counts as empty and disables the button again.
        login.userNameEditText.setText("  ");
        assertFalse(login.loginButton.isEnabled());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() {
        LoginActivity login = loginScreen();
        login.findPwd.performClick();
        // The forgot-password link starts its screen at once, so follow takes it without waiting.
        FindPasswordActivity find = (FindPasswordActivity) follow(login);
        find.userNameEditText.setText(ACCOUNT);
        find.validateButton.performClick();
        // The code request answers with a dialog naming the masked bound phone; String.valueOf
        // guards the wait against a null result while nothing is shown yet.
        idleUntil(() -> String.valueOf(dialogTexts()).contains("验证码已发送到您绑定的手机号（138****8000）"));
        ShadowDialog.getLatestDialog().dismiss();
        find.validateEditText.setText(smsCode("findPwd"));
        // A five-letter password is refused on the spot with a dialog stating the 8 to 20 length
        // rule.
        find.mNewPWDEdit.setText("short");
        // The submit action is found in the window by its tag "right_action".
        find.getWindow().getDecorView().findViewWithTag("right_action").performClick();
        assertTrue(dialogTexts().contains("新密码须8~20位"));
        ShadowDialog.getLatestDialog().dismiss();
        find.mNewPWDEdit.setText("newpass88");
        find.getWindow().getDecorView().findViewWithTag("right_action").performClick();
        // The reset screen finishes once the reset succeeds, and that is what the wait watches
        // for.
        idleUntil(find::isFinishing);
        assertEquals("newpass88", backend.store().find("users", "userAccount", ACCOUNT).getString("userPwd"));
        // The first login screen is still alive under the reset screen and is reused here; the new
        // password leads to gesture setup like a first login.
        assertTrue(logInOn(login, ACCOUNT, "newpass88") instanceof GestureEditActivity);
    }

    @Test
    public void laterStartAsksTheGestureAndFiveWrongOnesGoBackToLogin() {
        // The first run sets the gesture, so each later launch opens the verify screen straight
        // after the splash.
        createGesture((GestureEditActivity) logInOn(loginScreen(), ACCOUNT, PASSWORD));
        GestureVerifyActivity verify = (GestureVerifyActivity) launch();
        draw(verify.mGestureContainer, PATTERN);
        // The right pattern unlocks to the home screen.
        assertEquals(MainActivity.class, next(verify).getClass());

        verify = (GestureVerifyActivity) launch();
        for (int i = 0; i < 5; i++) {
            // Points 1, 4, 7 and 8 are the left column plus the bottom middle, which never equals
            // the saved 1, 2, 3, 5.
            draw(verify.mGestureContainer, 1, 4, 7, 8);
            settle();
        }
        // After five wrong drawings the forgot-gesture dialog appears, and its OK button leads
        // back to login.
        assertTrue(dialogTexts().contains("忘记手势密码"));
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.okButton)).performClick();
        assertEquals(LoginActivity.class, next(verify).getClass());
    }

    @Test
    public void passwordChangedElsewhereSendsTheNextStartBackToLogin() {
        home();
        // The password changes only in the backend store, while the device keeps the old one.
        backend.store().find("users", "userAccount", ACCOUNT).put("userPwd", "changed-elsewhere");
        // the gesture screen logs in again silently with the stored password: 4008 -> home with "exit" -> login
        Activity main = next(launch());
        // The home screen is started with an "exit" extra, and it in turn starts the login screen.
        assertTrue(main.getIntent().getBooleanExtra("exit", false));
        assertEquals(LoginActivity.class, next(main).getClass());
    }

    /** The task on top of the device: another app's (the home screen) or this one. */
    private static void onTop(String packageName) {
        // Makes the activity manager report a single task whose top activity is in the given
        // package, so code that checks the top task sees that package in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Top");
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    /** The user leaves the app for the time, then comes back to the screen. */
    private static void awayFor(Activity screen, Duration time) {
        // With another package on top, the stop is seen as leaving the app, and onStop records the
        // leave time.
        onTop("com.android.launcher");
        new Instrumentation().callActivityOnStop(screen);
        // the wall clock does not move in a test: the leave time that onStop kept moves back instead
        long left = SharedPreferencedUtil.getLong(screen, "LAST_LEAVE_TIME", 0);
        // Moving the saved time back by the duration makes the restart see that much time gone:
        // for six minutes, leave time L becomes L - 360000.
        SharedPreferencedUtil.putLong(screen, "LAST_LEAVE_TIME", left - time.toMillis());
        // This app must be back on top before onRestart runs, which then decides between the
        // gesture screen and the login screen.
        onTop(screen.getPackageName());
        new Instrumentation().callActivityOnRestart(screen);
        settle();
    }

    @Test
    public void returnAfterFiveMinutesAsksTheGestureAndAfterSevenDaysTheLogin() {
        MainActivity main = home();
        // Four minutes away is under the five-minute limit, so no screen starts.
        awayFor(main, Duration.ofMinutes(4));
        assertFalse(started(main));
        // Six minutes away brings the gesture screen back.
        awayFor(main, Duration.ofMinutes(6));
        assertEquals(GestureVerifyActivity.class, next(main).getClass());
        awayFor(main, Duration.ofDays(7));
        // Seven days away goes through the home screen with the "exit" extra and then on to login.
        Activity exit = next(main);
        assertTrue(exit.getIntent().getBooleanExtra("exit", false));
        assertEquals(LoginActivity.class, next(exit).getClass());
    }

    @Test
    public void backOnTheHomeTabAsksThenLeavesTheApp() {
        MainActivity main = home();
        // The back key is handed straight to onKeyDown, not dispatched through the window.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialogTexts().contains("确认退出吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionIsOfferedAndOnlyAForcedOneKeepsTheSplash() throws InterruptedException {
        // The version record for os "1" is set to 3.4.0 with a description, so the splash's
        // version check has an update to offer.
        JSONObject version = backend.store().find("versions", "os", "1");
        version.put("version", "3.4.0");
        version.put("description", "修复若干问题");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the looper's clock stands still (the splash waits 1.5 s on it) until the answer is on screen
        for (int i = 0; i < 500 && !String.valueOf(dialogTexts()).contains("修复若干问题"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Declining an optional update lets the splash go on to the guide.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        assertTrue(next(splash) instanceof GuideActivity);

        // The same version marked as forced must hide the cancel button.
        version.put("forceUpdate", 1);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 500 && !String.valueOf(dialogTexts()).contains("修复若干问题"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).isShown());
        // Ten seconds of looper time is well past the 1.5-second splash wait, so no start here
        // proves the forced update keeps the splash in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(started(splash));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the ad file
    public void splashAdIsCachedOnTheFirstStartAndCountsDownOnTheNext() throws InterruptedException {
        // Granted up front so that no permission request stands in the way of the ad file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        launch();
        // The first start downloads the ad and keeps its local path in preferences; the wait ends
        // once that path is stored.
        idleUntil(() -> SampleApplicationLike.getSharedPreferences("preference_ad_settings.xml", "ad_bg_url_url", null) != null);
        String cached = SampleApplicationLike.getSharedPreferences("preference_ad_settings.xml", "ad_bg_url_url", null);
        // The cached path must end with the backend base URL plus the image name, and the file
        // must not be empty.
        assertTrue(cached.endsWith(backend.baseUrl() + "ad/splash-201603.png") && new File(cached).length() > 0);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        // Every countdown text is recorded so the sequence can be checked after the splash hands
        // over.
        splash.numTextView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        // the looper's clock stands still (the splash waits 1.5 s on it) until the splash info is in
        for (int i = 0; i < 500 && busy(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The skip view shows once the ad is up, and the image view must hold the decoded ad.
        idleUntil(() -> splash.adJumpView.isShown());
        assertTrue(splash.adImageView.getDrawable() != null);
        // the countdown runs out by itself and hands over
        assertTrue(next(splash) instanceof GuideActivity);
        // The countdown must have shown 3 and then 2 before moving on.
        assertEquals(Arrays.asList("3", "2"), shown);
    }
}
