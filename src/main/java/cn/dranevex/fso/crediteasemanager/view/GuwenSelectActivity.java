/*
 * Lets the user pick an adviser from a list fetched for the current user's uid, with a search box
 * that narrows the list by name. onCreate starts the request, and the success callback stores the
 * full list in guwenBeanList and pushes it into the adapter. Each search edit refilters into
 * tempGuwenList. Both paths go through updateList, which ends in isListEmpty to toggle the list
 * and the empty panel from the adapter count. Tapping a row returns that adviser to the caller
 * under "haowangjiao_guwen" with RESULT_OK and closes the activity.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.GuwenBean;
import cn.dranevex.fso.crediteasemanager.network.bean.GuwenListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.GuwenListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.adapter.GuwenListAdapter;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据关键字选择顾问
 */
public class GuwenSelectActivity extends DraneVexBaseActivity {

    //数据返回用
    @Bind(R.id.contact_list_listView)
    public ListView listView;

    //空视图
    @Bind(R.id.contact_empty_panel)
    public View emptyView;

    //关键字搜索布局
    @Bind(R.id.widget_searcher_input_panel_id)
    public View mInputPanelView;

    //关键字输入框
    @Bind(R.id.search_edittext_id)
    public EditText mSearchEditText;

    //取消
    @Bind(R.id.search_cancel_id)
    public TextView mSearchCancel;

    //是否要显示进度条
    private boolean mIsShowLoading = true;

    //全顾问list
    private List<GuwenBean> guwenBeanList = new ArrayList<>();

    //局部顾问list
    private List<GuwenBean> tempGuwenList = new ArrayList<>();

    //数据返回用适配器
    private GuwenListAdapter adapter;

    /**
     * The base class uses this root layout; the screen's own layout replaces the content in
     * onCreate via resetContentView.
     */
    public GuwenSelectActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resetContentView(R.layout.activity_haowangjiao_guwen_list);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.haowangjiao_guwen_list_title);
        showTitleBar();

        requestGuwenList();
        adapter = new GuwenListAdapter(this, R.layout.layout_list_item_guwen);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the row's tag being a GuwenListAdapter.ViewHolder; showing its check
                // mark gives brief feedback before finish closes the screen.
                GuwenListAdapter.ViewHolder holder = (GuwenListAdapter.ViewHolder) view.getTag();
                holder.choose.setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                // The item comes from the adapter, so after filtering the position maps into the
                // filtered list shown on screen, not into guwenBeanList.
                intent.putExtra("haowangjiao_guwen", (GuwenBean) parent.getAdapter().getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // 搜索关键字
        mSearchCancel.setVisibility(View.GONE);
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Until a non-empty list has arrived, search keys are not consumed and nothing is
                // filtered.
                if (guwenBeanList.size() == 0) {
                    return false;
                }

                String mKey = v.getText().toString();
                // Both the IME search action and a hardware Enter key trigger filtering; with
                // empty input, a toast asks for a keyword and returning false leaves the event
                // unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (mKey != null && mKey.length() > 0) {
                        guwenFilter(mKey);
                        return true;
                    }
                    ToastUtils.show("请输入关键字");
                }
                return false;
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering also runs live on every edit; clearing the box restores the full list.
                if (guwenBeanList.size() == 0) {
                    return;
                }

                if (s == null || TextUtils.isEmpty(s)) {
                    updateList(guwenBeanList);
                } else {
                    guwenFilter(s.toString());
                }
            }
        });
    }

    private void requestGuwenList() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        Object[] params = {user.getUid()};

        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                // A null parse result shows the empty panel and hides the search panel. A non-null
                // bean replaces guwenBeanList with its value list, which the filter then scans.
                GuwenListBean bean = JSON.parseObject(result, GuwenListBean.class);
                if (bean != null) {
                    guwenBeanList = bean.getValue();
                    updateList(guwenBeanList);
                    mInputPanelView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    mInputPanelView.setVisibility(View.GONE);
                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                mInputPanelView.setVisibility(View.GONE);
            }
        };

        // Exceptions thrown while starting the request are only printed, and the screen keeps its
        // initial view state.
        try {
            HttpPresenter.getInstance()
                    .setShowLoading(mIsShowLoading)
                    .setShowPromptDialog(true)
                    .loadDatas(this, HTTPInterface.getGuwenList(), new GuwenListRequestParamMaker(), null, callback, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching is a case-sensitive substring test on the name: for names "Wang Li" and "Li Na",
     * the key "Li" keeps both and "li" keeps neither. tempGuwenList is cleared and reused, so the
     * adapter receives the same list object on each call.
     */
    private void guwenFilter(String key) {
        tempGuwenList.clear();
        for (GuwenBean guwenBean : guwenBeanList) {
            if (guwenBean.getName().contains(key)) {
                tempGuwenList.add(guwenBean);
            }
        }

        updateList(tempGuwenList);
    }

    private void updateList(List<GuwenBean> value) {
        adapter.setDatas(value);
        isListEmpty();
    }


    /**
     * Runs after setDatas, so the visibility follows the current data: a key matching no name
     * gives a count of 0, which hides the list and shows the empty panel.
     */
    private void isListEmpty() {
        if (adapter.getCount() == 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
}
