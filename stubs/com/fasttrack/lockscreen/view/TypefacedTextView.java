// Stand-in for the lock-screen app that loads themes (it can't be had): its text view, here a
// plain TextView.
package com.fasttrack.lockscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypefacedTextView extends TextView {

	public TypefacedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
