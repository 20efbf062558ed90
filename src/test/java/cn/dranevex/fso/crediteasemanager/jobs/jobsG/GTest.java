package cn.dranevex.fso.crediteasemanager.jobs.jobsG;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.AppTest;
import cn.dranevex.fso.crediteasemanager.util.DoubleUtils;

import org.robolectric.util.ReflectionHelpers;

/** Shared steps of the jobsG tests. */
public abstract class GTest extends AppTest {

    /** The texts of every row of a list (as the user sees them by scrolling), rows separated by "|". */
    static String rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.append(texts(adapter.getView(i, null, list))).append('|');
        }
        return out.toString();
    }

    /** Row i of a list (headers and footers counted) as the adapter binds it now. */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The first view under root (depth first) that shows exactly this text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The row of a list whose texts contain the text, clicked as the user taps it: more than the
     * program's double-tap guard (800 ms of real time) after any earlier tap.
     */
    static void tapRow(ListView list, String text) {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The shown fragment of the given class (the visible page of a pager). */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint() && !f.isHidden()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
