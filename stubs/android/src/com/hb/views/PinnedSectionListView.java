/*
 * Stand-in for the hb "PinnedSectionListView" (not served by any registry): only the members the
 * app calls, written from its callers. The app uses only its adapter interface; the view itself is
 * a plain ListView that pins nothing.
 */
package com.hb.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedSectionListView extends ListView {

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An adapter whose items of a pinned view type are section headers. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }
}
