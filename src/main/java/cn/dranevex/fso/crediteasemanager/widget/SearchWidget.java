/*
 * Wires a search box made of four tagged views (edit field, mask, input panel and cancel button)
 * and forwards their events to abstract callbacks supplied by a subclass. Searches run on a
 * private HandlerThread: search(String, int) posts the text as a message, and the thread's handler
 * calls the abstract search(String) for MSG_SEARCH. Calls go in order: constructor, then init
 * (which also starts the thread), then stopHandler when finished. After stopHandler, posted
 * searches are dropped.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.util.DebugUtil;

public abstract class SearchWidget {

    /**
     * The only message code the worker acts on. mMessages lists it so stopHandler can purge
     * pending messages.
     */
    public static final int MSG_SEARCH = 0x0001;

    private Activity mActivity;
    private EditText mSearchEditer;
    private View mSearchMasker;
    private View mSearchInputPanel;
    private View mSearchCanceler;
    private Handler mSearchHandler;
    private HandlerThread mSearchThread;
    private int[] mMessages;

    public SearchWidget(final Activity activity, final View root) {
        this.mActivity = activity;
        this.mMessages = new int[]{MSG_SEARCH};

        // findViewWithTag returns null when no view under root carries the tag. init dereferences
        // the editor, mask and cancel views, so those three must exist.
        this.mSearchEditer = (EditText) root.findViewWithTag("widget_searcher_editor_tag");
        this.mSearchMasker = root.findViewWithTag("widget_searcher_masker_tag");
        this.mSearchInputPanel = root.findViewWithTag("widget_searcher_input_panel_tag");
        this.mSearchCanceler = root.findViewWithTag("widget_searcher_cancel_tag");
    }

    public void init() {
        startHandler();
        addTextChangedListener(new TextWatcher() {
            @SuppressLint("NewApi")
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Empty text shows the mask and reports onTextChangedInvalid; any other text goes
                // to onTextChangedValid. Typing does not post a search by itself.
                String searchStr = String.valueOf(arg0);
                if (null != searchStr && !searchStr.isEmpty()) {
                    onTextChangedValid(searchStr);
                } else {
                    showMasker(true);
                    onTextChangedInvalid();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        mSearchEditer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String searchStr = v.getText().toString();
                // Fires on the keyboard's search action or a hardware Enter key. Returning true
                // consumes the event, so the default editor action does not run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    mSearchMasker.setVisibility(View.GONE);
                    onEditorActionSearchEnterPressed(searchStr);
                    return true;
                }

                return false;
            }
        });

        mSearchEditer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard when the field gains focus.
                    inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    showMasker(true);
                    showCanceler(true);
                } else {
                    showMasker(false);
                    showCanceler(false);
                }

                // The subclass hook runs after the widget has already updated the mask and cancel
                // button.
                onSearchEditerFocusChange(hasFocus);
            }
        });

        mSearchEditer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the field shows the mask and cancel button even before focus changes.
                // The subclass's return value decides whether the touch is consumed; consuming it
                // stops the field's own touch handling.
                mSearchCanceler.setVisibility(View.VISIBLE);
                mSearchMasker.setVisibility(View.VISIBLE);

                return onSearchEditerTouch(view, motionEvent);
            }
        });

        mSearchMasker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch event on the mask, not only a tap, runs cancel.
                cancel();
                return onSearchMaskerTouch(view, motionEvent);
            }
        });

        mSearchCanceler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                onSearchCancelerClick(v);
            }
        });
    }

    public void startHandler() {
        mSearchThread = new HandlerThread("search cost type thread");
        mSearchThread.start();
        // The handler runs on the background looper, so search(String) executes off the main
        // thread. Message codes other than MSG_SEARCH are ignored.
        mSearchHandler = new Handler(mSearchThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_SEARCH:
                        search(String.valueOf(msg.obj));
                        break;
                }
            }
        };
    }

    public void stopHandler() {
        if (null != mSearchHandler) {
            // Queued searches that have not yet run are purged before the handler is dropped.
            // Nulling the handler turns later search calls into no-ops.
            if (null != mMessages) {
                for (int messasge : mMessages) {
                    mSearchHandler.removeMessages(messasge);
                }
            }
            mSearchHandler = null;
        }

        // quit stops the looper and join waits up to 500 ms for the thread to end. If startHandler
        // never ran, the thread is null, and the resulting NullPointerException is caught and
        // logged.
        try {
            mSearchThread.quit();
            mSearchThread.join(500);
        } catch (Exception e) {
            DebugUtil.logE(e);
            e.printStackTrace();
        }
        mSearchThread = null;
    }

    public void addTextChangedListener(final TextWatcher textWatcher) {
        mSearchEditer.addTextChangedListener(textWatcher);
    }

    public void search(final String searchString, final int msg) {
        if (null != mSearchHandler) {
            // msg.obj carries the search text to the worker thread.
            Message.obtain(mSearchHandler, msg, searchString).sendToTarget();
        }
    }

    public void setText(final String text) {
        mSearchEditer.setText(text);
    }

    protected abstract void onEditorActionSearchEnterPressed(final String searchString);

    protected abstract boolean onSearchMaskerTouch(final View view, final MotionEvent motionEvent);

    protected abstract boolean onSearchEditerTouch(final View view, final MotionEvent motionEvent);

    protected abstract void onSearchCancelerClick(final View v);

    protected abstract void onSearchEditerFocusChange(final boolean hasFocus);

    protected abstract void onTextChangedInvalid();

    protected abstract void onTextChangedValid(final String searchString);

    protected abstract void search(final String searchString);

    public void setHint(final String hint) {
        mSearchEditer.setHint(hint);
    }

    public void hideSoftInput() {
        InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMgr.isActive()) {
            inputMgr.hideSoftInputFromWindow(mSearchEditer.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private Activity getActivity() {
        return mActivity;
    }

    public void cancel() {
        // Clearing the text fires the watcher's empty branch, which shows the mask and calls
        // onTextChangedInvalid. showMasker(false) runs afterwards, so the mask ends up hidden.
        setText(null);
        showCanceler(false);
        showMasker(false);
        hideSoftInput();
    }

    public void showCanceler(final boolean isShow) {
        mSearchCanceler.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showMasker(final boolean isShow) {
        mSearchMasker.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showInputPanel(final boolean isShow) {
        mSearchInputPanel.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void onSearchModel() {
        mSearchInputPanel.requestFocus();
        mSearchInputPanel.setVisibility(View.VISIBLE);
    }
}
