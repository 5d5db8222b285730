/*
 * Pins BaseModel.yearJudgment as a date check. February 29 passes only in leap years: 2000 yes and
 * 2012 yes, but 1900 and 2013 no. April and November stop at 30 days, while other months' lengths
 * and the month range itself go unchecked.
 */
package com.priroza.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BaseModelTest {

	@Test
	public void yearJudgment() {
		BaseModel m = BaseModel.getInstance();
		assertTrue(m.yearJudgment(2000, 2, 29));
		assertTrue(m.yearJudgment(2012, 2, 29));
		assertFalse(m.yearJudgment(1900, 2, 29));
		assertFalse(m.yearJudgment(2013, 2, 29));
		assertTrue(m.yearJudgment(2013, 2, 28));
		// February 30 fails even in a leap year.
		assertFalse(m.yearJudgment(2012, 2, 30));
		assertFalse(m.yearJudgment(2013, 4, 31));
		assertFalse(m.yearJudgment(2012, 11, 31));
		assertTrue(m.yearJudgment(2013, 11, 30));
		assertTrue(m.yearJudgment(2013, 12, 31));
		// 不检查其它月份的天数和月份范围
		assertTrue(m.yearJudgment(2013, 1, 32));
		assertTrue(m.yearJudgment(2013, 13, 40));
	}
}
