/*
 * Authorizes a QQ login and turns the result into a local session. onCreate shows a "正在授权..."
 * screen, takes two ids from SignInService for the current site and passes them to AuthorizeTask.
 * The task shows a progress dialog, asks UserBusiness for the login result off the main thread,
 * and then routes the user on the main thread. site and title are plain fields read in onCreate,
 * so a subclass that sets them in its constructor changes the whole flow.
 */
package com.priroza.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.business.UserBusiness;
import com.priroza.control.ActivityJumpControl;
import com.priroza.entity.User;
import com.priroza.stub.SignInService;
import com.priroza.util.AlertProgressDialog;

/**
 * QQ 授权登录. 取得登录服务给的 passport_id 和 openid, 交给服务器(parsePassportID)换成本站 uid:
 * 新用户去完善资料(RegisterActivity 模式 2), 老用户直接进首页; 失败回到登录页.
 */
public class QQAuthorizeActivity extends BaseActivity implements View.OnClickListener {
	/** parsePassportID 的 site 参数, 也是完善资料时的 siteFrom */
	protected String site = "qq";
	/**
	 * Read once in onCreate for the header text; subclasses set it in their constructor, which
	 * runs before onCreate.
	 */
	protected String title = "QQ登录";
	/**
	 * Created in onPreExecute and dismissed in onPostExecute; it is shared between the task and
	 * the activity.
	 */
	private AlertProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The about-page layout is reused only for its back button, title and one text line.
		setContentView(R.layout.ui_about_priroza);
		findViewById(R.id.back_button).setOnClickListener(this);
		((TextView) findViewById(R.id.textview_title)).setText(title);
		((TextView) findViewById(R.id.textView_about)).setText("正在授权...");
		// The two returned values become params[0] and params[1] of doInBackground, in that order.
		String[] ids = SignInService.signIn(site);
		new AuthorizeTask().execute(ids[0], ids[1]);
	}

	@Override
	public void onClick(View v) {
		// The only clickable view is the back button, so every click goes back to login.
		backToLogin();
	}

	/** 登录页已经关闭(gotoQQLogin), 所以返回时重新打开它 */
	private void backToLogin() {
		// The login page is reopened before this page finishes, so there is always a page to land
		// on.
		ActivityJumpControl.getInstance(this).gotoLogin();
		finish();
	}

	/**
	 * Runs once per onCreate; cancelling the activity does not stop it, so onPostExecute checks
	 * isFinishing itself.
	 */
	public class AuthorizeTask extends AsyncTask<String, String, User> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new AlertProgressDialog(QQAuthorizeActivity.this);
			progress.showProgress();
		}

		@Override
		protected User doInBackground(String... params) {
			// Runs on a background thread; the site is passed with the ids so one business call
			// serves both QQ and Sina.
			return new UserBusiness(QQAuthorizeActivity.this).getQQorSinaLoginResult(params[0], params[1], site);
		}

		@Override
		protected void onPostExecute(User result) {
			super.onPostExecute(result);
			// The dialog is dismissed before the finishing check, so it never outlives a page that
			// was closed mid-request.
			progress.dismissProgress();
			// If the user pressed back while the request ran, backToLogin has already run, so
			// nothing more is done.
			if (isFinishing()) {
				return;
			}
			// 解析失败时 ResultStatus 为空
			if (result.getResultStatus() == null || result.getResultStatus().getStatus() != 1) {
				// A missing status and any status other than 1 are both treated as failure.
				Toast.makeText(QQAuthorizeActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
				backToLogin();
			} else if ("1".equals(result.getNewUser())) {
				// 手机号 "0" 表示没有手机号
				ActivityJumpControl.getInstance(QQAuthorizeActivity.this).gotoRegister("0", 2, result.getUserid() + "", site);
			} else {
				// The existing user's result object is passed through to the main page with the
				// flag true.
				ActivityJumpControl.getInstance(QQAuthorizeActivity.this).gotoMainActivity(result, true);
			}
		}
	}
}
