/*
 * Fades this theme container out when the theme is packed and back in when it is unpacked, each
 * time with a 900 ms alpha animation that starts after the superclass handler runs. Both
 * constructors set the inherited animated flag to true.
 */
package com.zennoro.locker.wallclock.theme.wallclock;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.fasttrack.lockscreen.theme.ThemeAnimationContainer;

public class ThemeWallClockAnimationContainer extends ThemeAnimationContainer {

	public ThemeWallClockAnimationContainer(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		super.animated = true;
	}

	public ThemeWallClockAnimationContainer(Context context) {
		super(context);
		super.animated = true;
	}

	@Override
	public void onThemePacked() {
		super.onThemePacked();
		
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0.0f);
		animator.setDuration(900);
		animator.start();
	}

	@Override
	public void onThemeUnpacked() {
		super.onThemeUnpacked();
		
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1.0f);
		animator.setDuration(900);
		animator.start();
	}
}
