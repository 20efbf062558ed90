/*
 * Shows a single profile photo in a TouchImageView. The photo is loaded with Picasso from a path
 * passed in the intent, after that path goes through UrlUtil.transferUrl.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.UrlUtil;
import cn.dranevex.fso.crediteasemanager.widget.TouchImageView;

import com.squareup.picasso.Picasso;

public class PhotoViewActivity extends DraneVexBaseActivity {

    public PhotoViewActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    /**
     * The field is package-visible rather than private, so the generated
     * PhotoViewActivity$$ViewBinder can assign it.
     */
    @Bind(R.id.photo_view)
    TouchImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_photo_view);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.contact_label_portrait_txt);
        showTitleBar();
        // The extra key is spelt profile_photo_rul, so callers must use that exact key. A null or
        // empty path skips loading entirely; otherwise the default portrait shows while loading
        // and also if loading fails.
        String iconPath = getIntent().getStringExtra("profile_photo_rul");
        if (!TextUtils.isEmpty(iconPath)) {
            Picasso.with(this)
                    .load(UrlUtil.transferUrl(iconPath))
                    .placeholder(R.drawable.portrait_default)
                    .error(R.drawable.portrait_default)
                    .into(mImageView);
        }
    }

}
