/*
 * Drives the wall-clock theme layout under Robolectric the way the lock screen would. It inflates
 * the layout into an activity, broadcasts a weather update, renders the whole window to a PNG,
 * then packs and unpacks the container. After each step it prints the temperature, the unit and
 * the container's alpha. Between steps the main looper is advanced with idle, so queued work such
 * as broadcast delivery and animations runs before anything is read.
 */
package com.zennoro.locker.wallclock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fasttrack.lockscreen.theme.ThemeAnimationContainer;
import com.fasttrack.lockscreen.theme.ThemeWeatherView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the lock screen's part: shows the theme's layout, sends it weather, packs and unpacks it,
 * and saves the window as target/wallclock.png. Run with: mvn -B test -Dtest=ThemeWallClockExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeWallClockExample {

	@Test
	public void run() throws Exception {
		// setup() takes the activity through to resumed, so the content view set below is attached
		// to a window; the weather view registers its receiver only once it is attached.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The layout is inflated with a null parent, and the cast holds only while its root is a
		// ThemeAnimationContainer.
		ThemeAnimationContainer container = (ThemeAnimationContainer) activity.getLayoutInflater()
				.inflate(R.layout.theme_wallclock, null);
		activity.setContentView(container);
		idle(0);

		Intent weather = new Intent(ThemeWeatherView.ACTION_WEATHER_UPDATE);
		weather.putExtra("temperature_int", 21).putExtra("temperature_format", "%s°C");
		activity.sendBroadcast(weather);
		idle(0);
		print(activity, container, "weather sent");

		View window = activity.getWindow().getDecorView();
		// createBitmap throws if the decor view's width or height is zero, so this step needs the
		// window to be laid out.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/wallclock.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		container.onThemePacked();
		// One second of looper time lets any animation started by packing reach its end before the
		// alpha is printed.
		idle(1000);
		print(activity, container, "packed");
		container.onThemeUnpacked();
		idle(1000);
		print(activity, container, "unpacked");
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void print(Activity activity, View container, String step) {
		System.out.println(step + ": temperature " + ((TextView) activity.findViewById(R.id.temperature)).getText()
				+ ", unit " + ((TextView) activity.findViewById(R.id.weather_format)).getText()
				+ ", alpha " + container.getAlpha());
	}
}
