/*
 * Hosts InfoDiscloureListFragment with the launching intent's extras as its arguments. When the
 * activity is destroyed, it deletes the PDF folder on external storage.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.os.Environment;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.FileUtil;
import cn.dranevex.fso.crediteasemanager.view.fragment.InfoDiscloureListFragment;

import java.io.File;

public class InfoDiscloureListActivity extends DraneVexBaseActivity {

    public InfoDiscloureListActivity(){
        mDefaultRootViewResId = R.layout.public_base_layout;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_home);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.info_discloure_list_title);
        showTitleBar();
        try {
            InfoDiscloureListFragment fragment = new InfoDiscloureListFragment();
            if(getIntent()!=null && getIntent().getExtras()!=null){
                fragment.setArguments(getIntent().getExtras());
            }
            showFragment(this, fragment, R.id.home_container_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The folder is deleted before super.onDestroy each time this screen is destroyed, whether or
     * not this screen wrote files there. FileUtil.deleteDir receives the directory only when it
     * exists.
     */
    @Override
    protected void onDestroy() {
        String pdfPath = Environment.getExternalStorageDirectory() + "/PDF";
        File dirFile = new File(pdfPath);
        if(dirFile.exists()){
            FileUtil.deleteDir(dirFile);
        }
        super.onDestroy();
    }
}
