package cn.dranevex.fso.corelibrary.library.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class UIUtils {
	/**获取内容视图*/
	public static View getContentView(Window w) throws Exception{
		ViewGroup decorView = (ViewGroup) w.getDecorView();
		// Assumes the decor view's first child is a FrameLayout; otherwise the cast throws.
		FrameLayout v = (FrameLayout) decorView.getChildAt(0);
		return v.getChildAt(0);
	}
}
