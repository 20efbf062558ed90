/*
 * Hides the soft keyboard for the window the given EditText is in. It uses the input method
 * service from the EditText's context and the EditText's window token. The null check covers a
 * context with no such service.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class InputTools {

    public static void HideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
