// Stand-in for the lock-screen app that loads themes (it can't be had): the container that the
// lock screen packs and unpacks. Only the members that the theme uses.
package com.fasttrack.lockscreen.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ThemeAnimationContainer extends FrameLayout {

	public ThemeAnimationContainer(Context context) {
		super(context);
	}

	public ThemeAnimationContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Called by the lock screen when it packs the theme away. */
	public void onThemePacked() {
	}

	/** Called by the lock screen when it shows the theme again. */
	public void onThemeUnpacked() {
	}

	protected boolean animated;
}
