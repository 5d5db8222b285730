/*
 * Wraps each user-related server call of the quiz client. Every public method builds its form
 * fields as anonymous NameValuePair objects, posts them through HttpUtils.postByHttpClient with
 * the stored Context, and hands the reply text to a fresh UserJsonParse, whose matching parser
 * method builds the return value. A failed post is never thrown to the caller. User-returning
 * methods give back a User whose ResultStatus has status 0 and the single error code -9999,
 * getUserNeedQuestion returns null, and UploadQuestionResult returns -1. The Context from the
 * constructor is the only shared state, so the calls are independent and need no particular order.
 */
package com.priroza.business;

import android.content.Context;
import android.util.Log;

import com.priroza.acitvity.json.UserJsonParse;
import com.priroza.entity.ResultStatus;
import com.priroza.entity.User;
import com.priroza.https.HttpUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class UserBusiness {
	/**
	 * Held for the lifetime of this object and passed to HttpUtils and to every UserJsonParse this
	 * class creates; it is the only state the methods share.
	 */
	Context mContext;
	
	public UserBusiness(Context context){
		mContext=context;
	}
	
	//获取登录结果
	public User getLoginResult(final String userName,final String userPassword){
		// The credentials are set on this User so the failure paths below return them; on success
		// the parser's object replaces it.
		User mUser = new User();
		mUser.setUsername(userName);
		mUser.setUserpassword(userPassword);
		String loginNetUrl="http://quiz.example/iphone/login";
		// Each field is an anonymous NameValuePair whose getValue reads a captured parameter,
		// which is why the method parameters are declared final.
		NameValuePair ValuePair1 = new NameValuePair() {
			@Override
			public String getValue() {
				return userName;
			}
			
			@Override
			public String getName() {
				return "userName";
			}
		};
		NameValuePair ValuePair2 = new NameValuePair() {
			@Override
			public String getValue() {
				return userPassword;
			}
			
			@Override
			public String getName() {
				return "userPassword";
			}
		};
		// sourcePort is always the literal android; login, third-party login, user info, register
		// and upload all send it.
		NameValuePair valuePair3 = new NameValuePair() {
			@Override
			public String getValue() {
				return "android";
			}
			@Override
			public String getName() {
				return "sourcePort";
			}
		};

		// Starts empty so it is definitely assigned before the try; it is only read after the post
		// has succeeded.
		String backString="";
		try {
			backString=HttpUtils.postByHttpClient(mContext, loginNetUrl, ValuePair1,ValuePair2,valuePair3);
			Log.i("ssss","LOGIN_backString"+backString);
			
			// A reply containing the text -9999 anywhere, not only as a status field, ends the
			// call with the same result as a network failure, so the parser never sees it.
			if (backString.contains("-9999")) {
				ResultStatus resultStatus=new ResultStatus();
				resultStatus.setStatus(0);
				ArrayList<Integer> errorList=new ArrayList<Integer>();
				errorList.add(-9999);
				resultStatus.setErrorList(errorList);
				mUser.setResultStatus(resultStatus);
				return mUser;
			}
		} catch (Exception e) {
			// Status 0 plus the single code -9999 is the result every User-returning method here
			// gives when the post throws, so callers cannot tell a thrown post from a -9999 reply
			// on login.
			ResultStatus resultStatus=new ResultStatus();
			resultStatus.setStatus(0);
			ArrayList<Integer> errorList=new ArrayList<Integer>();
			errorList.add(-9999);
			resultStatus.setErrorList(errorList);
			mUser.setResultStatus(resultStatus);
			return mUser;
		}
		UserJsonParse userJsonParse=new UserJsonParse(mContext);
		// The parser returns a new User that replaces mUser, so the username is set again on it;
		// the password set at the start is not set on this new object.
		mUser=userJsonParse.parserUserLoginJson(backString);
		mUser.setUsername(userName);
		return mUser;
	}
	/**
	 * Third-party login: posts passport id, openid, source port and site to parsePassportID and
	 * lets parserQQSinaLogin build the User; unlike getLoginResult, it has no -9999 text check on
	 * the reply and sets no username.
	 */
	public User getQQorSinaLoginResult(final String passpord_id,final String open_id,final String site){
		User mUser = new User();
		String loginNetUrl="http://quiz.example/iphone/parsePassportID";
		// The parameter passpord_id is sent under the key passport_id.
		NameValuePair ValuePair1 = new NameValuePair() {
			@Override
			public String getValue() {
				return passpord_id;
			}
			@Override
			public String getName() {
				return "passport_id";
			}
		};
		NameValuePair ValuePair2 = new NameValuePair() {
			@Override
			public String getValue() {
				return open_id;
			}
			@Override
			public String getName() {
				return "openid";
			}
		};
		NameValuePair valuePair3 = new NameValuePair() {
			@Override
			public String getValue() {
				return "android";
			}
			@Override
			public String getName() {
				return "sourcePort";
			}
		};
		NameValuePair valuePair4 = new NameValuePair() {
			@Override
			public String getValue() {
				return site;
			}
			@Override
			public String getName() {
				return "site";
			}
		};

		String backString="";
		try {
			backString=HttpUtils.postByHttpClient(mContext, loginNetUrl, ValuePair1,ValuePair2,valuePair3,valuePair4);
		} catch (Exception e) {
			ResultStatus resultStatus=new ResultStatus();
			resultStatus.setStatus(0);
			ArrayList<Integer> errorList=new ArrayList<Integer>();
			errorList.add(-9999);
			resultStatus.setErrorList(errorList);
			mUser.setResultStatus(resultStatus);
			return mUser;
		}
		// Reached only after a successful post, because the catch returns first, so failures are
		// never logged here.
		Log.i("ssss","QQ_SINA_LOGIN_backString"+backString);
		UserJsonParse userJsonParse=new UserJsonParse(mContext);
		mUser=userJsonParse.parserQQSinaLogin(backString);
		return mUser;
	}
	
	//获取用户信息
	public User getUserInfo(final String uid){
		// Used only as the failure result; on success parserUserInfoJson returns the User.
		User mUser = new User();

		String loginNetUrl="http://quiz.example/iphone/getUserInfo";
		NameValuePair ValuePair1 = new NameValuePair() {
			@Override
			public String getValue() {
				// Appending an empty string turns a null uid into the text null rather than a null
				// value; the other +"" fields below behave the same way.
				return uid+"";
			}
			
			@Override
			public String getName() {
				return "uid";
			}
		};
		NameValuePair valuePair2 = new NameValuePair() {
			@Override
			public String getValue() {
				return "android";
			}
			@Override
			public String getName() {
				return "sourcePort";
			}
		};
		String backString="";
		try {
			backString=HttpUtils.postByHttpClient(mContext, loginNetUrl, ValuePair1,valuePair2);
			
		} catch (Exception e) {
			ResultStatus resultStatus=new ResultStatus();
			resultStatus.setStatus(0);
			ArrayList<Integer> errorList=new ArrayList<Integer>();
			errorList.add(-9999);
			resultStatus.setErrorList(errorList);
			mUser.setResultStatus(resultStatus);
			return mUser;
		}
		Log.i("ssss","INFO_backString"+backString);
		UserJsonParse userJsonParse=new UserJsonParse(mContext);
		// Integer.parseInt runs outside the try, so a uid that is not a decimal int, such as "abc"
		// or null, throws NumberFormatException to the caller instead of giving the -9999 result.
		mUser=userJsonParse.parserUserInfoJson(Integer.parseInt(uid),backString);
		return mUser;
	}
	//获取用户所需问题
	public ArrayList<String> getUserNeedQuestion(final String uid,final String kid,int flag){
		// Replaced by the parser's list on success, while a failed post returns null instead, so
		// callers must check for null before using the list.
		ArrayList<String> backNeedQuestionList = new ArrayList<String>();
		
		// flag picks the endpoint: 0 free, 1 getRealQuestion, 2 getWrongRedo; any other value
		// keeps the free URL set here.
		String loginNetUrl="http://quiz.example/iphone/free";
		if (flag==0) {
			loginNetUrl="http://quiz.example/iphone/free";
		} else if (1==flag) {
			loginNetUrl="http://quiz.example/iphone/getRealQuestion";
		}else if (2==flag) {
			loginNetUrl="http://quiz.example/iphone/getWrongRedo";
		}
		
		NameValuePair ValuePair1 = new NameValuePair() {
			@Override
			public String getValue() {
				return uid+"";
			}
			@Override
			public String getName() {
				return "uid";
			}
		};
		NameValuePair valuePair2=null;
		// The same kid argument is sent under the key kid when flag is 0 and under subject for
		// every other flag.
		if (flag==0) {
			valuePair2 = new NameValuePair() {
				@Override
				public String getValue() {
					return kid;
				}
				@Override
				public String getName() {
					return "kid";
				}
			};
		} else {
			valuePair2 = new NameValuePair() {
				@Override
				public String getValue() {
					return kid;
				}
				@Override
				public String getName() {
					return "subject";
				}
			};
		}

		String backString="";
		try {
			backString=HttpUtils.postByHttpClient(mContext, loginNetUrl, ValuePair1,valuePair2);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		Log.i("ssss","NeedQuestion_backString"+backString);
		
		UserJsonParse userJsonParse=new UserJsonParse(mContext);
		backNeedQuestionList=userJsonParse.parserUserNeedQuestion(backString);
		return backNeedQuestionList;
	}
	
	//获取手机验证码
	public User getPhoneIDCode(final String phoneNumber,final int type){
		// Used only as the failure result; parserPhoneIDCode builds the User on success.
		User mUser = new User();
		
		String loginNetUrl="http://quiz.example/iphone/getPhoneIDCode";
		NameValuePair ValuePair1 = new NameValuePair() {
			@Override
			public String getValue() {
				return phoneNumber+"";
			}
			@Override
			public String getName() {
				return "phoneNumber";
			}
		};
		NameValuePair valuePair2 = new NameValuePair() {
			@Override
			public String getValue() {
				// The int type is sent as decimal text under the capitalised key Type, so 2 is
				// sent as "2".
				return type+"";
			}
			@Override
			public String getName() {
				return "Type";
			}
		};
		String backString="";
		try {
			// Only these two fields are sent; no sourcePort field goes with this request.
			backString=HttpUtils.postByHttpClient(mContext, loginNetUrl, ValuePair1,valuePair2);
		} catch (Exception e) {
			ResultStatus resultStatus=new ResultStatus();
			resultStatus.setStatus(0);
			ArrayList<Integer> errorList=new ArrayList<Integer>();
			errorList.add(-9999);
			resultStatus.setErrorList(errorList);
			mUser.setResultStatus(resultStatus);
			return mUser;
		}
		Log.i("ssss","PhoneIDCode_backString"+backString);
		
		UserJsonParse userJsonParse=new UserJsonParse(mContext);
		mUser=userJsonParse.parserPhoneIDCode(backString);
		return mUser;
	}
	
	
			//验证手机验证码
	public User checkPhoneIDCode(final String phoneNumber,final String idcode){
		User mUser = new User();
		
		// Posts the phone number and the code, under the key IDCode, to verifyIDCode;
		// parserCheckPhoneIDCode turns the reply into the returned User.
		String loginNetUrl="http://quiz.example/iphone/verifyIDCode";
		NameValuePair ValuePair1 = new NameValuePair() {
			@Override
			public String getValue() {
				return phoneNumber+"";
			}
			@Override
			public String getName() {
				return "phoneNumber";
			}
		};
		NameValuePair valuePair2 = new NameValuePair() {
			@Override
			public String getValue() {
				return idcode+"";
			}
			@Override
			public String getName() {
				return "IDCode";
			}
		};
		String backString="";
		try {
			backString=HttpUtils.postByHttpClient(mContext, loginNetUrl, ValuePair1,valuePair2);
			
		} catch (Exception e) {
			ResultStatus resultStatus=new ResultStatus();
			resultStatus.setStatus(0);
			ArrayList<Integer> errorList=new ArrayList<Integer>();
			errorList.add(-9999);
			resultStatus.setErrorList(errorList);
			mUser.setResultStatus(resultStatus);
			return mUser;
		}
		Log.i("ssss","CheckPhoneIDCode_backString"+backString);
		
		UserJsonParse userJsonParse=new UserJsonParse(mContext);
		mUser=userJsonParse.parserCheckPhoneIDCode(backString);
		return mUser;
	}
	//注册业务
	public User RegisterBusiness(final String username,final String userEmail,final String password,final String phoneNumber,final String uid,
			final String siteFrom,final String registerType){
		User mUser = new User();
		
		String loginNetUrl="http://quiz.example/iphone/register";
		NameValuePair ValuePair1 = new NameValuePair() {
			@Override
			public String getValue() {
				return username+"";
			}
			@Override
			public String getName() {
				return "userName";
			}
		};
		NameValuePair valuePair2 = new NameValuePair() {
			@Override
			public String getValue() {
				return userEmail+"";
			}
			@Override
			public String getName() {
				return "userEmail";
			}
		};
		NameValuePair valuePair3 = new NameValuePair() {
			@Override
			public String getValue() {
				return password+"";
			}
			@Override
			public String getName() {
				return "userPassword";
			}
		};
		NameValuePair valuePair4 = new NameValuePair() {
			@Override
			public String getValue() {
				return phoneNumber+"";
			}
			@Override
			public String getName() {
				return "phoneNumber";
			}
		};
		// registerType is sent as-is and is also passed to registerParse, which uses it to
		// interpret the reply.
		NameValuePair valuePair5 = new NameValuePair() {
			@Override
			public String getValue() {
				return registerType;
			}
			@Override
			public String getName() {
				return "registerType";
			}
		};
		NameValuePair valuePair6 = new NameValuePair() {
			@Override
			public String getValue() {
				return "android";
			}
			@Override
			public String getName() {
				return "sourcePort";
			}
		};
		// uid, siteFrom and registerType are not given +"", so a null argument stays null in its
		// pair instead of becoming the text null.
		NameValuePair valuePair7 = new NameValuePair() {
			@Override
			public String getValue() {
				return uid;
			}
			@Override
			public String getName() {
				return "userID";
			}
		};
		NameValuePair valuePair8 = new NameValuePair() {
			@Override
			public String getValue() {
				return siteFrom;
			}
			@Override
			public String getName() {
				return "siteFrom";
			}
		};
		String backString="";
		try {
			// The pairs go to HttpUtils in this varargs order, with registerType first and
			// sourcePort between phoneNumber and userID.
			backString=HttpUtils.postByHttpClient(mContext, loginNetUrl, valuePair5,ValuePair1,valuePair2,valuePair3,valuePair4,valuePair6,valuePair7,valuePair8);
		} catch (Exception e) {
			ResultStatus resultStatus=new ResultStatus();
			resultStatus.setStatus(0);
			ArrayList<Integer> errorList=new ArrayList<Integer>();
			errorList.add(-9999);
			resultStatus.setErrorList(errorList);
			mUser.setResultStatus(resultStatus);
			return mUser;
		}
		Log.i("ssss","Register_backString"+backString);
		
		UserJsonParse userJsonParse=new UserJsonParse(mContext);
		mUser=userJsonParse.registerParse(backString,registerType);
		return mUser;
	}
	
	//根据邮箱获取密码
		public User RequestEmailPassword(final String userEmail){
			User mUser = new User();
			
			// Sends only userEmail, with no sourcePort, and requestEmailPasswordParse builds the
			// returned User from the reply.
			String loginNetUrl="http://quiz.example/iphone/requestEmailPassword";
			NameValuePair ValuePair1 = new NameValuePair() {
				@Override
				public String getValue() {
					return userEmail+"";
				}
				@Override
				public String getName() {
					return "userEmail";
				}
			};
			
			String backString="";
			try {
				backString=HttpUtils.postByHttpClient(mContext, loginNetUrl, ValuePair1);
			} catch (Exception e) {
				ResultStatus resultStatus=new ResultStatus();
				resultStatus.setStatus(0);
				ArrayList<Integer> errorList=new ArrayList<Integer>();
				errorList.add(-9999);
				resultStatus.setErrorList(errorList);
				mUser.setResultStatus(resultStatus);
				return mUser;
			}
			Log.i("ssss","RequestEmailPassword_backString"+backString);
			
			UserJsonParse userJsonParse=new UserJsonParse(mContext);
			mUser=userJsonParse.requestEmailPasswordParse(backString);
			return mUser;
		}
		
		//修改手机密码
		public User requestMobilePassword(final String phoneNumber,final String newPassword,final String reNewPassword){
			User mUser = new User();
			
			// The new password and its repeat are both sent; this method does not compare them
			// before posting.
			String loginNetUrl="http://quiz.example/iphone/mobileModifyPassword";
			NameValuePair ValuePair1 = new NameValuePair() {
				@Override
				public String getValue() {
					return phoneNumber+"";
				}
				@Override
				public String getName() {
					return "phoneNumber";
				}
			};
			NameValuePair valuePair2 = new NameValuePair() {
				@Override
				public String getValue() {
					return newPassword+"";
				}
				@Override
				public String getName() {
					return "newPassword";
				}
			};
			NameValuePair valuePair3 = new NameValuePair() {
				@Override
				public String getValue() {
					return reNewPassword+"";
				}
				@Override
				public String getName() {
					return "reNewPassword";
				}
			};
			String backString="";
			try {
				// A thrown post returns the status 0 / -9999 User, and the reply is logged only on
				// success.
				backString=HttpUtils.postByHttpClient(mContext, loginNetUrl, ValuePair1,valuePair2,valuePair3);
				
			} catch (Exception e) {
				ResultStatus resultStatus=new ResultStatus();
				resultStatus.setStatus(0);
				ArrayList<Integer> errorList=new ArrayList<Integer>();
				errorList.add(-9999);
				resultStatus.setErrorList(errorList);
				mUser.setResultStatus(resultStatus);
				return mUser;
			}
			Log.i("ssss","RequestMobilePassword_backString"+backString);
			
			UserJsonParse userJsonParse=new UserJsonParse(mContext);
			mUser=userJsonParse.requestMobilePasswordParse(backString);
			return mUser;
		}
		//修改用户密码
		public User requestUidPassword(final String uid ,final String newPassword,final String reNewPassword){
			User mUser = new User();
			
			// Posts to the same mobileModifyPassword endpoint and uses the same parser as
			// requestMobilePassword; only the first field differs, uid instead of phoneNumber.
			String loginNetUrl="http://quiz.example/iphone/mobileModifyPassword";
			NameValuePair ValuePair1 = new NameValuePair() {
				@Override
				public String getValue() {
					return uid+"";
				}
				@Override
				public String getName() {
					return "uid";
				}
			};
			NameValuePair valuePair2 = new NameValuePair() {
				@Override
				public String getValue() {
					return newPassword+"";
				}
				@Override
				public String getName() {
					return "newPassword";
				}
			};
			NameValuePair valuePair3 = new NameValuePair() {
				@Override
				public String getValue() {
					return reNewPassword+"";
				}
				@Override
				public String getName() {
					return "reNewPassword";
				}
			};
			String backString="";
			try {
				backString=HttpUtils.postByHttpClient(mContext, loginNetUrl, ValuePair1,valuePair2,valuePair3);
				
			} catch (Exception e) {
				ResultStatus resultStatus=new ResultStatus();
				resultStatus.setStatus(0);
				ArrayList<Integer> errorList=new ArrayList<Integer>();
				errorList.add(-9999);
				resultStatus.setErrorList(errorList);
				mUser.setResultStatus(resultStatus);
				return mUser;
			}
			Log.i("ssss","RequestMobilePassword_backString"+backString);
			
			UserJsonParse userJsonParse=new UserJsonParse(mContext);
			mUser=userJsonParse.requestMobilePasswordParse(backString);
			return mUser;
		}
		
		//上传答题结果，请求失败时返回-1
		public int UploadQuestionResult(final String answerRecord,final String uid,final String syntime,final int p){

			// Returns -1 only when the post throws; otherwise it returns whatever
			// insertUserQuestionResult gives for the reply.
			String loginNetUrl="http://quiz.example/iphone/syncuserinfo";
			NameValuePair ValuePair1 = new NameValuePair() {
				@Override
				public String getValue() {
					return answerRecord;
				}
				@Override
				public String getName() {
					return "answerRecord";
				}
			};
			NameValuePair valuePair2 = new NameValuePair() {
				@Override
				public String getValue() {
					return uid+"";
				}
				@Override
				public String getName() {
					return "userID";
				}
			};
			NameValuePair valuePair3 = new NameValuePair() {
				@Override
				public String getValue() {
					return syntime;
				}
				@Override
				public String getName() {
					return "syntime";
				}
			};
			// limit is always the text 10, and p is sent as decimal text, so p=3 sends "3".
			NameValuePair valuePair4 = new NameValuePair() {
				@Override
				public String getValue() {
					return "10";
				}
				@Override
				public String getName() {
					return "limit";
				}
			};
			NameValuePair valuePair5 = new NameValuePair() {
				@Override
				public String getValue() {
					return p+"";
				}
				@Override
				public String getName() {
					return "p";
				}
			};
			NameValuePair valuePair6 = new NameValuePair() {
				@Override
				public String getValue() {
					return "android";
				}
				@Override
				public String getName() {
					return "sourcePort";
				}
			};
			String backString="";
			try {
				// Six fields are sent: the answer record, the user id as userID, syntime, limit, p
				// and sourcePort.
				backString=HttpUtils.postByHttpClient(mContext, loginNetUrl, ValuePair1,valuePair2,valuePair3,valuePair4,valuePair5,valuePair6);
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
			UserJsonParse userJsonParse=new UserJsonParse(mContext);
			// Parsing runs before the log line, so if the parser throws, the reply is not logged
			// and the exception reaches the caller.
			int total=userJsonParse.insertUserQuestionResult(backString);
			Log.i("ssss","UploadQuestion_backString"+backString);
			return total;
		}

}
