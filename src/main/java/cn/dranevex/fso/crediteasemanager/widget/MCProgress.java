/*
 * Tracks one loading dialog in the static field show. show() closes whatever show refers to and
 * opens a new dialog; dismiss() closes it and clears the field. showDialog builds a 150×150 dp
 * dialog from the loading layout and stores it in show itself, so dismiss() acts on the dialog
 * from whichever of the two ran last.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dranevex.fso.corelibrary.library.utils.CommonUtils;
import cn.dranevex.fso.crediteasemanager.R;

public class MCProgress {

    /**
     * Null when no dialog is tracked; dismiss() resets it after closing.
     */
    static Dialog show;

    /**自定义加载弹窗背景样式*/
    private static int mPromptDialogTheme = R.style.dialogStyle;
    /**自定义加载弹窗样式，标题、内容、底部按钮位置不变*/
    private static int mPromptDialogRootResId = R.layout.public_prompt_dialog_layout;
    /**自定义加载弹窗二级底部背景样式*/
    private static int mSingleButtonBackgroundResId = R.drawable.prompt_dialog_left_btn_selector2;
    /**自定义加载弹窗背景样式*/
    private static int mLoadingDialogTheme = R.style.dialogStyle;
    /**自定义加载弹窗样式*/
    private static int mLoadingDialogRootResId = R.layout.public_loading_dialog;

    public static void show(Context mContext) {
        dismiss();
        show = showDialog(mContext);
    }

    public static void dismiss() {
        if (show != null) {
            show.dismiss();
            show = null;
        }
    }

    public static Dialog showDialog(Context mContext) {
        show = new Dialog(mContext, mLoadingDialogTheme);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(CommonUtils.dip2px(mContext, 150), CommonUtils.dip2px(mContext, 150));

        View mContentView = LayoutInflater.from(mContext).inflate(mLoadingDialogRootResId, null);
        show.addContentView(mContentView, params);

        // The back key closes the dialog, but a touch outside it does not.
        show.setCancelable(true);
        show.setCanceledOnTouchOutside(false);
        show.show();
        return show;
    }
}
