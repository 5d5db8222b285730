/*
 * Turns the server's JSON replies for user requests into User objects, a list of question ids or a
 * count. The requests covered are account login, third-party login, profile, questions to
 * practise, phone codes, registration, password reset and stored exam answers. Each parser reads
 * the int "status" and the "result" object, and status 1 takes the success path. Most other paths
 * copy the "error_code" array into a ResultStatus attached to the User. A JSONException is printed
 * and the partly filled value is returned, so a User built when a key was missing gets no
 * ResultStatus from this class. The profile and exam-record parsers also write what they read into
 * the local UserDataBase, and the exam-record parser reads offlineDataBase.
 */
package com.priroza.acitvity.json;

import android.content.Context;
import android.content.SharedPreferences;

import com.priroza.db.UserDataBase;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.QuestionDetails;
import com.priroza.entity.QuestionEntity;
import com.priroza.entity.QuestionSheetEntity;
import com.priroza.entity.ResultStatus;
import com.priroza.entity.User;
import com.priroza.util.DateUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户json类
 * 
 *
 */
public class UserJsonParse {
	/**
	 * Used to open the shared preferences and to build the database helpers in
	 * insertUserQuestionResult.
	 */
	private Context mContext = null;
	/**
	 * Created once in the constructor. Only parserUserInfoJson uses it, while
	 * insertUserQuestionResult builds its own UserDataBase instances.
	 */
	private UserDataBase mUserDataBase = null;

	public UserJsonParse(Context context) {
		this.mContext = context;
		this.mUserDataBase = new UserDataBase(context);
	}

