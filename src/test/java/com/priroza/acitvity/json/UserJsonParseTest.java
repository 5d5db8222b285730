package com.priroza.acitvity.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.priroza.entity.User;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserJsonParseTest {

	private UserJsonParse parse;

	@Before
	public void setUp() {
		parse = new UserJsonParse(RuntimeEnvironment.getApplication());
	}

	private static String q(String s) {
		return s.replace('\'', '"');
	}

	private static String state(int total) {
		return "{'levelCurrentScore':1,'level':'L','answerTotal':" + total + ",'answerRight':1,'levelTotalScore':9}";
	}

	@Test
	public void loginSuccessAndErrors() {
		User u = parse.parserUserLoginJson(q("{'status':1,'result':{'authkey':'k','passport_id':77,"
				+ "'name':'zhang','email':'z@x.cn','remember':1,'uid':1234}}"));
		assertEquals(1, u.getResultStatus().getStatus());
		assertEquals(1234, u.getUserid());
		assertEquals(77, u.getPassport_id());
		assertEquals("zhang", u.getUsername());
		assertEquals("k", u.getAuthkey());
		assertEquals(1, u.getIsActivate());

		u = parse.parserUserLoginJson(q("{'status':0,'result':{'error_code':[-1015,-1016]}}"));
		assertEquals(0, u.getResultStatus().getStatus());
		assertEquals(Arrays.asList(-1015, -1016), u.getResultStatus().getErrorList());
		assertEquals(0, u.getUserid());

		// 非JSON或缺少字段时不设置ResultStatus
		assertNull(parse.parserUserLoginJson("<html>").getResultStatus());
		assertNull(parse.parserUserLoginJson(q("{'status':0,'result':{}}")).getResultStatus());
	}

	@Test
	public void userInfoReadsStatesAndKeepsUid() {
		User u = parse.parserUserInfoJson(5, q("{'status':1,'result':{'userName':'li','pic_url':'p','exam_date':'2014-09-13',"
				+ "'todayState':" + state(3) + ",'yesterdayState':" + state(4) + ",'weekState':" + state(20) + ","
				+ "'obtained_points':8,'userLevel':'2','currentLevelTotalScore':100,'answerQuestionRight':30,"
				+ "'answerQuestionTotal':50,'practice_correct_rate':'60.123','usrLogoUrl':'u'}}"));
		assertEquals(1, u.getResultStatus().getStatus());
		assertEquals(5, u.getUserid());
		assertEquals("li", u.getUsername());
		assertEquals(3, u.getToayQDetails().getAnswerTotal());
		assertEquals(4, u.getYesterdayQDetails().getAnswerTotal());
		assertEquals(20, u.getWeekQDetails().getAnswerTotal());
		assertEquals(50, u.getAnswerQuestionTotal());
		assertEquals("60.123", u.getPractice_correct_rate());

		u = parse.parserUserInfoJson(6, q("{'status':1,'result':{'userName':'li'}}"));
		assertEquals(6, u.getUserid());
		assertNull(u.getResultStatus());
	}

	@Test
	public void needQuestionIdsOnlyOnSuccess() {
		assertEquals(Arrays.asList("11", "12"),
				parse.parserUserNeedQuestion(q("{'status':1,'result':{'qids':['11',12]}}")));
		assertTrue(parse.parserUserNeedQuestion(q("{'status':0,'result':{'qids':['11']}}")).isEmpty());
		assertTrue(parse.parserUserNeedQuestion("").isEmpty());
	}

	@Test
	public void registerAndCodeShapes() {
		User u = parse.registerParse(q("{'status':1,'result':{'name':'n','email':'e','passport_id':3,'uid':9}}"), "1");
		assertEquals(9, u.getUserid());
		assertEquals(1, u.getResultStatus().getStatus());
		// 其它注册方式还需要 error_code、mobile_account、authkey
		u = parse.registerParse(q("{'status':1,'result':{'error_code':[],'name':'n','email':'e','mobile_account':'138',"
				+ "'passport_id':3,'authkey':'a','uid':9}}"), "2");
		assertEquals("138", u.getPhoneNumber());
		assertEquals(1, u.getResultStatus().getStatus());
		assertNull(parse.registerParse(q("{'status':1,'result':{'name':'n','email':'e','passport_id':3,'uid':9}}"), "2")
				.getResultStatus());

		u = parse.registerParse(q("{'status':0,'result':{'error_code':[-1001,-1005]}}"), "1");
		assertEquals(Arrays.asList(-1001, -1005), u.getResultStatus().getErrorList());

		assertEquals("138", parse.parserPhoneIDCode(q("{'status':1,'result':{'mobile':'138'}}")).getPhoneNumber());
		// 验证码校验成功时也要有 error_code
		assertEquals(1, parse.parserCheckPhoneIDCode(q("{'status':1,'result':{'error_code':[]}}")).getResultStatus().getStatus());
		assertNull(parse.parserCheckPhoneIDCode(q("{'status':1,'result':{}}")).getResultStatus());
	}

	@Test
	public void questionResultTotal() {
		assertEquals(0, parse.insertUserQuestionResult(q("{'status':0,'result':{'ExamUniqueTotal':3}}")));
		assertEquals(0, parse.insertUserQuestionResult(q("{'status':1,'result':{'ExamUniqueTotal':0}}")));
		// 值为null的试卷被跳过
		assertEquals(3, parse.insertUserQuestionResult(q("{'status':1,'result':{'ExamUniqueTotal':3,'examList':[{'p1':null}]}}")));
		// 已读出总数后出错仍返回0
		assertEquals(0, parse.insertUserQuestionResult(q("{'status':1,'result':{'ExamUniqueTotal':3}}")));
		assertEquals(0, parse.insertUserQuestionResult(""));
	}
}
