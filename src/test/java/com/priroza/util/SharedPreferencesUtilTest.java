/*
 * Checks that SharedPreferencesUtil.getInstance works on the same "ceshi" preferences file that
 * login writes to. Values written directly are read through the utility and the reverse, and
 * clearing through one handle is seen by the other.
 */
package com.priroza.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {

	@Test
	public void sharesCeshiWithLogin() {
		Context c = RuntimeEnvironment.getApplication();
		// ActivityJumpControl 登录时写入 "ceshi"
		c.getSharedPreferences("ceshi", 0).edit().putInt("uid", 42).putString("uname", "zhang").commit();
		SharedPreferences sp = SharedPreferencesUtil.getInstance(c);
		assertEquals(42, sp.getInt("uid", 0));
		assertEquals("zhang", sp.getString("uname", ""));

		SharedPreferencesUtil.getInstance(c).putIntValue("text_size", 2);
		// The read's default is 1, so getting 2 shows putIntValue wrote into the "ceshi" file.
		assertEquals(2, c.getSharedPreferences("ceshi", Context.MODE_PRIVATE).getInt("text_size", 1));
		// 退出登录时清空
		sp.edit().clear().commit();
		// After the clear, uid falls back to its default of 0, also when read through a newly
		// fetched instance.
		assertEquals(0, SharedPreferencesUtil.getInstance(c).getInt("uid", 0));
	}
}
