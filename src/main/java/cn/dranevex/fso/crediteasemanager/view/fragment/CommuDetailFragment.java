/*
 * Shows one communication record without editing. initViews takes the record from the fragment
 * arguments and copies its client name, start time, description and type label into four bound
 * text views.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.CommuWithID;

public class CommuDetailFragment extends BaseFragment {
    @Bind(R.id.commu_detail_client_name_value_id)
    public TextView mClientNameView;

    @Bind(R.id.commu_detail_time_value_id)
    public TextView mTimeView;

    @Bind(R.id.commu_detail_comment_value_id)
    public TextView mCommentView;

    @Bind(R.id.commu_detail_type_value_id)
    public TextView mTypeView;

    @Override
    @SuppressLint("InflateParams")
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_commu_detail, null);

    }

    @Override
    protected void initViews() {
        try {
            // With no arguments or no commu_selected entry, nothing is filled and the layout's
            // default texts remain.
            CommuWithID commu = getCommu();
            if (commu != null) {
                mClientNameView.setText(commu.getClientName());
                mTimeView.setText(commu.getContactStime());
                mCommentView.setText(commu.getContactDesc());
                // Types are stored 1-based, so type 1 shows the first commu_type entry. A value
                // outside the array's range throws, and the catch below absorbs it after the first
                // three rows are already filled.
                mTypeView.setText(getResources()
                        .getStringArray(R.array.commu_type)[commu.getContactType() - 1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CommuWithID getCommu() {
        Bundle bundle = getArguments();
        return bundle != null
                ? (CommuWithID) bundle.getSerializable("commu_selected")
                : null;
    }
}
