/*
 * Returns the first child of the window's android.R.id.content container, which is the view set by
 * setContentView; the result is null when that container is empty.
 */
package cn.dranevex.android.fso.library.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 
 * @ClassName:UIUtils<br>
 * @PackageName:cn.dranevex.android.fso.library.utils<br>
 */
public class UIUtils {
	/**
	 * 
	 * @Description 获取当前界面的显示View
	 * @param window
	 * @return
	 */
	public static View getContentView(Window window) throws Exception{
        return  ((ViewGroup) window.getDecorView().findViewById(android.R.id.content)).getChildAt(0);
    }

	
}
