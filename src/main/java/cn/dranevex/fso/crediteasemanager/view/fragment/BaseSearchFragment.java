/*
 * Builds a reusable search screen: it inflates a layout holding a pull-to-refresh list, a search
 * input panel, a cancel label and an empty panel, then wires the keyboard's search action. When
 * the user submits, the trimmed text is stored in mKey and checked against the subclass's minimum
 * from getKeyLength(). Text that is too short shows a toast. Longer text calls requestData(1,
 * 1000), which subclasses override to run the query. List taps are routed through onItemClick to
 * the overridable onListViewItemClick. initRootView must have run before initViews, because
 * initViews dereferences the view fields it assigns.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.markmao.pulltorefresh.widget.XListView;

/**
 * T is the element type of the list; the fragment registers itself as the list's item-click
 * listener.
 */
public abstract class BaseSearchFragment<T> extends XListFragment<T> implements AdapterView.OnItemClickListener{
    protected XListView mBaseListView;
    /**
     * Holds the trimmed input from the latest editor action, and is overwritten even when the
     * action is not a search.
     */
    protected String mKey;
    protected View searchPanel;
    protected EditText searchEditView;
    protected TextView cancelView;
    protected View mEmptyPanelView;

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_product_search, null);
        // These lookups fill the fields that initViews and hideSoftInput use later.
        mBaseListView = (XListView)mRootView.findViewById(R.id.product_list_xListView);

        searchPanel = mRootView.findViewById(R.id.widget_searcher_input_panel_id);
        searchEditView = (EditText)mRootView.findViewById(R.id.search_edittext_id);
        cancelView = (TextView)mRootView.findViewById(R.id.search_cancel_id);

        mEmptyPanelView = mRootView.findViewById(R.id.product_search_empty_panel);
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_product_item;
    }

    @Override
    protected XListView getListView() {
        return mBaseListView;
    }

    @Override
    protected XListAdapter<T> newAdapterInstance() {
        return null;
    }

    @Override
    protected void initViews(){
        super.initViews();

        mBaseListView.setOnItemClickListener(this);
        // Pull-to-refresh is turned off, so results only arrive through a submitted search.
        mBaseListView.setPullRefreshEnable(false);


        searchPanel.setVisibility(View.VISIBLE);
        searchEditView.setHint("搜索");
        cancelView.setVisibility(View.VISIBLE);

        resetShowEmpty();
        searchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                mKey = v.getText().toString().trim();

                // && binds tighter than ||, so this means an IME search action, or a non-null
                // Enter key event; the null check comes first because IME actions may pass no
                // event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // If getKeyLength() returns 2, an input of "a" shows the toast and "ab"
                    // triggers the request.
                    if (mKey == null || mKey.length() < getKeyLength()) {
                        // The minimum length is formatted into the string resource's placeholder.
                        ToastUtils.show(String.format(getString(R.string.toast_at_least_words), getKeyLength()));
                    } else {
                        try {
                            // Asks for page 1 with a size of 1000; any exception is only printed.
                            requestData(1, 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Returning true consumes the action; a short key or another action
                        // returns false and leaves default handling in place.
                        ret = true;
                    }
                }
                return ret;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onListViewItemClick(parent, view, position, id);
    }

    /**
     * Empty by default; subclasses override this to react to a tapped row.
     */
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id){
    }

    /**
     * Minimum number of characters the trimmed search text must have before a request is made.
     */
    public abstract int getKeyLength();


    @Override
    protected void resetShowEmpty() {
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception{

    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        InputMethodManager im = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method is active, using the search field's
        // window token.
        if (im.isActive()) {
            im.hideSoftInputFromWindow(searchEditView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
