package com.priroza.activity;

import static com.priroza.activity.Screens.mark;
import static com.priroza.activity.Screens.page;
import static com.priroza.activity.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.priroza.db.UserDataBase;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.QuestionEntity;
import com.priroza.host.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The error book, side menu row 1: answers stored wrong, as handing in a sheet stores them. */
@RunWith(RobolectricTestRunner.class)
public class ErrorQuestionActivityTest {

	@Before
	public void setUp() {
		Screens.newDevice();
	}

	@Test
	public void wrongAnswerIsListedAndRedoneAlone() throws Exception {
		MainActivity home = StartApp.toHome();
		QuestionEntity wrong = new offlineDataBase(home).getOneQuestionEntity("509").get(0);
		wrong.setRecordTime("2024-05-01 10:00:00");
		new UserDataBase(home).insertAnswerDetailData("p1", wrong, "[\"5090\"]");
		Activity book = Screens.menu(home, 1);
		assertEquals("错题本", text(book, R.id.textview_title));
		ListView lv = (ListView) book.findViewById(R.id.CollectSubjectLv);
		View row = Screens.row(lv, 0);
		assertEquals(1, lv.getCount());
		assertEquals("2024-05-01 ", text(row, R.id.collect_time_tv));
		assertEquals(" (单选题)", text(row, R.id.refer_textview_type));
		lv.performItemClick(row, 0, 0);

		Activity redo = StartApp.follow(book);
		assertEquals("题目详情", text(redo, R.id.textview_title));
		assertEquals("最后一题", text(redo, R.id.next_button));
		View p = page(redo);
		assertEquals(wrong.getQuestionTitle(), text(p, R.id.textView3));
		p.findViewById(R.id.radioButton3).performClick();
		p.findViewById(R.id.open_answer_layout1).performClick();
		assertEquals(R.drawable.radiobutton_right, mark(p, R.id.radioButton3));
		assertEquals("收起解析", text(p, R.id.open_answer_tv));
		redo.findViewById(R.id.back_button).performClick();
		assertEquals(1, new UserDataBase(redo).getAllErrorQuestionEntity().size());
	}
}