	/**
	 * 用户登录
	 * 
	 * @param jsonString
	 * @return
	 */
	public User parserUserLoginJson(String jsonString){
		// Returned in every case, so callers get an empty User rather than null when the JSON
		// can't be parsed.
		User mUser = new User();
		try {
			JSONObject rootJson = new JSONObject(jsonString);
			ResultStatus resultStatus = new ResultStatus();
			resultStatus.setStatus(rootJson.getInt("status"));
			// Read before the status check, so "result" must be an object on both paths. If it is
			// missing, the catch runs and no ResultStatus is attached.
			JSONObject errorInfoJson = rootJson.getJSONObject("result");
			// On status 1, six fields of "result" are copied; the "remember" value goes into
			// setIsActivate.
			if (1 == resultStatus.getStatus()) {
				mUser.setAuthkey(errorInfoJson.getString("authkey"));
				mUser.setPassport_id(errorInfoJson.getInt("passport_id"));
				mUser.setUsername(errorInfoJson.getString("name"));
				mUser.setEmail(errorInfoJson.getString("email"));
				mUser.setIsActivate(errorInfoJson.getInt("remember"));
				mUser.setUserid(errorInfoJson.getInt("uid"));
			} else {
				// Any other status collects the codes in array order; an empty array gives an
				// empty error list.
				JSONArray errorArray = errorInfoJson.getJSONArray("error_code");
				ArrayList<Integer> mList = new ArrayList<Integer>();
				for (int i = 0; i < errorArray.length(); i++) {
					mList.add(errorArray.getInt(i));
				}
				resultStatus.setErrorList(mList);
			}
			// Reached only when every read above succeeded. A missing key on the success path
			// keeps the fields read so far but attaches no status.
			mUser.setResultStatus(resultStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mUser;
	}

	/**
	 * QQ 新浪 登录
	 * 
	 * @param jsonString
	 * @return
	 */
	public User parserQQSinaLogin(String jsonString) {
		User mUser = new User();
		try {
			JSONObject rootJson = new JSONObject(jsonString);
			ResultStatus resultStatus = new ResultStatus();
			resultStatus.setStatus(rootJson.getInt("status"));
			JSONObject resultJSON = rootJson.getJSONObject("result");
			// Success reads just newUser and uid; failure collects error codes as in
			// parserUserLoginJson.
			if (1 == resultStatus.getStatus()) {
				mUser.setNewUser(resultJSON.getString("newUser"));
				mUser.setUserid(resultJSON.getInt("uid"));
			} else {
				JSONArray errorJsonArr = resultJSON.getJSONArray("error_code");
				ArrayList<Integer> mList = new ArrayList<Integer>();
				for (int i = 0; i < errorJsonArr.length(); i++) {
					mList.add(errorJsonArr.getInt(i));
				}
				resultStatus.setErrorList(mList);
			}
			mUser.setResultStatus(resultStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mUser;
	}
	
	/**
	 * 用户信息
	 * 
	 * @param userId
	 * @param jsonString
	 * @return
	 */
	public User parserUserInfoJson(int userId, String jsonString) {
		User mUser = new User();
		// Set before parsing, so the returned User carries the requested id even when the JSON
		// fails.
		mUser.setUserid(userId);
		try {
			JSONObject rootJson = new JSONObject(jsonString);
			ResultStatus resultStatus = new ResultStatus();
			resultStatus.setStatus(rootJson.getInt("status"));
			JSONObject userJsonResult = rootJson.getJSONObject("result");
			if (1 == resultStatus.getStatus()) {
				mUser.setUsername(userJsonResult.getString("userName"));
				mUser.setPic_url(userJsonResult.getString("pic_url"));
				mUser.setExam_date(userJsonResult.getString("exam_date"));
				//今天的答题情况
				JSONObject today_User = userJsonResult.getJSONObject("todayState");
				QuestionDetails today_qd = new QuestionDetails();
				today_qd.setLevelCurrentScore(today_User.getInt("levelCurrentScore"));
				today_qd.setLevel(today_User.getString("level"));
				today_qd.setAnswerTotal(today_User.getInt("answerTotal"));
				today_qd.setAnswerRight(today_User.getInt("answerRight"));
				today_qd.setLevelTotalScore(today_User.getInt("levelTotalScore"));
				mUser.setToayQDetails(today_qd);					
				mUser.setExam_date(userJsonResult.getString("exam_date"));
				//昨天的答题情况
				JSONObject yeaterday_User= userJsonResult.getJSONObject("yesterdayState");
				QuestionDetails yesterday_qd = new QuestionDetails();
				yesterday_qd.setLevelCurrentScore(yeaterday_User.getInt("levelCurrentScore"));
				yesterday_qd.setLevel(yeaterday_User.getString("level"));
				yesterday_qd.setAnswerTotal(yeaterday_User.getInt("answerTotal"));
				yesterday_qd.setAnswerRight(yeaterday_User.getInt("answerRight"));
				yesterday_qd.setLevelTotalScore(yeaterday_User.getInt("levelTotalScore"));
				mUser.setYesterdayQDetails(yesterday_qd);
				//近7天的答题情况
				mUser.setExam_date(userJsonResult.getString("exam_date"));
				JSONObject weekDay_User = userJsonResult.getJSONObject("weekState");
				QuestionDetails week_qd = new QuestionDetails();
				week_qd.setLevelCurrentScore(weekDay_User.getInt("levelCurrentScore"));
				week_qd.setLevel(weekDay_User.getString("level"));
				week_qd.setAnswerTotal(weekDay_User.getInt("answerTotal"));
				week_qd.setAnswerRight(weekDay_User.getInt("answerRight"));
				week_qd.setLevelTotalScore(weekDay_User.getInt("levelTotalScore"));
				mUser.setWeekQDetails(week_qd);
				mUser.setObtained_points(userJsonResult.getInt("obtained_points"));
				mUser.setUserLevel(userJsonResult.getString("userLevel"));
				mUser.setCurrentLevelTotalScore(userJsonResult.getInt("currentLevelTotalScore"));
				mUser.setAnswerQuestionRight(userJsonResult.getInt("answerQuestionRight"));
				mUser.setAnswerQuestionTotal(userJsonResult.getInt("answerQuestionTotal"));
				mUser.setPractice_correct_rate(userJsonResult.getString("practice_correct_rate"));
				mUser.setUsrLogoUrl(userJsonResult.getString("usrLogoUrl"));
				// Login state comes from the "uid" stored in the "ceshi" preferences. A value of
				// 0, the default when none is stored, means nothing is written to the database.
				SharedPreferences sPreferences = mContext.getSharedPreferences("ceshi", Context.MODE_PRIVATE);
				int useid = sPreferences.getInt("uid", 0);
	          	if(useid != 0){//用户已经登录
					// The stored uid, not the userId argument, decides between update and insert.
					// With uid 42 and a row found for it, the profile is updated; otherwise a new
					// row is inserted from mUser.
					if(mUserDataBase.checkIsUserVersion(useid)){
						mUserDataBase.UpdateUserInfoData(mUser);
					}else{
						mUserDataBase.insertData(mUser);
					}
	          	}
			}
			// On a status other than 1 no error codes are read here, so the User carries only the
			// status and the id.
			mUser.setResultStatus(resultStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mUser;
	}

	/**
	 * 用户需要练习的题目id
	 * 
	 * @param jsonString
	 * @return
	 */
	public ArrayList<String> parserUserNeedQuestion(String jsonString) {
		// Empty on a non-1 status or a parse error. An error partway through the array returns the
		// ids read before it.
		ArrayList<String> mList = new ArrayList<String>();
		try {
			JSONObject rootJson = new JSONObject(jsonString);
			ResultStatus resultStatus = new ResultStatus();
			resultStatus.setStatus(rootJson.getInt("status"));
			JSONObject resultArrJson = rootJson.getJSONObject("result");
			if (1 == resultStatus.getStatus()) {
				JSONArray idArr = resultArrJson.getJSONArray("qids");
				for (int i = 0; i < idArr.length(); i++) {
					mList.add(idArr.getString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mList;
	}

	/**
	 * 用户输入手机号码获取验证码
	 * 
	 * @param jsonString
	 * @return
	 */
	public User parserPhoneIDCode(String jsonString) {
		User mUser = new User();
		try {
			JSONObject rootJson = new JSONObject(jsonString);
			ResultStatus resultStatus = new ResultStatus();
			resultStatus.setStatus(rootJson.getInt("status"));
			JSONObject resultJson = rootJson.getJSONObject("result");
			if (1 == resultStatus.getStatus()) {
				// Only the echoed "mobile" value is kept on success.
				mUser.setPhoneNumber(resultJson.getString("mobile"));
			} else {
				JSONArray errorArray = resultJson.getJSONArray("error_code");
				ArrayList<Integer> mList = new ArrayList<Integer>();
				for (int i = 0; i < errorArray.length(); i++) {
					mList.add(errorArray.getInt(i));
				}
				resultStatus.setErrorList(mList);
			}
			mUser.setResultStatus(resultStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mUser;
	}

	/**
	 * 验证验证码
	 * 
	 * @param jsonString
	 * @return
	 */
	public User parserCheckPhoneIDCode(String jsonString) {
		User mUser = new User();
		try {
			JSONObject rootJson = new JSONObject(jsonString);
			ResultStatus resultStatus = new ResultStatus();
			resultStatus.setStatus(rootJson.getInt("status"));
			JSONObject resultJson = rootJson.getJSONObject("result");
			// Both branches read "error_code", so the reply must carry that array even on success.
			// Callers tell the outcomes apart by the status and the codes.
			if (1 == resultStatus.getStatus()) {
				JSONArray errorArray = resultJson.getJSONArray("error_code");
				ArrayList<Integer> mList = new ArrayList<Integer>();
				for (int i = 0; i < errorArray.length(); i++) {
					mList.add(errorArray.getInt(i));
				}
				resultStatus.setErrorList(mList);
			} else {
				JSONArray errorArray = resultJson.getJSONArray("error_code");
				ArrayList<Integer> mList = new ArrayList<Integer>();
				for (int i = 0; i < errorArray.length(); i++) {
					mList.add(errorArray.getInt(i));
				}
				resultStatus.setErrorList(mList);
			}
			mUser.setResultStatus(resultStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mUser;
	}

	/**
	 * 注册用户
	 * 
	 * @param jsonString
	 * @return
	 */
	public User registerParse(String jsonString, String type) {
		User mUser = new User();
		try {
			JSONObject rootJson = new JSONObject(jsonString);
			ResultStatus resultStatus = new ResultStatus();
			resultStatus.setStatus(rootJson.getInt("status"));
			JSONObject resultJson = rootJson.getJSONObject("result");
			if (1 == resultStatus.getStatus()) {
				// A type of "1" takes the short success path; any other value, null included,
				// expects the fuller reply below.
				if ("1".equals(type)) {//用户注册
					mUser.setUsername(resultJson.getString("name"));
					mUser.setEmail(resultJson.getString("email"));
					mUser.setPassport_id(resultJson.getInt("passport_id"));
					mUser.setUserid(resultJson.getInt("uid"));
				} else {//注册成功
					// This path needs error_code, mobile_account and authkey besides the name,
					// email and ids. A missing one aborts parsing before the status is attached.
					JSONArray errorArray = resultJson.getJSONArray("error_code");
					ArrayList<Integer> mList = new ArrayList<Integer>();
					for (int i = 0; i < errorArray.length(); i++) {
						mList.add(errorArray.getInt(i));
					}
					resultStatus.setErrorList(mList);
					mUser.setUsername(resultJson.getString("name"));
					mUser.setEmail(resultJson.getString("email"));
					mUser.setPhoneNumber(resultJson.getString("mobile_account"));
					mUser.setPassport_id(resultJson.getInt("passport_id"));
					mUser.setAuthkey(resultJson.getString("authkey"));
					mUser.setUserid(resultJson.getInt("uid"));
				}
			} else {//注册失败
				JSONArray errorArray = resultJson.getJSONArray("error_code");
				ArrayList<Integer> mList = new ArrayList<Integer>();
				for (int i = 0; i < errorArray.length(); i++) {
					mList.add(errorArray.getInt(i));
				}
				resultStatus.setErrorList(mList);
			}
			mUser.setResultStatus(resultStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mUser;
	}

	/**
	 * 邮箱申请重置密码
	 * 
	 * @param jsonString
	 * @return
	 */
	public User requestEmailPasswordParse(String jsonString) {
		User mUser = new User();
		try {
			JSONObject rootJson = new JSONObject(jsonString);
			ResultStatus resultStatus = new ResultStatus();
			resultStatus.setStatus(rootJson.getInt("status"));
			JSONObject resultJson = rootJson.getJSONObject("result");
			// Same handling as parserCheckPhoneIDCode: the error codes are read whatever the
			// status.
			if (1 == resultStatus.getStatus()) {
				JSONArray errorArray = resultJson.getJSONArray("error_code");
				ArrayList<Integer> mList = new ArrayList<Integer>();
				for (int i = 0; i < errorArray.length(); i++) {
					mList.add(errorArray.getInt(i));
				}
				resultStatus.setErrorList(mList);
			} else {
				JSONArray errorArray = resultJson.getJSONArray("error_code");
				ArrayList<Integer> mList = new ArrayList<Integer>();
				for (int i = 0; i < errorArray.length(); i++) {
					mList.add(errorArray.getInt(i));
				}
				resultStatus.setErrorList(mList);
			}
			mUser.setResultStatus(resultStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mUser;
	}

	/**
	 * 手机申请重置密码
	 * 
	 * @param jsonString
	 * @return
	 */
	public User requestMobilePasswordParse(String jsonString) {
		User mUser= new User();
		try {
			JSONObject rootJson = new JSONObject(jsonString);
			ResultStatus resultS= new ResultStatus();
			resultS.setStatus(rootJson
					.getInt("status"));
			JSONObject resultJson = rootJson
					.getJSONObject("result");
			// Like the email variant, both branches collect error_code, so the reply must include
			// it on success too.
			if (1 == resultS.getStatus()) {
				JSONArray errorCodeArray = resultJson
						.getJSONArray("error_code");
				ArrayList<Integer> status_list = new ArrayList<Integer>();
				for (int i = 0; i < errorCodeArray.length(); i++) {
					int error_code = errorCodeArray.getInt(i);
					status_list.add(error_code);
				}
				resultS.setErrorList(status_list);
			} else {
				JSONArray errorCodeArray = resultJson
						.getJSONArray("error_code");
				ArrayList<Integer> status_list = new ArrayList<Integer>();
				for (int i = 0; i < errorCodeArray.length(); i++) {
					int error_code = errorCodeArray.getInt(i);
					status_list.add(error_code);
				}
				resultS.setErrorList(status_list);
			}
			mUser.setResultStatus(resultS);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mUser;
	}
	
	/**
	 * 存储用户线上题库id
	 * @param jsonString
	 * @return
	 */
	public int insertUserQuestionResult(String jsonString){
		// Stays 0 unless the status is 1 and ExamUniqueTotal is read.
		int code = 0;
		try {
			JSONObject rootJson = new JSONObject(jsonString);
			ResultStatus r_status = new ResultStatus();
			r_status.setStatus(rootJson.getInt("status"));
			JSONObject resultOBJ = rootJson.getJSONObject("result");
			if (1==r_status.getStatus()) {
				// The count is returned as received; it is not compared with how many exams are
				// stored below.
				code = resultOBJ.getInt("ExamUniqueTotal");
				// A total of 0 skips examList entirely.
				if (code == 0) {
					code = 0;
				}
				else{
					JSONArray jasonArrary = resultOBJ.getJSONArray("examList");					
					// Only the first element of examList is read. Its keys are exam unique ids,
					// each mapped to an exam object or to null.
					JSONObject object_ = jasonArrary.getJSONObject(0);
					Iterator<String> it = object_.keys();
					while (it.hasNext()) {						
						String exam_unique = it.next();//试卷id 唯一表示
						// A JSON null value prints as "null", so such exams are skipped before
						// getJSONObject, which would throw on them.
						if (object_.get(exam_unique).toString()!=null&&!"null".equals(object_.get(exam_unique).toString())) {
							JSONObject o_info = object_.getJSONObject(exam_unique);
							String sheet_id = o_info.getString("sheet_id");
							String sheet_name = o_info.getString("sheet_name");
							JSONArray array_all = o_info.getJSONArray("examDetail");
							// Each examDetail entry becomes a QuestionEntity stored with its exam
							// key and submitted answer, using a new UserDataBase per entry.
							for (int j = 0; j < array_all.length(); j++) {
								QuestionEntity qe = new QuestionEntity();
								JSONObject jObject = array_all.getJSONObject(j);
								qe.setBooksheetId(sheet_id);
								qe.setQuestionId(jObject.getString("questionID"));
								qe.setQuestionOptionType(jObject.getString("typename"));
								qe.setQuestionTitle(jObject.getString("questionTitle"));
								String answer = jObject.getString("u_answer_submitted");
								// Doubled brackets are collapsed everywhere in the text, e.g.
								// [["A","B"]] becomes ["A","B"].
								answer = answer.replace("[[", "[");
								answer = answer.replace("]]", "]");
								// These flags and times arrive as strings. A non-numeric value
								// throws NumberFormatException, which the JSONException catch does
								// not handle.
								qe.setRightFlag(Integer.parseInt(jObject.getString("rightFlag")));
								qe.setFavouriteFlag(Integer.parseInt(jObject.getString("favoriteFlag")));
								qe.setCostTime(Integer.parseInt(jObject.getString("costTime")));
								// loadTime is parsed as a long and formatted by
								// DateUtils.getDateToString before it is stored.
								qe.setRecordTime(DateUtils.getDateToString(Long.parseLong(jObject.getString("loadTime"))));
								UserDataBase db = new UserDataBase(mContext);
								db.insertAnswerDetailData(exam_unique, qe, answer);//存储用户提交的答案详情
							}
							JSONObject object_result = o_info.getJSONObject("examResult");
							JSONObject object_state = object_result.getJSONObject("stat");
							int question_correct = object_state.getInt("question_correct");
							int question_total = object_state.getInt("question_total");
							int cost_total = object_state.getInt("cost_total");
							QuestionSheetEntity questionSheetEntity = new QuestionSheetEntity();
							questionSheetEntity.setQuestionSheetId(sheet_id);
							questionSheetEntity.setQuestionSheetTitle(sheet_name);
							offlineDataBase db = new offlineDataBase(mContext);
							// num is the question count recorded offline for this sheet.
							// orderStatus is "1" only when num is above 0 and question_total
							// reaches it: num 20 with total 20 gives "1", while total 15, or num
							// 0, gives "0".
							int num = db.getDownResordQuestionNumber(sheet_id);
							String orderStatus= "";
							if (num==0) {
								orderStatus= "0";
                            }else {
								if (question_total>= num) {
									orderStatus= "1";
								}else {
									orderStatus= "0";
								}
                            }
							// The exam record is written only after all of its answer details.
							UserDataBase udb = new UserDataBase(mContext);
							udb.insertExamRecordData(exam_unique, questionSheetEntity, question_correct, question_total, cost_total, orderStatus);
						}
					}
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			// Any JSON error returns 0, even if some exams were already written to the database.
			code = 0;
		}
		return code;
	}
}
