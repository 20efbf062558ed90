/*
 * Shows a full-screen image dialog once for each preference key. The key's stored boolean, which
 * defaults to true, decides whether the dialog appears. Tapping the image stores false and
 * dismisses the dialog, so the image does not appear again for that key.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import cn.dranevex.fso.corelibrary.view.widget.DialogUtil;
import cn.dranevex.fso.crediteasemanager.R;

/**
 * 首次启动app时的展示页
 */

public class ShadeImageUtil {


    public static void shadeDialog(final Activity activity, int resouceDrawableId, final String key) {
        boolean isShow = SharedPreferencedUtil.getBoolean(activity, key, true);
        if (isShow) {
            final Dialog dialog = DialogUtil.showCenterDialog(activity, R.layout.popup_full_screen_layout, R.style.hint_dialog, R.style.bottom_dialog_anim, null);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.shade_image_view);
            imageView.setImageResource(resouceDrawableId);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        // The flag is written before dismissing, so the image counts as seen once
                        // it is tapped.
                        SharedPreferencedUtil.putBoolean(activity, key, false);
                        dialog.dismiss();
                    }
                }
            });
            // Back presses and outside touches are disabled, so tapping the image is the only way
            // to close the dialog and record it as seen.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
