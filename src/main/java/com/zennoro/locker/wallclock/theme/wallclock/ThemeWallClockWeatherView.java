/*
 * Shows the temperature and its unit from a weather update intent, on top of ThemeWeatherView. The
 * unit view is looked up after inflation, and each update sets the inherited temperature text,
 * makes it visible and gives it a rounded background.
 */
package com.zennoro.locker.wallclock.theme.wallclock;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fasttrack.lockscreen.theme.ThemeWeatherView;
import com.zennoro.locker.wallclock.R;

public class ThemeWallClockWeatherView extends ThemeWeatherView {
	
    public ThemeWallClockWeatherView(Context context) {
        this(context, null);
    }

    public ThemeWallClockWeatherView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();

    	formatText = findViewById(R.id.weather_format);
    }

    @Override
    protected void onWeatherUpdate(Intent intent) {
        super.onWeatherUpdate(intent);
        // A missing extra falls back to 0, and that 0 is then shown.
        int temp = intent.getIntExtra("temperature_int", 0);
    	String format = intent.getStringExtra("temperature_format");
    	
    	applyText(temperatureText, String.valueOf(temp));
    	temperatureText.setVisibility(VISIBLE);
    	temperatureText.setBackgroundResource(R.drawable.round_text_bg);
    	
    	// Formatting with an empty argument keeps only the unit, so "%s°C" becomes "°C"; without a
    	// format the previous unit text stays.
    	if (format != null)
    		applyText(formatText, String.format(format, "").trim());
    }

    protected TextView formatText;

}
