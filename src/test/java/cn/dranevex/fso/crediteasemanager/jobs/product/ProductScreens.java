/*
 * Helpers that read and drive list-based screens for the product tests, built on the AppTest base.
 * rows and row bind each adapter position afresh, so rows that are off screen are read as well.
 * withText walks a view tree depth first, and search types into a page's box and fires the
 * keyboard search action. shown picks the visible fragment of a given class and fails the test
 * when there is none.
 */
package cn.dranevex.fso.crediteasemanager.jobs.product;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.AppTest;
import cn.dranevex.fso.crediteasemanager.R;

/** Shared steps of the product tests. */
public abstract class ProductScreens extends AppTest {

    /** The texts of every row of a list (as the user sees them by scrolling), rows separated by "|". */
    static String rows(ListView list) {
        // Each position is bound with a null convert view, so the result never depends on which
        // rows the ListView has laid out. An empty adapter gives an empty string.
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
        // contentEquals compares the TextView's CharSequence directly. Only an exact match counts,
        // never a substring.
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

    /** Types the words into the search page's box and sends them as the keyboard's search key does; returns its result list. */
    static ListView search(Fragment page, String words) {
        // Both ids are looked up in the fragment's view, so the page must already be created and
        // attached.
        TextView input = (TextView) page.getView().findViewById(R.id.search_edittext_id);
        input.setText(words);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return (ListView) page.getView().findViewById(R.id.product_list_xListView);
    }

    /** The shown fragment of the given class (the visible page of a pager). */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment counts as shown when its user-visible hint is set and it is not hidden.
            // Pages a pager keeps but does not show fail the hint check.
            if (type.isInstance(f) && f.getUserVisibleHint() && !f.isHidden()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
