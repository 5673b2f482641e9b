/*
 * Runnable that asks the ClockPlateView it holds to redraw, posted from its onDraw.
 */
package com.zennoro.locker.wallclock.theme.wallclock;

class PostInvalidateTask implements Runnable {

	PostInvalidateTask(ClockPlateView v) {
		view = v;
	}

	@Override
	public void run() {
		view.postInvalidate();
	}
	
	final ClockPlateView view;

}
