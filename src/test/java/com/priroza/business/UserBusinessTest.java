package com.priroza.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.priroza.db.BaseModel;
import com.priroza.db.UserDataBase;
import com.priroza.entity.QuestionEntity;
import com.priroza.entity.User;
import com.priroza.server.BackendServer;
import com.priroza.util.SdcardUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** UserBusiness against the backend stand-in, reached through the http proxy properties. */
@RunWith(RobolectricTestRunner.class)
public class UserBusinessTest {

	private static final String PHONE = "13912345678";
	private static final List<String> XINGFA = Arrays.asList("501", "502", "503", "504", "505", "507", "508", "509",
			"510", "511", "512");
	private BackendServer server;
	private UserBusiness biz;
	private long today;

	@Before
	public void setUp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// 如 MainActivity 那样装好两个库: 同步结果要写进本地库, 服务器读同一个离线题库
		BaseModel._BaseModel = null;
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/priroza";
		SdcardUtil.copyBigDataToSD(context, dir + "/prirozaLocalSqlite.sqlite", "prirozaLocalSqlite.sqlite");
		SdcardUtil.copyBigDataToSD(context, dir + "/prirozaOfflineSqlite.zip", "prirozaOfflineSqlite.zip");
		ZipInputStream in = new ZipInputStream(new FileInputStream(dir + "/prirozaOfflineSqlite.zip"));
		in.getNextEntry();
		FileOutputStream out = new FileOutputStream(dir + "/prirozaOfflineSqlite.sqlite");
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		out.close();
		in.close();
		new File(dir + "/prirozaOfflineSqlite.zip").delete();

