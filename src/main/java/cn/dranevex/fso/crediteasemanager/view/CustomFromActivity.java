/*
 * Shows a list of customer sources from string resources and returns the picked source name and id
 * to the caller as an activity result. The entry whose text equals the marking title opens
 * CustomMarkingActivity for result instead. The activity name and id that screen returns arrive in
 * onActivityResult and are passed on under a combined label. Every path that produces a result
 * ends by finishing this screen.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.adapter.CustomFromAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * @describle 客户来源
 */

public class CustomFromActivity extends DraneVexBaseActivity {

    @Bind(R.id.source_list_id)
    public ListView mFromListView;
    private CustomFromAdapter mCustomFromAdapter;
    /**
     * Parallel lists: the display name at a position in list pairs with the id at the same
     * position in listID, so both string arrays must have the same length.
     */
    private List<String> list, listID;
    private String markingStr;
    /**
     * Marking id returned by CustomMarkingActivity; it stays empty until that screen returns one,
     * and it decides whether the extra source id is sent.
     */
    private String mId = "";

    public CustomFromActivity() {
        this.mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.resetContentView(R.layout.layout_frg_custom_from);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.custom_from_title);
        showTitleBar();
        list = Arrays.asList(getResources().getStringArray(R.array.contact_source));
        listID = Arrays.asList(getResources().getStringArray(R.array.contact_source_id));
        markingStr = getResources().getString(R.string.custom_marking_title);
        mCustomFromAdapter = new CustomFromAdapter(this, list);
        mFromListView.setAdapter(mCustomFromAdapter);
        mFromListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (markingStr.equals(list.get(position))) {
                    gotoCustomMakingActivity();
                    return;
                } else {
                    // The tapped row gets the checked icon as its right drawable just before the
                    // screen finishes.
                    TextView mTitle = (TextView) view.findViewById(R.id.custom_from_tv);
                    mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_custom_from_clcik, 0);
                    setResultData(list.get(position), listID.get(position));
                }
            }
        });
    }

    private void setResultData(String from, String id) {
        Intent intent = new Intent();
        intent.putExtra("custom_from", from);
        // custom_from_source_3_id is added only once a non-blank marking id has been received.
        if (!StringUtils.isBlank(mId))
            intent.putExtra("custom_from_source_3_id", mId);
        intent.putExtra("custom_from_source_1_id", id);
        setResult(Constants.IntentRequestCode.CUSTOM_FROM_REQUEST_CODE, intent);
        finish();
    }

    public void gotoCustomMakingActivity() {
        Intent intent = new Intent(this, CustomMarkingActivity.class);
        startActivityForResult(intent, Constants.IntentRequestCode.CUSTOM_MARKING_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && requestCode == Constants.IntentRequestCode.CUSTOM_MARKING_REQUEST_CODE) {
            String makretstr = data.getStringExtra("custom_marking");
            mId = data.getStringExtra("custom_marking_id");
            if (!StringUtils.isBlank(makretstr)) {
                // The label joins the marking title and the activity name with a dash, e.g.
                // activity "A" gives "<marking title>-A", sent with the fixed id "102"; a blank
                // name produces no result and the screen stays open.
                setResultData(getString(R.string.custom_marking_title) + "-" + makretstr, "102");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
