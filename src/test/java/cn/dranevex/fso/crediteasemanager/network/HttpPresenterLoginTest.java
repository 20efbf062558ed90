/*
 * Runs the app's login request through HttpPresenter against a backend started for each test, and
 * checks which callback fires and with what. The login helper records the result in success, or in
 * failedCode and failedMessage, then pumps the paused main looper until one of them is set. The
 * tests cover a good account, a wrong password (code 4008), the same on an activity where the
 * loading and prompt dialogs show, and a stopped backend (code 8).
 */
package cn.dranevex.fso.crediteasemanager.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.widget.PromptDialog;
import cn.dranevex.fso.crediteasemanager.mediator.UserMediator;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.LoginRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Login through the app's presenter, param maker and envelope against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpPresenterLoginTest {
    private Backend backend;
    /**
     * Filled only by the callback; JUnit makes a new instance for each test, so they start null
     * every time.
     */
    private String success;
    private Integer failedCode;
    private String failedMessage;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void login(String account, String password) throws InterruptedException {
        // Uses the application context with dialogs off, so nothing needs a window.
        login(RuntimeEnvironment.getApplication(), false, account, password);
    }

    private void login(Context context, boolean dialogs, String account, String password)
            throws InterruptedException {
        // Both dialog flags follow dialogs; account and password are the trailing arguments of
        // loadDatas.
        HttpPresenter.getInstance().setShowLoading(dialogs).setShowPromptDialog(dialogs)
                .loadDatas(context, backend.baseUrl() + "login.do",
                        new LoginRequestParamMaker(), null, new InvokerCallBack<String>() {
                            @Override
                            public void notifySuccess(String result) {
                                success = result;
                            }

                            @Override
                            public void notifyFailed(int errorCode, String errorMsg) {
                                failedCode = errorCode;
                                failedMessage = errorMsg;
                            }
                        }, account, password);
        // the reply is posted to the paused main looper
        for (int i = 0; i < 100 && success == null && failedCode == null; i++) {
            // Up to 100 rounds of 50 ms, about 5 seconds: the sleep lets the network thread reply,
            // and idle then runs what it posted to the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void seededAccountLogsIn() throws Exception {
        login("testuser01", "abc12345");

        assertNotNull("no success, failed with " + failedMessage, success);
        // The success body parses into a User carrying the seeded account's fields.
        User user = UserMediator.json2UserOnline(success);
        assertEquals("测试用户", user.getUserName());
        assertEquals("10001", user.getUserId());
        assertEquals("13800138000", user.getUserBindPhone());
        assertFalse(StringUtils.isBlank(user.getUid()));
    }

    @Test
    public void wrongPasswordReachesNotifyFailedWithTheCodesMessage() throws Exception {
        login("testuser01", "wrong-password");

        // The code is 4008, and the message is the one DraneVexMessage gives for it.
        assertEquals(Integer.valueOf(4008), failedCode);
        assertEquals(DraneVexMessage.getMessage(4008), failedMessage);
    }

    @Test
    public void failureOnAScreenClosesTheLoadingDialogAndShowsThePrompt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        login(activity, true, "testuser01", "wrong-password");

        assertEquals(Integer.valueOf(4008), failedCode);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Exactly two dialogs were shown, the loading dialog first and the prompt second.
        assertEquals(2, shown.size());
        assertFalse("loading dialog still open", shown.get(0).isShowing());
        assertTrue(shown.get(1) instanceof PromptDialog);
        assertTrue(shown.get(1).isShowing());
        // The prompt's text view is found by its tag, promptTextView.
        TextView prompt = (TextView) shown.get(1).getWindow().getDecorView().findViewWithTag("promptTextView");
        assertEquals(DraneVexMessage.getMessage(4008), prompt.getText().toString());
    }

    @Test
    public void noReplyReachesNotifyFailedWithCode8() throws Exception {
        // With the backend stopped no reply comes, and the presenter reports code 8.
        backend.stop();
        login("testuser01", "abc12345");

        assertEquals(Integer.valueOf(8), failedCode);
        assertEquals(DraneVexMessage.getMessage(8), failedMessage);
    }
}
