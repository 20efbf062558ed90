package cn.dranevex.fso.corelibrary.library.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class UIUtils {
	/**获取内容视图*/
	public static View getContentView(Window w) throws Exception{
		ViewGroup decorView = (ViewGroup) w.getDecorView();
		// Looks up the standard content container inside the decor view.
		ViewGroup v = (ViewGroup) decorView.findViewById(android.R.id.content);
		return v.getChildAt(0);
	}
}
