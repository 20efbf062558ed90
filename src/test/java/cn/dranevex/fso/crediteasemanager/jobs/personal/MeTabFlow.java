/*
 * Base for the personal-area tests: grants the camera and storage permissions before each test,
 * then offers navigation helpers that log in, open MainActivity's me tab and walk into its grids,
 * password dialog and settings. meTab() stores the activity in main, which tapGridItem and
 * settings rely on, so it must run before them. user() reads the logged-in account's row from the
 * fake backend.
 */
package cn.dranevex.fso.crediteasemanager.jobs.personal;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;

import cn.dranevex.fso.crediteasemanager.AppTest;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.MineGridViewItem;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The me tab reached as the user reaches it: logged in, MainActivity, the "我的" tab. */
public abstract class MeTabFlow extends AppTest {
    /**
     * Set by meTab(); it stays null until then.
     */
    protected MainActivity main;

    @Before
    public void grantPermissions() {
        // Granted before each test so the camera and album flows don't stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs in, opens MainActivity and its me tab; the screens started so far are dropped. */
    protected MainActivity meTab() {
        logIn();
        main = start(MainActivity.class);
        main.findViewById(R.id.bottom_tab_personal).performClick();
        settle();
        // Drains every activity started so far, since getNextStartedActivity both reads and
        // removes an entry; later assertions then see only starts caused by the test.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the home tab's own starts are not the me tab's
        }
        return main;
    }

    /** Taps the me tab's grid item (top or bottom grid) labelled with the string resource. */
    protected void tapGridItem(int gridId, int labelId) {
        GridView grid = main.findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items are matched by the string resource id they hold, not by the shown text. The
            // first match is clicked, and if none matches an AssertionError names the missing
            // label.
            if (((MineGridViewItem) grid.getAdapter().getItem(i)).getOptionName() == labelId) {
                grid.performItemClick(null, i, 0);
                settle();
                return;
            }
        }
        throw new AssertionError("no grid item " + main.getString(labelId));
    }

    /** The me tab -> settings screen. */
    protected Activity settings() {
        meTab();
        tapGridItem(R.id.gridview_bottom, R.string.personal_label_setting_txt);
        return follow(main);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the password into the showing password dialog and confirms it. */
    protected static void confirmPassword(String password) {
        // Works on the most recently shown dialog, so it must be called right after the action
        // that opens the password dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextName)).setText(password);
        dialog.findViewById(R.id.okButton).performClick();
        settle();
    }

    protected JSONObject user() {
        return backend.store().find("users", "userAccount", ACCOUNT);
    }
}
