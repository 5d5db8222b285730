/*
 * Registers a user on the locally started backend and uploads ten answer records covering 9 of the
 * 11 刑法 questions. It then checks which question ids getUserNeedQuestion returns in three modes.
 * In mode 0, undone questions come first; mode 2 returns questions whose latest answer is wrong;
 * mode 1 is also checked for another subject.
 */
package com.priroza.business;

import static org.junit.Assert.assertEquals;

import com.priroza.db.InstalledDb;
import com.priroza.host.StartApp;
import com.priroza.server.BackendServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 服务器出题的规则(首页的界面测试只看到题目 id 从哪里来) */
@RunWith(RobolectricTestRunner.class)
public class UserBusinessTest {

	private BackendServer server;
	private UserBusiness biz;

	@Before
	public void setUp() throws Exception {
		InstalledDb.install(RuntimeEnvironment.getApplication());
		server = StartApp.startServer();
		biz = new UserBusiness(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() throws Exception {
		StartApp.stopServer(server);
		InstalledDb.close();
	}

	// 上传格式同 QuestionDetailActivity: userAnswer 外面再套一层数组
	private static String exam(String examID, long time, String qid, String... chosen) {
		// Each record wraps one answered question; chosen item ids are joined into the inner array
		// of the nested userAnswer array.
		return "{\"answerDetail\":[{\"userAnswer\":[[\"" + String.join("\",\"", chosen) + "\"]],\"loadTime\":\"" + time
				+ "\",\"favoriteFlag\":\"0\",\"sheet_id\":\"4530\",\"rightFlage\":\"0\",\"costTime\":\"5\",\"questionID\":\""
				+ qid + "\"}],\"examID\":\"" + examID + "\",\"mode\":\"workbook\"}";
	}

	@Test
	public void smartPracticeTakesUndoneFirstAndRedoFollowsLatestAnswer() {
		// The numeric user id is turned into a string because the later calls take the uid as
		// text.
		String uid = biz.RegisterBusiness("zhangsan", "zs@law.cn", "secret1", "0", null, null, "0").getUserid() + "";
		long t = System.currentTimeMillis();
		// 刑法11题中做了9题(503、512 没做): 501、504 错; 509 先错后对; 其余对
		String record = "[" + String.join(",", exam("e1", t, "501", "5011"), exam("e2", t, "502", "5020", "5022", "5023"),
				exam("e3", t, "504", "5040"), exam("e4", t, "505", "5051", "5050"), exam("e5", t, "507", "5070", "5072"),
				exam("e6", t, "508", "5081", "5082"), exam("e7", t, "509", "5090"), exam("e8", t + 1000, "509", "5092"),
				exam("e9", t, "510", "5100", "5101", "5103"), exam("e10", t, "511", "5111")) + "]";
		// All ten records are uploaded in one array.
		biz.UploadQuestionResult(record, uid, "0", 1);

		ArrayList<String> free = biz.getUserNeedQuestion(uid, "2742", 0);
		// Ten distinct ids, so repeats are not counted.
		assertEquals(10, new HashSet<String>(free).size());
		// The two undone questions come first in either order, so they are compared as a set.
		assertEquals(new HashSet<String>(Arrays.asList("503", "512")), new HashSet<String>(free.subList(0, 2)));
		// Only 501 and 504 come back. 509 is left out because its latest record is the later one,
		// not its first wrong answer.
		assertEquals(Arrays.asList("501", "504"), biz.getUserNeedQuestion(uid, "2742", 2));
		assertEquals(Arrays.asList("513", "514"), biz.getUserNeedQuestion(uid, "1976", 1));
	}
}
