/*
 * About screen that inflates layout_frg_about and writes the app version from TelePhoneInfoUtil
 * into the version text view through a format string resource.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.TelePhoneInfoUtil;

public class AboutFragment extends BaseFragment {
    @Bind(R.id.versoin_id)
    public TextView version;

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_about, null);
    }

    @Override
    protected void initViews() {
        // The string resource serves as a String.format pattern, so it needs one placeholder for
        // the version value.
        String versionStr = String.format(getActivity().getString(R.string.about_version_number_txt), TelePhoneInfoUtil.getVersion(getActivity()));
        version.setText(versionStr);
    }
}
