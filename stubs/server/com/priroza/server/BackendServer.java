// Stand-in for the app's backend server (http://quiz.example/iphone/...), which can't be had here.
package com.priroza.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内存中的账号、验证码与答题记录; 题目取自离线题库(sqlite). 应答格式按 UserJsonParse 读取的字段,
 * 失败时 status 0 加 result.error_code. 短信和邮件发不出去: 打印出来, 并记在 sent(手机号/邮箱 -> 验证码/临时密码).
 */
public class BackendServer implements HttpHandler {

	/** 最近"发出"的验证码或临时密码, 键为手机号或邮箱 */
	public final Map<String, String> sent = new ConcurrentHashMap<String, String>();

	private HttpServer http;
	private Connection bank;
	private final Random random = new Random();
	private final List<Account> users = new ArrayList<Account>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Set<String> verified = new HashSet<String>();
	private final Map<String, Account> sites = new HashMap<String, Account>();
	private final LinkedHashMap<String, Exam> exams = new LinkedHashMap<String, Exam>();

	static class Account {
		int id;
		String name, email, phone, password;
	}

	static class Answer {
		String qid, sheetId, userAnswer;
		Set<String> chosen = new HashSet<String>();
		int favorite, cost;
		long loadTime;
		boolean right;
	}

	static class Exam {
		int uid;
		String id, sheetId;
		long received;
		LinkedHashMap<String, Answer> answers = new LinkedHashMap<String, Answer>();
	}