		server = BackendServer.start(0, dir + "/prirozaOfflineSqlite.sqlite");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		biz = new UserBusiness(context);
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		today = c.getTimeInMillis();
	}

	@After
	public void tearDown() throws Exception {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
		BaseModel m = BaseModel.getInstance();
		if (m.dbLocalConn != null) {
			m.dbLocalConn.close();
		}
		if (m.dbOfflineConn != null) {
			m.dbOfflineConn.close();
		}
		BaseModel._BaseModel = null;
	}

	private static List<Integer> errors(User u) {
		return u.getResultStatus().getErrorList();
	}

	private int phoneUser(String name) {
		biz.getPhoneIDCode(PHONE, 0);
		biz.checkPhoneIDCode(PHONE, server.sent.get(PHONE));
		return biz.RegisterBusiness(name, "", "secret1", PHONE, null, null, "0").getUserid();
	}

	private int emailUser(String name, String email) {
		return biz.RegisterBusiness(name, email, "secret1", "0", null, null, "0").getUserid();
	}

	// 上传格式同 QuestionDetailActivity: userAnswer 外面再套一层数组, rightFlage 总是 "0"
	private static String answer(String qid, String sheet, long time, String... ids) {
		String chosen = "";
		for (String id : ids) {
			chosen += (chosen.length() > 0 ? "," : "") + "\"" + id + "\"";
		}
		return "{\"userAnswer\":[" + (ids.length > 0 ? "[" + chosen + "]" : "") + "],\"loadTime\":\"" + time
				+ "\",\"favoriteFlag\":\"0\",\"sheet_id\":\"" + sheet + "\",\"rightFlage\":\"0\",\"costTime\":\"5\",\"questionID\":\""
				+ qid + "\"}";
	}

	private static String exam(String examID, String... answers) {
		String detail = "";
		for (String a : answers) {
			detail += (detail.length() > 0 ? "," : "") + a;
		}
		return "{\"answerDetail\":[" + detail + "],\"examID\":\"" + examID + "\",\"mode\":\"workbook\"}";
	}

	@Test
	public void phoneRegisterWithPrintedCode() {
		User u = biz.getPhoneIDCode(PHONE, 0);
		assertEquals(1, u.getResultStatus().getStatus());
		assertEquals(PHONE, u.getPhoneNumber());
		String code = server.sent.get(PHONE);
		assertTrue(code.matches("\\d{6}"));

		// 未验证的号码不能注册; 错的验证码不通过
		assertTrue(errors(biz.RegisterBusiness("lisi", "", "secret1", PHONE, null, null, "0")).contains(-1047));
		u = biz.checkPhoneIDCode(PHONE, "000000".equals(code) ? "111111" : "000000");
		assertEquals(0, u.getResultStatus().getStatus());
		assertEquals(Arrays.asList(-1047), errors(u));

		assertEquals(1, biz.checkPhoneIDCode(PHONE, code).getResultStatus().getStatus());
		u = biz.RegisterBusiness("lisi", "", "secret1", PHONE, null, null, "0");
		assertEquals(1, u.getResultStatus().getStatus());
		assertEquals(PHONE, u.getPhoneNumber());
		assertEquals(u.getUserid(), biz.getLoginResult("lisi", "secret1").getUserid());
		assertEquals(Arrays.asList(-1045), errors(biz.getPhoneIDCode(PHONE, 0)));
	}

	@Test
	public void emailRegisterAndLogin() throws Exception {
		User u = biz.RegisterBusiness("zhangsan", "zs@law.cn", "secret1", "0", null, null, "0");
		assertEquals(1, u.getResultStatus().getStatus());
		assertEquals("zs@law.cn", u.getEmail());
		assertEquals(Arrays.asList(-1001, -1005), errors(biz.RegisterBusiness("ZhangSan", "ZS@law.cn", "secret2", "0", null, null, "0")));
		assertEquals(Arrays.asList(-1048, -1008, -1009), errors(biz.RegisterBusiness("1ab", "bad", "123", "0", null, null, "0")));
		assertEquals(Arrays.asList(-1038), errors(biz.RegisterBusiness("z", "z@law.cn", "secret1", "0", null, null, "0")));

		User in = biz.getLoginResult("zhangsan", "secret1");
		assertEquals(1, in.getResultStatus().getStatus());
		assertEquals(u.getUserid(), in.getUserid());
		assertEquals("zs@law.cn", in.getEmail());
		assertEquals(Arrays.asList(-1016), errors(biz.getLoginResult("zhangsan", "secret2")));
		assertEquals(0, biz.getLoginResult("nobody", "secret1").getResultStatus().getStatus());
		assertEquals(Arrays.asList(-1015), errors(biz.getLoginResult("nobody", "secret1")));

		// LoginActivity 先自行编码密码; 注册时不编码
		biz.RegisterBusiness("zhaoliu", "zl@law.cn", "pa+ss/12", "0", null, null, "0");
		assertEquals(1, biz.getLoginResult("zhaoliu", URLEncoder.encode("pa+ss/12", "utf-8")).getResultStatus().getStatus());
	}

	@Test
	public void resetByEmailAndByPhone() throws Exception {
		emailUser("zhangsan", "zs@law.cn");
		assertEquals(Arrays.asList(-1051), errors(biz.RequestEmailPassword("none@law.cn")));
		assertEquals(Arrays.asList(-1015), errors(biz.RequestEmailPassword("bad")));
		assertEquals(1, biz.RequestEmailPassword("zs@law.cn").getResultStatus().getStatus());
		String temporary = server.sent.get("zs@law.cn");
		assertEquals(Arrays.asList(-1016), errors(biz.getLoginResult("zhangsan", "secret1")));
		assertEquals(1, biz.getLoginResult("zhangsan", temporary).getResultStatus().getStatus());

		assertEquals(Arrays.asList(-1015), errors(biz.getPhoneIDCode(PHONE, 1)));
		phoneUser("lisi");
		assertEquals(1, biz.getPhoneIDCode(PHONE, 1).getResultStatus().getStatus());
		assertEquals(Arrays.asList(-1047), errors(biz.requestMobilePassword(PHONE, "newpass1", "newpass1")));
		biz.checkPhoneIDCode(PHONE, server.sent.get(PHONE));
		assertEquals(Arrays.asList(-1008), errors(biz.requestMobilePassword(PHONE, "newpass1", "newpass2")));
		assertEquals(1, biz.requestMobilePassword(PHONE, "newpass1", "newpass1").getResultStatus().getStatus());
		assertEquals(1, biz.getLoginResult("lisi", "newpass1").getResultStatus().getStatus());
		// 一次验证只能改一次
		assertEquals(Arrays.asList(-1047), errors(biz.requestMobilePassword(PHONE, "newpass3", "newpass3")));
	}

	@Test
	public void uploadedRecordsGiveUserInfo() {
		String uid = emailUser("zhangsan", "zs@law.cn") + "";
		long day = 24 * 3600 * 1000L;
		String record = "[" + exam("p1", answer("501", "4530", today + 1000, "5011"), answer("502", "4530", today + 2000, "5020", "5022", "5023"))
				+ "," + exam("p2", answer("504", "4531", today - day / 2, "5041"), answer("509", "4750", today - 3 * day + day / 2, "5090"),
						answer("510", "4750", today - 10 * day, "5100", "5101", "5103")) + "]";
		// 自己刚上传的试卷不再传回
		assertEquals(0, biz.UploadQuestionResult(record, uid, "0", 1));

		// 今天 2(对1), 昨天 1(对1), 今天以前6天 2(对1), 今天以前共 3(对2); 正确率按全部 3/5
		User u = biz.getUserInfo(uid);
		assertEquals(1, u.getResultStatus().getStatus());
		assertEquals("zhangsan", u.getUsername());
		assertEquals(2, u.getToayQDetails().getAnswerTotal());
		assertEquals(1, u.getToayQDetails().getAnswerRight());
		assertEquals(1, u.getYesterdayQDetails().getAnswerTotal());
		assertEquals(1, u.getYesterdayQDetails().getAnswerRight());
		assertEquals(2, u.getWeekQDetails().getAnswerTotal());
		assertEquals(3, u.getAnswerQuestionTotal());
		assertEquals(2, u.getAnswerQuestionRight());
		assertEquals(0.6f, Float.parseFloat(u.getPractice_correct_rate()), 1e-6);
		assertEquals(0, biz.getUserInfo("999").getResultStatus().getStatus());
	}

	@Test
	public void freeRealAndWrongRedoIds() {
		String uid = emailUser("zhangsan", "zs@law.cn") + "";
		ArrayList<String> free = biz.getUserNeedQuestion(uid, "2742", 0);
		assertEquals(10, new HashSet<String>(free).size());
		assertTrue(XINGFA.containsAll(free));
		assertEquals(Arrays.asList("504", "505", "507", "508", "509", "510"), biz.getUserNeedQuestion(uid, "2742", 1));
		assertEquals(Arrays.asList("513", "514"), biz.getUserNeedQuestion(uid, "1976", 1));
		assertTrue(biz.getUserNeedQuestion(uid, "2742", 2).isEmpty());

		// 答过九题(503、512 没做), 其中 501、504 错; 509 先错后对
		String record = "[" + exam("p1", answer("501", "4530", today, "5011"), answer("502", "4530", today, "5020", "5022", "5023"),
				answer("504", "4531", today, "5040"), answer("505", "4531", today, "5051", "5050"),
				answer("507", "4531", today, "5070", "5072"), answer("508", "4531", today, "5081", "5082"),
				answer("509", "4750", today, "5090"), answer("510", "4750", today, "5100", "5101", "5103"),
				answer("511", "4751", today, "5111")) + "," + exam("p2", answer("509", "4750", today + 1000, "5092")) + "]";
		biz.UploadQuestionResult(record, uid, "0", 1);
		free = biz.getUserNeedQuestion(uid, "2742", 0);
		assertEquals(10, free.size());
		assertEquals(new HashSet<String>(Arrays.asList("503", "512")), new HashSet<String>(free.subList(0, 2)));
		assertEquals(Arrays.asList("501", "504"), biz.getUserNeedQuestion(uid, "2742", 2));
		assertTrue(biz.getUserNeedQuestion(uid, "1976", 2).isEmpty());
	}

	@Test
	public void syncReturnsOtherExamsPageByPage() {
		String uid = emailUser("zhangsan", "zs@law.cn") + "";
		String record = "[";
		for (int i = 1; i <= 12; i++) {
			record += (i > 1 ? "," : "") + exam("p" + i, answer("501", "4530", today + i, "5010"), answer("502", "4530", today + i, "5020"));
		}
		biz.UploadQuestionResult(record + "]", uid, "0", 1);

		// 另一台设备: 没有记录时只发 "[", 每页10套
		UserDataBase db = new UserDataBase(RuntimeEnvironment.getApplication());
		assertEquals(12, biz.UploadQuestionResult("[", uid, "0", 1));
		assertEquals(10, db.getAllexamRecord("0").size());
		assertEquals(12, biz.UploadQuestionResult("[", uid, "0", 2));
		assertEquals(12, db.getAllexamRecord("0").size());
		ArrayList<QuestionEntity> answers = db.getAllQuestionEntityByExamID("p12");
		assertEquals(2, answers.size());
		assertEquals("[\"5010\"]", answers.get(0).getUserAnswer());
		assertEquals(1, answers.get(0).getRightFlag());
		assertEquals(0, answers.get(1).getRightFlag());

		// 同步时间之后没有新试卷; 这次上传的试卷不传回
		assertEquals(0, biz.UploadQuestionResult("[", uid, String.valueOf(System.currentTimeMillis() + 1000), 1));
		assertEquals(11, biz.UploadQuestionResult("[" + exam("p3", answer("503", "4530", today, "5032")) + "]", uid, "0", 1));
	}
}
