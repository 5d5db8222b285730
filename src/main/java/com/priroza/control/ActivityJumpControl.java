/*
 * Starts each screen of the app from one shared navigator, building an explicit Intent for the
 * target activity, putting the caller's values in as extras under fixed string keys, and launching
 * it from the current owner activity. Every goto method reads mOwner, which getInstance rebinds on
 * every call, so a caller must fetch the instance with itself as owner before navigating. Some
 * methods then finish the owner so Back does not return to it; the rest leave it on the back
 * stack. gotoFirstBootLoad and the login form of gotoMainActivity also write to the private
 * preferences file "ceshi". A separate list of pushed activities lets popAllActivity and exitApp
 * close every registered screen at once.
 */
package com.priroza.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.priroza.activity.AboutPrirozaActivity;
import com.priroza.activity.BootLoadActivity;
import com.priroza.activity.CollectMainActivity;
import com.priroza.activity.ErrorQuestionActivity;
import com.priroza.activity.KnowledgeActivity;
import com.priroza.activity.KnowledgeDetailActivity;
import com.priroza.activity.KnowledgeSearchResultActivity;
import com.priroza.activity.LawSearchResultActivity;
import com.priroza.activity.LawarticleItemActivity;
import com.priroza.activity.LawarticleListActivity;
import com.priroza.activity.LoginActivity;
import com.priroza.activity.MainActivity;
import com.priroza.activity.MobileRegisterActivity;
import com.priroza.activity.ModifyPasswordActiviy;
import com.priroza.activity.OpinionFeedbackActivity;
import com.priroza.activity.QQAuthorizeActivity;
import com.priroza.activity.QuestionDetailActivity;
import com.priroza.activity.QuestionResutActivity;
import com.priroza.activity.QuestionSheetListActivity;
import com.priroza.activity.RegisterActivity;
import com.priroza.activity.SearchMainActivity;
import com.priroza.activity.SheetMainActivity;
import com.priroza.activity.SinaAuthorizeActivity;
import com.priroza.activity.StatementActivity;
import com.priroza.entity.KnowledgeItemEntity;
import com.priroza.entity.KnowledgeListBigEntity;
import com.priroza.entity.LawBriefEntity;
import com.priroza.entity.LawItemArticleEntity;
import com.priroza.entity.QuestionSheetEntity;
import com.priroza.entity.User;

import java.util.ArrayList;

public class ActivityJumpControl {

	/**
	 * Single shared instance for the whole process; only the owner changes after it is first
	 * built.
	 */
	private static ActivityJumpControl mInstance = null;
	
	/**
	 * Context for every Intent and the activity that startActivity and finish act on; it is
	 * whichever activity last called getInstance.
	 */
	private Activity mOwner = null;
	
	/**
	 * Activities registered by pushActivity, in push order, so popAllActivity can finish them
	 * newest first.
	 */
	private ArrayList<Activity> mArrayList = new ArrayList<Activity>();
	
	private ActivityJumpControl(Activity owner) {
		mOwner = owner;
	}
	
	/**
	 * The first call builds the instance and later calls only swap the owner, so a stale owner
	 * stays in place until the next getInstance call.
	 */
	public static ActivityJumpControl getInstance(Activity owner) {
		if (mInstance == null) {
			mInstance = new ActivityJumpControl(owner);
		}
		else {
			mInstance.mOwner = owner;
		}
		return mInstance;
	}
	
