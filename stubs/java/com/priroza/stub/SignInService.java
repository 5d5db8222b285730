// Stand-in for the QQ/Sina sign-in services, which can't be had here.
package com.priroza.stub;

/**
 * 每个站点("qq", "sina")只有一个本地账号, 每次"登录"都交回同样的编号.
 */
public class SignInService {

	/**
	 * @return {passport_id, openid}
	 */
	public static String[] signIn(String site) {
		return new String[] { site + "10001", "openid-" + site + "10001" };
	}
}
