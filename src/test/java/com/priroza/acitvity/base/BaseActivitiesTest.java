package com.priroza.acitvity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.priroza.control.ActivityJumpControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivitiesTest {

	public static class MenuActivity extends SlidingFragmentActivity {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(android.R.layout.activity_list_item);
			setBehindContentView(android.R.layout.simple_list_item_2);
		}
	}

	@Test
	public void behindViewIsFoundAndShownThroughTheActivity() {
		MenuActivity a = Robolectric.buildActivity(MenuActivity.class).setup().get();
		View behind = a.findViewById(android.R.id.text2);
		assertNotNull(behind);
		assertSame(a.getSlidingMenu(), a.findViewById(android.R.id.icon).getParent().getParent());

		a.toggle();
		assertTrue(a.getSlidingMenu().isMenuShowing());
		assertEquals(View.VISIBLE, ((View) behind.getParent()).getVisibility());
		a.showContent();
		assertFalse(a.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void exitFinishesEveryOpenScreen() {
		BaseActivity first = Robolectric.buildActivity(BaseActivity.class).create().get();
		ActivityController<BaseActivity> closed = Robolectric.buildActivity(BaseActivity.class).create();
		BaseActivity second = Robolectric.buildActivity(BaseActivity.class).create().get();
		closed.destroy();

		ActivityJumpControl.getInstance(second).popAllActivity();
		assertTrue(first.isFinishing());
		assertTrue(second.isFinishing());
		assertFalse(closed.get().isFinishing());
	}
}