	/**
	 * The owner is not finished, so Back from login returns to it.
	 */
	public void gotoLogin() {
		Intent intent = new Intent(mOwner, LoginActivity.class);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 第一次开机动画
	 */
	public void gotoFirstBootLoad() {
		Intent intent = new Intent(mOwner, BootLoadActivity.class);
		// commit writes synchronously, so isFirstOpen is already false before the boot screen
		// starts.
		SharedPreferences sPreferences = mOwner.getSharedPreferences("ceshi", Context.MODE_PRIVATE);
		sPreferences.edit().putBoolean("isFirstOpen", false).commit();
		mOwner.startActivity(intent);
		// The owner is finished after the start, so Back from the boot screen does not reopen the
		// screen that launched it.
		mOwner.finish();
	}
		
	/**
	 * 主activity跳转
	 * @param mUser
	 * @param isSavePassword
	 */
	public void gotoMainActivity(User mUser, boolean isSavePassword) {
		// The is_jump_login extra set to true is the only difference from the no-argument
		// overload's Intent.
		Intent intent = new Intent(mOwner, MainActivity.class);
		intent.putExtra("is_jump_login", true);
		// With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
		// finished and it comes to the front instead of stacking a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mOwner.startActivity(intent);
		// Saves uid, uname and isSavePassword to the same "ceshi" file as isFirstOpen; mUser must
		// be non-null, or getUserid throws before anything is written.
		SharedPreferences sPreferences = mOwner.getSharedPreferences("ceshi", Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = sPreferences.edit();
		mEditor.putInt("uid", mUser.getUserid());
		mEditor.putString("uname", mUser.getUsername());
		mEditor.putBoolean("isSavePassword", isSavePassword);
		// commit writes synchronously, so the values are stored before the owner is finished.
		mEditor.commit();
		mOwner.finish();
	}
	
	/**
	 * Returns to MainActivity without the is_jump_login extra and without touching preferences.
	 */
	public void gotoMainActivity() {
		Intent intent = new Intent(mOwner, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mOwner.startActivity(intent);
		mOwner.finish();
	}
	
	/**
	 * 登录QQ
	 */
	public void gotoQQLogin() {
		// The owner is finished, so it is not left under the authorize screen; gotoSinaLogin
		// follows the same steps.
		Intent intent = new Intent(mOwner, QQAuthorizeActivity.class);
		mOwner.startActivity(intent);
		mOwner.finish();
	}
	
	public void gotoSinaLogin() {
		Intent intent = new Intent(mOwner, SinaAuthorizeActivity.class);
		mOwner.startActivity(intent);
		mOwner.finish();
	}
	
	/**
	 * 快速注册
	 */
	public void gotoMobileRegister(int flag) {
		// flag is passed through unchanged, and the owner stays on the back stack.
		Intent intent = new Intent(mOwner, MobileRegisterActivity.class);
		intent.putExtra("flag", flag);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 快速注册步奏二
	 */
	public void gotoRegister(String phoneNumber, int flag, String uid, String siteFrom) {
		// Forwards all four values as extras and finishes the owner, so Back from RegisterActivity
		// skips it.
		Intent intent = new Intent(mOwner, RegisterActivity.class);
		intent.putExtra("phoneNumber", phoneNumber);
		intent.putExtra("flag", flag);
		intent.putExtra("uid", uid);
		intent.putExtra("siteFrom", siteFrom);
		mOwner.startActivity(intent);
		mOwner.finish();
	}
	
	/**
	 * 修改密码
	 */
	public void gotoModifyPasswordActiviy(String phoneNumber) {
		// The owner is finished after launch, so Back does not return to it.
		Intent intent = new Intent(mOwner, ModifyPasswordActiviy.class);
		intent.putExtra("phoneNumber", phoneNumber);
		mOwner.startActivity(intent);
		mOwner.finish();
	}
	
	/**
	 * 法律专业进入小栏目
	 */
	public void gotoLawarticleListActivity(String law_subject, String law_name) {
		// law_subject and law_name use the same keys here, in gotoKnowListActivity and in
		// gotoSheetListActivity, so the three list screens read identical extras.
		Intent intent = new Intent(mOwner, LawarticleListActivity.class);
		intent.putExtra("law_subject", law_subject);
		intent.putExtra("law_name", law_name);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 进入法理详情
	 */
	public void gotoLawarticleitemActivity(LawBriefEntity mLawBriefEntity, String law_name) {
		Intent intent = new Intent(mOwner, LawarticleItemActivity.class);
		// The putExtra overload is chosen from the entity's static type, so this compiles only if
		// LawBriefEntity is Serializable or Parcelable; the same holds for the other entity
		// extras.
		intent.putExtra("LawBriefEntity", mLawBriefEntity);
		intent.putExtra("law_name", law_name);
		mOwner.startActivity(intent);
	}

	/**
	 * 进入知识
	 */
	public void gotoKnowListActivity(String law_subject, String law_name) {
		Intent intent = new Intent(mOwner, KnowledgeActivity.class);
		intent.putExtra("law_subject", law_subject);
		intent.putExtra("law_name", law_name);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 知识细节
	 */
	public void gotoKnowitemActivity(KnowledgeListBigEntity mKnowledgeListBigEntity, String law_name, int position) {
		// position goes with the whole list entity, so the detail screen gets the list along with
		// an index into it.
		Intent intent = new Intent(mOwner, KnowledgeDetailActivity.class);
		intent.putExtra("KnowledgeListBigEntity", mKnowledgeListBigEntity);
		intent.putExtra("law_name", law_name);
		intent.putExtra("position", position);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 习题单
	 */
	public void gotoSheetListActivity(String law_subject, String law_name) {
		Intent intent = new Intent(mOwner, QuestionSheetListActivity.class);
		intent.putExtra("law_subject", law_subject);
		intent.putExtra("law_name", law_name);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 习题详情
	 */
	public void gotoQuestionDetailActivity(QuestionSheetEntity mQuestionSheetEntity,
			String law_name, int position, String subject, int flag) {
		// First of three ways into QuestionDetailActivity: a whole sheet plus position and
		// subject; the other two pass a single question_id or a list of ids, and each passes flag.
		Intent intent = new Intent(mOwner, QuestionDetailActivity.class);
		intent.putExtra("QuestionSheetEntity", mQuestionSheetEntity);
		intent.putExtra("law_name", law_name);
		intent.putExtra("position", position);
		intent.putExtra("subject", subject);
		intent.putExtra("flag", flag);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 收藏习题详情,只有一道习题
	 */
	public void gotoQuestionDetailActivityFromOneQuestion(String question_id, int flag) {
		// Only question_id and flag are set, so the sheet, position and list extras are absent
		// from this Intent.
		Intent intent = new Intent(mOwner, QuestionDetailActivity.class);
		intent.putExtra("question_id", question_id);
		intent.putExtra("flag", flag);//只有一道习题
		mOwner.startActivity(intent);
	}
	
	/**
	 * 收藏习题详情、错题详情,全部习题无排序
	 */
	public void gotoQuestionDetailActivityFromListQuestion(ArrayList<String> questionList, int flag, String questionFlag) {
		// The ArrayList goes in through the Serializable putExtra overload.
		Intent intent = new Intent(mOwner, QuestionDetailActivity.class);
		intent.putExtra("questionList", questionList);
		intent.putExtra("flag", flag);//全部习题、收藏习题、错题
		intent.putExtra("questionFlag", questionFlag);//可作唯一标示用
		mOwner.startActivity(intent);
	}
	
	/**
	 * 收藏
	 */
	public void gotoCollectMainActivity(String law_name) {
		Intent intent = new Intent(mOwner, CollectMainActivity.class);
		intent.putExtra("law_name", law_name);
		mOwner.startActivity(intent);
	}
	/**
	 * 章节练习
	 */
	public void gotoQuestionSheetActivity() {
		Intent intent = new Intent(mOwner, SheetMainActivity.class);
		mOwner.startActivity(intent);
	}
	/**
	 * 错题库
	 */
	public void gotoErrorQuestionActivity() {
		Intent intent = new Intent(mOwner, ErrorQuestionActivity.class);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 收藏知识点具体详细内容
	 */

	public void gotoKnowitemActivityFromCollec(KnowledgeListBigEntity mKnowledgeListBigEntity, String law_name, int position) {
		// Builds exactly the same Intent as gotoKnowitemActivity; the separate name only marks
		// where it is called from.
		Intent intent = new Intent(mOwner, KnowledgeDetailActivity.class);
		intent.putExtra("KnowledgeListBigEntity", mKnowledgeListBigEntity);
		intent.putExtra("law_name", law_name);
		intent.putExtra("position", position);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 意见反馈
	 */
	public void gotoOpinionFeedbackActivity() {
		Intent intent = new Intent(mOwner, OpinionFeedbackActivity.class);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 关于考司法
	 */
	public void gotoAboutPrirozaActivity() {
		Intent intent = new Intent(mOwner, AboutPrirozaActivity.class);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 用户服务协议
	 */
	public void gotoStatementActivity() {
		Intent intent = new Intent(mOwner, StatementActivity.class);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 搜索
	 */
	public void gotoSearchMaintActivity(String law_name) {
		Intent intent = new Intent(mOwner, SearchMainActivity.class);
		intent.putExtra("law_name", law_name);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 搜索结果 法条
	 */
	public void gotoLawSearchResultActivity(LawItemArticleEntity mLawItemArticleEntity) {
		// Only the search hit entity is passed; no law_name extra is set.
		Intent intent = new Intent(mOwner, LawSearchResultActivity.class);
		intent.putExtra("LawItemArticleEntity", mLawItemArticleEntity);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 搜索结果 知识点
	 */
	public void gotoKnowledgeSearchResultActivity(KnowledgeItemEntity mKnowledgeItemEntity) {
		Intent intent = new Intent(mOwner, KnowledgeSearchResultActivity.class);
		intent.putExtra("KnowledgeItemEntity", mKnowledgeItemEntity);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 模考结束跳转到结果页
	 * @param examID
	 * @param qe
	 * @param rightNumber
	 * @param totalNumber
	 * @param costTime
	 */
	public void gotoQuestionResutActivity(String examID, QuestionSheetEntity qe, int rightNumber,
			int totalNumber, int costTime, String recordTime) {
		// rightNumber, totalNumber and costTime are ints and recordTime is a String; all travel
		// under keys named after the parameters.
		Intent intent = new Intent(mOwner, QuestionResutActivity.class);
		intent.putExtra("QuestionSheetEntity", qe);
		intent.putExtra("examID", examID);
		intent.putExtra("rightNumber", rightNumber);
		intent.putExtra("totalNumber", totalNumber);
		intent.putExtra("costTime", costTime);
		intent.putExtra("recordTime", recordTime);
		mOwner.startActivity(intent);
	}
	
	/**
	 * 智能练习交卷结束跳转到结果页
	 * @param examID
	 * @param qe
	 * @param rightNumber
	 * @param totalNumber
	 * @param costTime
	 */
	public void gotoQuestionResutActivityByZhiNenglianXi(String examID, QuestionSheetEntity qe, int rightNumber,
			int totalNumber, int costTime) {
		// Same target and keys as gotoQuestionResutActivity except that recordTime is not put, so
		// that extra is absent on this path.
		Intent intent = new Intent(mOwner, QuestionResutActivity.class);
		intent.putExtra("QuestionSheetEntity", qe);
		intent.putExtra("examID", examID);
		intent.putExtra("rightNumber", rightNumber);
		intent.putExtra("totalNumber", totalNumber);
		intent.putExtra("costTime", costTime);
		mOwner.startActivity(intent);
	}
	
	public void pushActivity(Activity activity) {
		// Duplicates are allowed, and the same activity pushed twice needs two pops.
		mArrayList.add(activity);
	}
	
	public void popActivity(Activity activity) {
		// ArrayList.remove(Object) drops only the first equal entry and does nothing if the
		// activity is not listed.
		mArrayList.remove(activity);
	}
	
	public void popAllActivity() {
		// Finishes the last-pushed activity first; each pass removes one entry, so the loop ends
		// once the list is empty.
		while (mArrayList.size() > 0) {
			Activity ac = mArrayList.get(mArrayList.size() - 1); 
			ac.finish();	
			popActivity(ac);
		}
	}
	
	public void exitApp(Activity activity) {
		// Registered activities are finished first, then System.exit(0) ends the whole process.
		this.popAllActivity();
		System.exit(0);
	}
}
