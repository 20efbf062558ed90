/*
 * Converts density-independent pixels to screen pixels.
 */
package cn.dranevex.fso.corelibrary.library.utils;

import android.content.Context;

public class CommonUtils {
	/** dp转px */
	public static int dip2px(Context context, int dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel, so 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dp * scale + 0.5f);
	}
}
