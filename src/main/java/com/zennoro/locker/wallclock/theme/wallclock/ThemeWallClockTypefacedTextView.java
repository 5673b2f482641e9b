/*
 * Adds nothing to TypefacedTextView; its single constructor takes attributes, so the view is
 * created through XML inflation.
 */
package com.zennoro.locker.wallclock.theme.wallclock;

import android.content.Context;
import android.util.AttributeSet;

import com.fasttrack.lockscreen.view.TypefacedTextView;

public class ThemeWallClockTypefacedTextView extends TypefacedTextView {

    public ThemeWallClockTypefacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
