/*
 * Drives a SlidingMenu hosted on a Robolectric activity. setUp gives it a content view and a menu
 * view, sets the behind offset to app_icon_size, then measures and lays it out at 480x800, so the
 * menu is expected to be WIDTH minus that offset wide. Helpers send synthetic touch events through
 * dispatchTouchEvent and advance the main looper so that scroll animations end before positions
 * are checked.
 */
package com.priroza.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

	private static final int WIDTH = 480;

	private SlidingMenu sm;
	private View menu, content;
	private int menuWidth;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		sm = new SlidingMenu(activity);
		menu = new View(activity);
		content = new View(activity);
		sm.setContent(content);
		sm.setMenu(menu);
		sm.setBehindOffsetRes(android.R.dimen.app_icon_size);
		// For example, if app_icon_size resolved to 48 px, the menu and the content's open left
		// edge would both be 480 − 48 = 432.
		menuWidth = WIDTH - activity.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
		// Measure and layout must run before any show, drag or position check, because widths and
		// child offsets are zero until then.
		sm.measure(MeasureSpec.makeMeasureSpec(WIDTH, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		sm.layout(0, 0, WIDTH, 800);
	}

	/** 动画结束后的位置 */
	private void settle() {
		// The clock is advanced one simulated second, then computeScroll is called directly so the
		// view reflects where the scroll ends.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		sm.computeScroll();
		sm.computeScroll();
	}

	private void touch(int action, float x) {
		long now = SystemClock.uptimeMillis();
		// Every event uses y = 300 and no meta state; only x varies.
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, 300, 0);
		sm.dispatchTouchEvent(ev);
		ev.recycle();
	}

	private void drag(float from, float to) {
		touch(MotionEvent.ACTION_DOWN, from);
		for (int i = 1; i <= 5; i++)
			touch(MotionEvent.ACTION_MOVE, from + (to - from) * i / 5);
		touch(MotionEvent.ACTION_UP, to);
	}

	@Test
	public void showMenuMovesContentAsideAndShowContentBringsItBack() {
		assertFalse(sm.isMenuShowing());
		assertEquals(View.INVISIBLE, menu.getVisibility());

		sm.showMenu();
		assertTrue(sm.isMenuShowing());
		assertEquals(View.VISIBLE, menu.getVisibility());
		settle();
		assertEquals(menuWidth, content.getLeft());
		assertEquals(menuWidth, menu.getWidth());

		sm.toggle();
		assertFalse(sm.isMenuShowing());
		settle();
		assertEquals(0, content.getLeft());
		assertEquals(View.INVISIBLE, menu.getVisibility());
	}

	@Test
	public void dragOpensMenuOnlyWhenTouchModeAllows() {
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		drag(100, 400);
		assertFalse(sm.isMenuShowing());

		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		drag(100, 110); // 不过半, 弹回
		settle();
		assertFalse(sm.isMenuShowing());
		assertEquals(0, content.getLeft());

		// A 300 px drag from 100 to 400 is enough to leave the menu open.
		drag(100, 400);
		assertTrue(sm.isMenuShowing());

		// With sliding disabled, a leftward drag from x = 470 no longer closes the open menu.
		sm.setSlidingEnabled(false);
		settle();
		drag(WIDTH - 10, 0);
		assertTrue(sm.isMenuShowing());
	}

	@Test
	public void tapOnContentClosesOpenMenu() {
		sm.showMenu();
		settle();
		// With the menu open, the content starts at menuWidth, so x = 470 lands on the content,
		// and a tap there closes the menu.
		touch(MotionEvent.ACTION_DOWN, WIDTH - 10);
		touch(MotionEvent.ACTION_UP, WIDTH - 10);
		assertFalse(sm.isMenuShowing());
	}
}
