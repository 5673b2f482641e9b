// Stand-in for the lock-screen app that loads themes (it can't be had): the weather view. While
// attached it receives the lock screen's weather broadcast and hands each intent to
// onWeatherUpdate. The theme's layout gives its temperature TextView the id "temperature".
package com.fasttrack.lockscreen.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ThemeWeatherView extends LinearLayout {

	public static final String ACTION_WEATHER_UPDATE = "com.fasttrack.lockscreen.action.WEATHER_UPDATE";

	public ThemeWeatherView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		temperatureText = findViewById(getResources().getIdentifier(
				"temperature", "id", getContext().getPackageName()));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getContext().registerReceiver(receiver, new IntentFilter(ACTION_WEATHER_UPDATE),
				Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onDetachedFromWindow() {
		getContext().unregisterReceiver(receiver);
		super.onDetachedFromWindow();
	}

	protected void onWeatherUpdate(Intent intent) {
	}

	protected void applyText(TextView view, String text) {
		view.setText(text);
	}

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onWeatherUpdate(intent);
		}
	};

	protected TextView temperatureText;
}
