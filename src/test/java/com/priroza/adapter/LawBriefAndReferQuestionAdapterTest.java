/*
 * Builds single rows from the law-brief and related-question adapters with hand-made entities and
 * checks how long titles are cut. A law title over 36 characters keeps 35 plus "...", and a
 * 41-character question title keeps 38 plus "...". Each row comes from getView with a null
 * convertView, so it is always freshly inflated into a throwaway parent.
 */
package com.priroza.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.priroza.activity.R;
import com.priroza.entity.LawBriefEntity;
import com.priroza.entity.QuestionEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LawBriefAndReferQuestionAdapterTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Repeats one character n times, giving titles of an exact length.
	 */
	private static String repeat(char c, int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(c);
		}
		return sb.toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void lawRowShowsShortenedTitleAndQuestionCountWithoutDateHeader() {
		ArrayList<LawBriefEntity> laws = new ArrayList<LawBriefEntity>();
		LawBriefEntity law = new LawBriefEntity();
		// 37 characters is over the limit, so the row shows 35 of them plus "...".
		law.setLawBriefTitle(repeat('法', 37));
		law.setReferQuestionNumber(12);
		laws.add(law);
		View row = new LawBriefListAdapter(context, laws).getView(0, null, new FrameLayout(context));
		assertEquals(repeat('法', 35) + "...", text(row, R.id.textview_behind_title));
		assertEquals("12", text(row, R.id.textview_number_zhenti));
		// Law rows here carry no date, so their date header is hidden.
		assertEquals(View.GONE, row.findViewById(R.id.collect_time_layout).getVisibility());

		// Exactly 36 characters is shown whole, so the cut applies only above 36.
		law.setLawBriefTitle(repeat('法', 36));
		row = new LawBriefListAdapter(context, laws).getView(0, null, new FrameLayout(context));
		assertEquals(repeat('法', 36), text(row, R.id.textview_behind_title));
	}

	@Test
	public void referQuestionRowShowsTypeAndShortenedTitle() {
		ArrayList<QuestionEntity> questions = new ArrayList<QuestionEntity>();
		QuestionEntity q = new QuestionEntity();
		// The option type code is shown as its type name, not as the raw code.
		q.setQuestionOptionType("12010102");
		q.setQuestionTitle(repeat('题', 41));
		q.setIsReal(1);
		questions.add(q);
		View row = new ReferQuestionListAdapter(context, questions).getView(0, null, new FrameLayout(context));
		assertEquals("多选题", text(row, R.id.refer_textview_type));
		// 41 characters is cut to 38 plus "...", a different limit from the law row's.
		assertEquals(repeat('题', 38) + "...", text(row, R.id.refer_textview_title));
	}
}
