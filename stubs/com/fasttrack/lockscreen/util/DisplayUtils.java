// Stand-in for the lock-screen app that loads themes (it can't be had): its display helper.
package com.fasttrack.lockscreen.util;

import android.content.Context;

public class DisplayUtils {

	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
