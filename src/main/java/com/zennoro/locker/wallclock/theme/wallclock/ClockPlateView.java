/*
 * Draws an analog clock face whose hour, minute and second hands follow the system time, with a
 * soft shadow under each hand. onFinishInflate creates the paint and handler, and onLayout loads
 * every drawable and centres its bounds on the view; onDraw relies on both. drawHands rotates one
 * shared canvas step by step, so each hand's angle is worked out relative to the rotations already
 * applied. Every onDraw posts a PostInvalidateTask, which keeps the view redrawing.
 */
package com.zennoro.locker.wallclock.theme.wallclock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.fasttrack.lockscreen.util.DisplayUtils;
import com.zennoro.locker.wallclock.R;

import java.util.Calendar;

public class ClockPlateView extends View {

	public ClockPlateView(Context context) {
		super(context);
	}

	public ClockPlateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Paint and handler are assigned only here, and Android calls this after XML inflation; a view
	 * created in code keeps them null, and onDraw would then fail on the handler.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		initPaint();
		
		handler = new Handler(Looper.getMainLooper());
	}
	
	protected void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		// Translucent black, used to fill the shadow rectangles drawn under each hand.
		paint.setColor(0x26000000);
		paint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		int width = getWidth();
		int height = getHeight();
		
		shadowOffset = DisplayUtils.dpToPx(getContext(), 3);
		
		centerX = width / 2;
		centerY = height / 2;
		
		clockDrawable = getResources().getDrawable(R.drawable.clock);
		int w = clockDrawable.getIntrinsicWidth() / 2;
		int h = clockDrawable.getIntrinsicHeight() / 2;
		int l = centerX - w, t = centerY - h;
		
		clockBounds = new Rect(l, t, centerX + w, centerY + h);
		clockDrawable.setBounds(clockBounds);
		
		pointDrawable = getResources().getDrawable(R.drawable.clock_point);
		w = pointDrawable.getIntrinsicWidth() / 2;
		h = pointDrawable.getIntrinsicHeight() / 2;
		l = centerX - w;
		t = centerY - h;
		
		pointBounds = new Rect(l, t, centerX + w, centerY + h);
		pointDrawable.setBounds(pointBounds);
		
		// Hour and minute hands start at the centre and extend to the right, so with no rotation
		// they point to 3 o'clock; they are centred vertically on the pivot.
		hourDrawable = getResources().getDrawable(R.drawable.hour_pointer);
		w = hourDrawable.getIntrinsicWidth();
		h = hourDrawable.getIntrinsicHeight();
		l = centerX;
		t = centerY - h / 2;
		
		hourBounds = new Rect(l, t, centerX + w, centerY + h / 2);
		hourDrawable.setBounds(hourBounds);
		
		minuteDrawable = getResources().getDrawable(R.drawable.min_pointer);
		w = minuteDrawable.getIntrinsicWidth();
		h = minuteDrawable.getIntrinsicHeight();
		l = centerX;
		t = centerY - h / 2;
		
		minuteBounds = new Rect(l, t, centerX + w, centerY + h / 2);
		minuteDrawable.setBounds(minuteBounds);
		
		secondDrawable = getResources().getDrawable(R.drawable.sec_pointer);
		w = secondDrawable.getIntrinsicWidth();
		h = secondDrawable.getIntrinsicHeight();
		// The negative offset moves the second hand 15dp to the left, which leaves a tail of that
		// length behind the pivot.
		int space = -DisplayUtils.dpToPx(getContext(), 15);
		l = centerX + space;
		t = centerY - h / 2;
		
		secondBounds = new Rect(l, t, centerX + w + space, centerY + h / 2);
		secondDrawable.setBounds(secondBounds);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		clockDrawable.draw(canvas);
		
		drawHands(canvas);
		
		// The task calls postInvalidate after 60 ms, so each frame schedules the next and the
		// hands update about 16 times a second.
		handler.postDelayed(new PostInvalidateTask(this), 60);
	}
	
	private void drawHands(Canvas canvas) {
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR);
		hour %= 12;
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		int msec = cal.get(Calendar.MILLISECOND);
		
		// Adding 270 turns the 3 o'clock rest position to 12; at 3:00:00 the angle is 270 + 90 =
		// 360, which wraps to 0.
		float hourAngle = 270.0f + (hour + minute / 60.0f + second / 3600.0f) * 360 / 12;
		hourAngle %= 360.0f;
		
		canvas.rotate(hourAngle, centerX, centerY);
		
		// (sin θ, cos θ) of the total rotation maps back to straight down on screen. Every shadow
		// therefore sits shadowOffset px below its hand.
		float dx = (float) (shadowOffset * Math.sin(2.0 * Math.PI * hourAngle / 360));
		float dy = (float) (shadowOffset * Math.cos(2.0 * Math.PI * hourAngle / 360));
		canvas.drawRect(
				hourBounds.left + dx, hourBounds.top + dy,
				hourBounds.right + dx, hourBounds.bottom + dy,
				paint);
		
		hourDrawable.draw(canvas);
		
		// The canvas is never saved or restored, so it already carries hourAngle; subtracting it
		// leaves the net rotation at the absolute minute angle. At 3:00 this gives 270, which
		// points up.
		float minuteAngle = 6.0f * (minute + second / 60.0f) + 270.0f - hourAngle;
		minuteAngle = (minuteAngle + 360.0f) % 360.0f;
		
		canvas.rotate(minuteAngle, centerX, centerY);
		
		dx = (float) (shadowOffset * Math.sin(2.0 * Math.PI * (minuteAngle + hourAngle) / 360));
		dy = (float) (shadowOffset * Math.cos(2.0 * Math.PI * (minuteAngle + hourAngle) / 360));
		canvas.drawRect(
				minuteBounds.left + dx, minuteBounds.top + dy,
				minuteBounds.right + dx, minuteBounds.bottom + dy,
				paint);

		minuteDrawable.draw(canvas);

		// Both earlier angles are below 360, so the raw value stays above -450; adding 720 keeps
		// it positive before the modulo.
		float secondAngle = 6.0f * (second + msec / 1000.0f) + 270.0f - minuteAngle - hourAngle;
		secondAngle = (secondAngle + 720.0f) % 360.0f;
		
		canvas.rotate(secondAngle, centerX, centerY);
		
		dx = (float) (shadowOffset * Math.sin(2.0 * Math.PI * (minuteAngle + hourAngle + secondAngle) / 360));
		dy = (float) (shadowOffset * Math.cos(2.0 * Math.PI * (minuteAngle + hourAngle + secondAngle) / 360));
		canvas.drawRect(
				secondBounds.left + dx, secondBounds.top + dy,
				secondBounds.right + dx, secondBounds.bottom + dy,
				paint);		
		
		secondDrawable.draw(canvas);

		// Rotating by the remainder makes the total a full turn, so the centre pin is drawn in the
		// canvas's original orientation.
		canvas.rotate(360 - secondAngle - minuteAngle - hourAngle, centerX, centerY);

		pointDrawable.draw(canvas);
	}

	protected int centerX = 0, centerY = 0;
	protected int shadowOffset = 6;
	protected int unusedValue = 0;

	protected Drawable clockDrawable;
	protected Rect clockBounds;
	protected Drawable pointDrawable;
	protected Rect pointBounds;
	protected Drawable hourDrawable;
	protected Rect hourBounds;
	protected Drawable minuteDrawable;
	protected Rect minuteBounds;
	protected Drawable secondDrawable;
	protected Rect secondBounds;

	protected Handler handler;
	protected Paint paint;
}
