/*
 * Robolectric tests of the wall-clock theme layout, each starting from a fresh activity that
 * showTheme builds around the inflated layout. The clock test pins the default time zone so the
 * hands sit apart. It then samples pixels along each hand and checks that the next redraw is
 * scheduled 60 ms ahead. The weather test sends broadcasts and reads back the temperature and unit
 * texts. The container test checks the label and the fade to alpha 0 on packing and back to 1 on
 * unpacking.
 */
package com.zennoro.locker.wallclock.theme.wallclock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.fasttrack.lockscreen.theme.ThemeAnimationContainer;
import com.fasttrack.lockscreen.theme.ThemeWeatherView;
import com.zennoro.locker.wallclock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeWallClockTest {

	private Activity activity;
	private ThemeAnimationContainer container;

	@Before
	public void showTheme() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		container = (ThemeAnimationContainer) activity.getLayoutInflater().inflate(R.layout.theme_wallclock, null);
		activity.setContentView(container);
		idle(0);
	}

	@Test
	public void clockDrawsHandsAtTheTimeAndKeepsRedrawing() {
		TimeZone zone = TimeZone.getDefault();
		// A zone whose local time is now about 10:08:30 keeps the three hands apart.
		long offset = Math.floorMod((10 * 3600 + 8 * 60 + 30) * 1000L - System.currentTimeMillis(), 86400000L);
		// A SimpleTimeZone built this way has no daylight-saving rules, so the offset is fixed.
		TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
		try {
			ClockPlateView clock = activity.findViewById(R.id.clock);
			Bitmap bitmap = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
			// The Calendar is read under the test zone, just before drawing, so its fields match
			// what the clock paints.
			Calendar now = Calendar.getInstance();
			clock.draw(new Canvas(bitmap));
			float seconds = now.get(Calendar.SECOND) + now.get(Calendar.MILLISECOND) / 1000f;
			float minutes = now.get(Calendar.MINUTE) + seconds / 60;
			// Radii within each hand; the shorter hands end before 70 and 90 px, and the zone keeps all apart at 40 px.
			assertHand(bitmap, 0xffc62828, (now.get(Calendar.HOUR) + minutes / 60) * 30, 40);
			assertHand(bitmap, 0xff1565c0, minutes * 6, 70);
			assertHand(bitmap, 0xff2e7d32, seconds * 6, 90);
		} finally {
			// Restored in finally so a failed assertion does not leave later tests in the test
			// zone.
			TimeZone.setDefault(zone);
		}
		// The looper is paused and its clock does not move without idle, so the redraw posted
		// during draw must fall exactly 60 ms after the current uptime.
		assertEquals(SystemClock.uptimeMillis() + 60,
				shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis());
	}

	/**
	 * Angles run clockwise from twelve, and screen y points down, so y is the centre minus the
	 * cosine part. For example, 90 degrees at radius 40 lands on (centre x + 40, centre y). The
	 * colours are compared as hex strings so a failure shows readable values.
	 */
	private static void assertHand(Bitmap bitmap, int colour, float degreesFromTwelve, int radius) {
		double angle = Math.toRadians(degreesFromTwelve);
		int x = bitmap.getWidth() / 2 + (int) Math.round(radius * Math.sin(angle));
		int y = bitmap.getHeight() / 2 - (int) Math.round(radius * Math.cos(angle));
		assertEquals(Integer.toHexString(colour), Integer.toHexString(bitmap.getPixel(x, y)));
	}

	@Test
	public void weatherShowsTemperatureAndUnit() {
		TextView temperature = activity.findViewById(R.id.temperature);
		TextView unit = activity.findViewById(R.id.weather_format);
		sendWeather(new Intent().putExtra("temperature_int", 21).putExtra("temperature_format", "%s°C"));
		assertEquals("21", temperature.getText().toString());
		assertEquals(View.VISIBLE, temperature.getVisibility());
		assertNotNull(temperature.getBackground());
		assertEquals("°C", unit.getText().toString());

		// Without a format the unit stays; without a temperature it shows 0.
		sendWeather(new Intent().putExtra("temperature_int", -3));
		assertEquals("-3", temperature.getText().toString());
		assertEquals("°C", unit.getText().toString());
		sendWeather(new Intent());
		assertEquals("0", temperature.getText().toString());
	}

	private void sendWeather(Intent intent) {
		// setAction returns the same intent, and idle(0) then lets the receiver run before the
		// texts are read.
		activity.sendBroadcast(intent.setAction(ThemeWeatherView.ACTION_WEATHER_UPDATE));
		idle(0);
	}

	@Test
	public void containerFadesOutWhenPackedAndInWhenUnpacked() {
		ThemeWallClockTypefacedTextView label = activity.findViewById(R.id.label);
		assertEquals(activity.getString(R.string.label), label.getText().toString());

		container.onThemePacked();
		// 950 ms of looper time must be enough for the fade to finish, since the alpha is compared
		// with no tolerance.
		idle(950);
		assertEquals(0f, container.getAlpha(), 0f);
		container.onThemeUnpacked();
		idle(950);
		assertEquals(1f, container.getAlpha(), 0f);
	}

	private static void idle(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