	public static BackendServer start(int port, String offlineDbPath) throws Exception {
		BackendServer s = new BackendServer();
		Class.forName("org.sqlite.JDBC");
		s.bank = DriverManager.getConnection("jdbc:sqlite:" + offlineDbPath);
		s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.http.createContext("/iphone/", s);
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() throws SQLException {
		http.stop(0);
		bank.close();
	}

	public static void main(String[] args) throws Exception {
		BackendServer s = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("backend stand-in on 127.0.0.1:" + s.port());
	}

	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		int code = 404;
		JSONObject out = null;
		try {
			out = answer(path.substring(path.lastIndexOf('/') + 1), form(ex.getRequestBody()));
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
		}
		if (out == null) {
			ex.sendResponseHeaders(code, -1);
			ex.close();
			return;
		}
		byte[] body = out.toString().getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	private JSONObject answer(String name, Map<String, String> f) throws Exception {
		if ("login".equals(name)) {
			return login(f.get("userName"), decode(f.get("userPassword")));
		} else if ("parsePassportID".equals(name)) {
			return passport(f.get("site"), f.get("openid"));
		} else if ("getUserInfo".equals(name)) {
			return userInfo(user(f.get("uid")));
		} else if ("free".equals(name)) {
			return qids(free(user(f.get("uid")), f.get("kid")));
		} else if ("getRealQuestion".equals(name)) {
			List<String> real = new ArrayList<String>();
			for (Map.Entry<String, Boolean> e : pool(f.get("subject")).entrySet()) {
				if (e.getValue()) {
					real.add(e.getKey());
				}
			}
			return qids(real);
		} else if ("getWrongRedo".equals(name)) {
			return qids(wrong(user(f.get("uid")), f.get("subject")));
		} else if ("getPhoneIDCode".equals(name)) {
			return phoneCode(f.get("phoneNumber"), f.get("Type"));
		} else if ("verifyIDCode".equals(name)) {
			String phone = f.get("phoneNumber");
			String code = codes.get(phone);
			if (code == null || !code.equals(f.get("IDCode"))) {
				return fail(-1047);
			}
			codes.remove(phone);
			verified.add(phone);
			return ok(new JSONObject().put("error_code", new JSONArray()));
		} else if ("register".equals(name)) {
			return register(f);
		} else if ("requestEmailPassword".equals(name)) {
			return emailPassword(f.get("userEmail"));
		} else if ("mobileModifyPassword".equals(name)) {
			return modifyPassword(decode(f.get("phoneNumber")), decode(f.get("newPassword")), decode(f.get("reNewPassword")));
		} else if ("syncuserinfo".equals(name)) {
			return sync(f);
		}
		return null;
	}

	private JSONObject login(String name, String password) throws JSONException {
		Account u = null;
		for (Account a : users) {
			if (name != null && name.length() > 0 && a.name != null && (name.equalsIgnoreCase(a.name) || name.equalsIgnoreCase(a.email) || name.equals(a.phone))) {
				u = a;
			}
		}
		if (u == null) {
			return fail(-1015);
		}
		if (u.password == null || !u.password.equals(password)) {
			return fail(-1016);
		}
		return ok(new JSONObject().put("authkey", UUID.randomUUID().toString().replace("-", "")).put("passport_id", u.id)
				.put("name", u.name).put("email", str(u.email)).put("remember", 1).put("uid", u.id));
	}

	// QQ/新浪: 站点 + openid 对应一个账号; 第一次见到时建一个没有资料的账号, 资料补全前都算新用户
	private JSONObject passport(String site, String openid) throws JSONException {
		if (site == null || openid == null || openid.length() == 0) {
			return fail(-1015);
		}
		Account u = sites.get(site + "|" + openid);
		if (u == null) {
			u = newAccount();
			sites.put(site + "|" + openid, u);
		}
		return ok(new JSONObject().put("newUser", u.name == null ? "1" : "0").put("uid", u.id));
	}

	private JSONObject phoneCode(String phone, String type) throws JSONException {
		if (phone == null || !phone.matches("\\d{11}")) {
			return fail(-1044);
		}
		boolean known = byPhone(phone) != null;
		if ("1".equals(type) && !known) {
			return fail(-1015);
		}
		if (!"1".equals(type) && known) {
			return fail(-1045);
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		verified.remove(phone);
		send(phone, "验证码 " + code, code);
		return ok(new JSONObject().put("mobile", phone));
	}

	// registerType "0": 手机(验证过的号码)或邮箱注册; "1": QQ/新浪账号(userID)完善资料
	private JSONObject register(Map<String, String> f) throws JSONException {
		String type = f.get("registerType"), name = f.get("userName"), email = str(f.get("userEmail")).trim();
		String password = f.get("userPassword"), phone = str(f.get("phoneNumber")).trim();
		boolean complete = "1".equals(type);
		boolean byPhone = !complete && phone.length() > 0 && !"0".equals(phone);
		Account self = complete ? user(f.get("userID")) : null;
		if (complete && (self == null || !sites.containsValue(self))) {
			return fail(-1015);
		}
		JSONArray errors = new JSONArray();
		if (byPhone && !verified.contains(phone)) {
			errors.put(-1047);
		}
		if (name == null || !name.matches("[\\w\\u4e00-\\u9fa5]*")) {
			errors.put(-1006);
		} else if (name.length() < 2) {
			errors.put(-1038);
		} else if (name.length() > 16) {
			errors.put(-1037);
		} else if (Character.isDigit(name.charAt(0))) {
			errors.put(-1048);
		} else if (taken(name, self, true)) {
			errors.put(-1001);
		}
		if (!complete && (password == null || password.length() < 6 || password.length() > 16)) {
			errors.put(-1008);
		}
		if ((!byPhone || email.length() > 0) && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			errors.put(-1009);
		} else if (email.length() > 0 && taken(email, self, false)) {
			errors.put(-1005);
		}
		if (errors.length() > 0) {
			return new JSONObject().put("status", 0).put("result", new JSONObject().put("error_code", errors));
		}
		Account u = complete ? self : newAccount();
		u.name = name;
		u.email = email;
		if (!complete) {
			u.password = password;
		}
		if (byPhone) {
			u.phone = phone;
			verified.remove(phone);
		}
		return ok(new JSONObject().put("error_code", new JSONArray()).put("name", u.name).put("email", u.email)
				.put("mobile_account", str(u.phone)).put("passport_id", u.id)
				.put("authkey", UUID.randomUUID().toString().replace("-", "")).put("uid", u.id));
	}

	private JSONObject emailPassword(String email) throws JSONException {
		if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return fail(-1015);
		}
		Account u = null;
		for (Account a : users) {
			if (email.trim().equalsIgnoreCase(a.email)) {
				u = a;
			}
		}
		if (u == null) {
			return fail(-1051);
		}
		u.password = String.format("%08d", random.nextInt(100000000));
		send(u.email, "临时密码 " + u.password, u.password);
		return ok(new JSONObject().put("error_code", new JSONArray()));
	}

	private JSONObject modifyPassword(String phone, String password, String again) throws JSONException {
		Account u = byPhone(phone);
		if (u == null) {
			return fail(-1015);
		}
		if (!verified.contains(phone)) {
			return fail(-1047);
		}
		if (password == null || !password.equals(again) || password.length() < 6 || password.length() > 16) {
			return fail(-1008);
		}
		u.password = password;
		verified.remove(phone);
		return ok(new JSONObject().put("error_code", new JSONArray()));
	}

	// 今天的题数由客户端加到总数和一周数上, 所以 answerQuestionTotal/Right 只算今天以前, weekState 是今天以前的6天
	private JSONObject userInfo(Account u) throws JSONException {
		if (u == null) {
			return fail(-1015);
		}
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		long today = c.getTimeInMillis();
		c.add(Calendar.DAY_OF_MONTH, -1);
		long yesterday = c.getTimeInMillis();
		c.add(Calendar.DAY_OF_MONTH, -5);
		long week = c.getTimeInMillis();
		int[] all = new int[2], before = new int[2], t = new int[2], y = new int[2], w = new int[2];
		for (Answer a : answers(u)) {
			count(all, a);
			if (a.loadTime >= today) {
				count(t, a);
			} else {
				count(before, a);
				if (a.loadTime >= yesterday) {
					count(y, a);
				}
				if (a.loadTime >= week) {
					count(w, a);
				}
			}
		}
		JSONObject r = new JSONObject().put("userName", str(u.name)).put("pic_url", "").put("exam_date", "")
				.put("todayState", state(t)).put("yesterdayState", state(y)).put("weekState", state(w))
				.put("obtained_points", all[1]).put("userLevel", String.valueOf(all[1] / 100 + 1))
				.put("currentLevelTotalScore", 100).put("answerQuestionRight", before[1])
				.put("answerQuestionTotal", before[0])
				.put("practice_correct_rate", all[0] == 0 ? "0" : String.valueOf((float) all[1] / all[0]))
				.put("usrLogoUrl", "");
		return ok(r);
	}

	private static void count(int[] n, Answer a) {
		n[0]++;
		if (a.right) {
			n[1]++;
		}
	}

	// 积分: 答对一题1分, 每100分一级
	private static JSONObject state(int[] n) throws JSONException {
		return new JSONObject().put("levelCurrentScore", n[1] % 100).put("level", String.valueOf(n[1] / 100 + 1))
				.put("answerTotal", n[0]).put("answerRight", n[1]).put("levelTotalScore", 100);
	}

	// 智能练习: 本科目十题, 先取没做过的
	private List<String> free(Account u, String kid) throws SQLException {
		Set<String> done = new HashSet<String>();
		for (Answer a : answers(u)) {
			done.add(a.qid);
		}
		List<String> fresh = new ArrayList<String>(), old = new ArrayList<String>();
		for (String q : pool(kid).keySet()) {
			(done.contains(q) ? old : fresh).add(q);
		}
		Collections.shuffle(fresh, random);
		Collections.shuffle(old, random);
		fresh.addAll(old);
		return fresh.subList(0, Math.min(10, fresh.size()));
	}

	// 错题重做: 本科目中最近一次作答不对的题
	private List<String> wrong(Account u, String subject) throws SQLException {
		Map<String, Answer> last = new HashMap<String, Answer>();
		for (Answer a : answers(u)) {
			Answer l = last.get(a.qid);
			if (l == null || a.loadTime >= l.loadTime) {
				last.put(a.qid, a);
			}
		}
		List<String> list = new ArrayList<String>();
		for (String q : pool(subject).keySet()) {
			if (last.containsKey(q) && !last.get(q).right) {
				list.add(q);
			}
		}
		return list;
	}

	// 同步: 存下上传的试卷, 再按页返回 syntime 之后收到的试卷. 这次新传或改过的试卷不算在列表里;
	// 原样重发的(如上一页刚收到的)不改收到时间和位置, 只从这一页里去掉, 各页的位置因此不变
	private JSONObject sync(Map<String, String> f) throws Exception {
		Account u = user(f.get("userID"));
		if (u == null) {
			return fail(-1015);
		}
		long now = System.currentTimeMillis();
		Set<String> uploaded = new HashSet<String>(), changed = new HashSet<String>();
		JSONArray record = null;
		try {
			record = new JSONArray(str(f.get("answerRecord")));
		} catch (JSONException e) {
			// 没有记录时客户端只发 "["
		}
		for (int i = 0; record != null && i < record.length(); i++) {
			JSONObject o = record.getJSONObject(i);
			String key = u.id + "|" + o.getString("examID");
			Exam e = exams.get(key);
			if (e == null) {
				e = new Exam();
				e.uid = u.id;
				e.id = o.getString("examID");
				changed.add(e.id);
			}
			JSONArray detail = o.getJSONArray("answerDetail");
			for (int j = 0; j < detail.length(); j++) {
				JSONObject d = detail.getJSONObject(j);
				Answer a = new Answer();
				a.qid = d.getString("questionID");
				a.sheetId = d.getString("sheet_id");
				a.userAnswer = d.getJSONArray("userAnswer").toString();
				a.favorite = d.getInt("favoriteFlag");
				a.cost = d.getInt("costTime");
				a.loadTime = d.getLong("loadTime");
				flatten(d.getJSONArray("userAnswer"), a.chosen);
				a.right = judge(a.qid, a.chosen);
				Answer old = e.answers.get(a.qid);
				if (old == null || !old.chosen.equals(a.chosen)) {
					e.answers.put(a.qid, a);
					changed.add(e.id);
				}
				if (e.sheetId == null) {
					e.sheetId = a.sheetId;
				}
			}
			if (changed.contains(e.id)) {
				exams.remove(key);
				e.received = now;
				exams.put(key, e);
			}
			uploaded.add(e.id);
		}
		long since;
		try {
			since = Long.parseLong(str(f.get("syntime")).trim());
		} catch (NumberFormatException e) {
			since = 0;
		}
		List<Exam> list = new ArrayList<Exam>();
		for (Exam e : exams.values()) {
			// 同步时间只精确到秒
			if (e.uid == u.id && e.received / 1000 * 1000 > since && !changed.contains(e.id)) {
				list.add(e);
			}
		}
		int limit = Integer.parseInt(f.get("limit")), p = Integer.parseInt(f.get("p"));
		JSONArray examList = new JSONArray();
		if (!list.isEmpty()) {
			JSONObject page = new JSONObject();
			for (int i = (p - 1) * limit; i >= 0 && i < list.size() && i < p * limit; i++) {
				if (!uploaded.contains(list.get(i).id)) {
					page.put(list.get(i).id, examJson(list.get(i)));
				}
			}
			examList.put(page);
		}
		return ok(new JSONObject().put("ExamUniqueTotal", list.size()).put("examList", examList));
	}

	private JSONObject examJson(Exam e) throws Exception {
		JSONArray detail = new JSONArray();
		int right = 0, cost = 0;
		for (Answer a : e.answers.values()) {
			String typename = "", title = "";
			PreparedStatement st = bank.prepareStatement(
					"SELECT q.typename, q.content, p.content FROM question q LEFT JOIN question p ON p.id = q.parent WHERE q.id = ?");
			st.setString(1, a.qid);
			ResultSet rs = st.executeQuery();
			if (rs.next()) {
				typename = rs.getString(1);
				title = rs.getString(2) + str(rs.getString(3));
			}
			st.close();
			detail.put(new JSONObject().put("questionID", a.qid).put("typename", typename).put("questionTitle", title)
					.put("u_answer_submitted", a.userAnswer).put("rightFlag", a.right ? "1" : "0")
					.put("favoriteFlag", String.valueOf(a.favorite)).put("costTime", String.valueOf(a.cost))
					.put("loadTime", String.valueOf(a.loadTime)));
			right += a.right ? 1 : 0;
			cost += a.cost;
		}
		String sheetName = "智能练习";
		PreparedStatement st = bank.prepareStatement("SELECT title FROM sheet WHERE id = ?");
		st.setString(1, str(e.sheetId));
		ResultSet rs = st.executeQuery();
		if (rs.next()) {
			sheetName = rs.getString(1);
		}
		st.close();
		JSONObject stat = new JSONObject().put("question_correct", right).put("question_total", e.answers.size())
				.put("cost_total", cost);
		return new JSONObject().put("sheet_id", str(e.sheetId)).put("sheet_name", sheetName)
				.put("examDetail", detail).put("examResult", new JSONObject().put("stat", stat));
	}

	// 选中的选项(答案id, 上传时套了一层数组)与题库中标记为正确(ex_property_id 2)的选项完全相同才算对
	private boolean judge(String qid, Set<String> chosen) throws Exception {
		Set<String> correct = new HashSet<String>();
		PreparedStatement st = bank.prepareStatement("SELECT qa.answer_id FROM questionTOanswer qa JOIN answer_ex_information e "
				+ "ON e.answer_id = qa.answer_id WHERE qa.question_id = ? AND e.ex_property_id = 2");
		st.setString(1, qid);
		ResultSet rs = st.executeQuery();
		while (rs.next()) {
			correct.add(rs.getString(1));
		}
		st.close();
		return !correct.isEmpty() && correct.equals(chosen);
	}

	private static void flatten(JSONArray array, Set<String> into) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (array.get(i) instanceof JSONArray) {
				flatten(array.getJSONArray(i), into);
			} else {
				into.add(array.getString(i));
			}
		}
	}

	// 科目(试卷的 subject)下可用的题目 id, 按试卷顺序; 值为是否真题
	private Map<String, Boolean> pool(String subject) throws SQLException {
		Map<String, Boolean> ids = new LinkedHashMap<String, Boolean>();
		PreparedStatement st = bank.prepareStatement("SELECT q.id, q.isreal FROM questionTOsheet t JOIN sheet s ON s.id = t.sheet_id "
				+ "JOIN question q ON q.id = t.qid WHERE s.subject = ? AND q.status != 1 ORDER BY t.sheet_id, t.rowid");
		st.setString(1, subject);
		ResultSet rs = st.executeQuery();
		while (rs.next()) {
			if (!ids.containsKey(rs.getString(1))) {
				ids.put(rs.getString(1), rs.getInt(2) == 1);
			}
		}
		st.close();
		return ids;
	}

	private List<Answer> answers(Account u) {
		List<Answer> list = new ArrayList<Answer>();
		for (Exam e : exams.values()) {
			if (u != null && e.uid == u.id) {
				list.addAll(e.answers.values());
			}
		}
		return list;
	}

	private Account newAccount() {
		Account u = new Account();
		u.id = 1001 + users.size();
		users.add(u);
		return u;
	}

	private Account user(String uid) {
		for (Account a : users) {
			if (String.valueOf(a.id).equals(uid)) {
				return a;
			}
		}
		return null;
	}

	private Account byPhone(String phone) {
		for (Account a : users) {
			if (phone != null && phone.equals(a.phone)) {
				return a;
			}
		}
		return null;
	}

	private boolean taken(String value, Account self, boolean name) {
		for (Account a : users) {
			if (a != self && value.equalsIgnoreCase(name ? a.name : a.email)) {
				return true;
			}
		}
		return false;
	}

	private void send(String to, String text, String secret) {
		System.out.println("[BackendServer] -> " + to + ": " + text);
		sent.put(to, secret);
	}

	private static JSONObject qids(List<String> ids) throws JSONException {
		return ok(new JSONObject().put("qids", new JSONArray(ids)));
	}

	private static JSONObject ok(JSONObject result) throws JSONException {
		return new JSONObject().put("status", 1).put("result", result);
	}

	private static JSONObject fail(int code) throws JSONException {
		return new JSONObject().put("status", 0).put("result", new JSONObject().put("error_code", new JSONArray().put(code)));
	}

	private static String str(String s) {
		return s == null ? "" : s;
	}

	// 登录与改密码时客户端先自行 URL 编码过密码(和手机号), 表单解码后还要再解一次
	private static String decode(String s) throws IOException {
		return s == null ? null : URLDecoder.decode(s, "UTF-8");
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			b.write(buf, 0, n);
		}
		Map<String, String> f = new HashMap<String, String>();
		for (String pair : b.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (pair.length() > 0) {
				f.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return f;
	}
}
