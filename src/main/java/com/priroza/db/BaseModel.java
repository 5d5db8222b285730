/*
 * Holds one lazily created shared instance that carries the two open SQLite handles CreateDB
 * stores and reuses, plus independent helpers: a day-of-month range check, a network check, a
 * mobile network feature release, the app version name and the telephony device id. The connection
 * fields are public and assigned from outside; nothing in this class opens or closes them. The
 * helpers take a Context argument on each call rather than reading the context field.
 */
package com.priroza.db;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class BaseModel {

	public static float offlineVersion = 1.0f;
	
	public SQLiteDatabase dbOfflineConn = null;
	
	public SQLiteDatabase dbLocalConn = null;
	
	/**
	 * Public and static, so it can be read directly, but getInstance is what creates it on first
	 * use.
	 */
	public static BaseModel _BaseModel = null;
	
	public Context context;
	
	private BaseModel() {
	}
	
	public static BaseModel getInstance()
	{
		if(_BaseModel==null){
			_BaseModel=new BaseModel();
		}
		return _BaseModel;
	}
	
	/**
	 * A year is leap when it divides by 4 but not by 100, or divides by 400: 2024 and 2000 are
	 * leap, 1900 is not. Only the upper day limit is tested, so (2023,2,29) gives false,
	 * (2024,2,29) true and (2023,4,31) false, while months other than 2, 4, 6, 9 and 11 pass with
	 * any day.
	 */
	public boolean yearJudgment(int year, int month, int days){ //闰年2月只能29日,非闰年2月只能28日
		boolean flag = false;
		int flagyear = 0;
		if(((year%100!=0)&&(year%4==0))||(year%400==0)){
			flagyear = 1;
		}
		if(flagyear == 1){
			if(month==2){	
				if(days<=29){
					flag = true;
				}					
			}else if((month==4)||(month==6)||(month==9)||(month==11)){
				if(days<=30){
					flag = true;
				}
			}else{
				flag = true;
			}
		}else if(month==2){
			if(days<=28){
				flag = true;
			}				
		}else if((month==4)||(month==6)||(month==9)||(month==11)){
			if(days<=30){
				flag = true;
			}
		}else{
			flag = true;
		}
		return flag; 
	}
	
	public boolean isonnectInternet(Context ctx){
		boolean connected = false;     
		ConnectivityManager conManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conManager.getActiveNetworkInfo();
		// When nothing is connected, it first asks for the high-priority mobile feature, then
		// reads the active network again below.
		if (info==null||!info.isConnected()) {
			// 请求移动网络的高优先级连接
			conManager.startUsingNetworkFeature(
					ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
		}

		// 获取网络连接管理的对象
		conManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		info = conManager.getActiveNetworkInfo();
		
		TelephonyManager mTelephony = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		// No active network or background data turned off gives false regardless of network type.
		if (info == null || !conManager.getBackgroundDataSetting()) {
			connected = false;		
		}
		else {
			int netType = info.getType();
			int netSubtype = info.getSubtype();
			// Only three cases can give true: Wi-Fi, or mobile of subtype EVDO_A or 1xRTT while
			// not roaming, each taking isConnected; every other type or subtype stays false.
			if (netType == ConnectivityManager.TYPE_MOBILE&& netSubtype == TelephonyManager.NETWORK_TYPE_EVDO_A&& !mTelephony.isNetworkRoaming()) {
				// 判断是否正在使用漫游
				connected=info.isConnected();
			} else if (netType == ConnectivityManager.TYPE_MOBILE&& netSubtype == TelephonyManager.NETWORK_TYPE_1xRTT&& !mTelephony.isNetworkRoaming()) {
				connected=info.isConnected();
			}
			else if (netType == ConnectivityManager.TYPE_WIFI) {
				connected=info.isConnected();		
			}
		}
		return connected;	
	}

	public boolean closeConnectInternet(Context ctx){
		String ctnet = "ctnet";
		String ctwap = "ctwap";
		ConnectivityManager conManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);	
		NetworkInfo info = conManager.getActiveNetworkInfo();
		// Nothing is stopped unless some network is active and connected; otherwise the result is
		// false.
		if (info!=null&&info.isConnected()) {
			NetworkInfo mobileInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// The feature name stays "ctnet" unless the mobile extra info equals "ctwap"; a device
			// without mobile radio, or a mobile network without extra info, keeps "ctnet".
			if (mobileInfo == null || ctnet.equals(mobileInfo.getExtraInfo())) {
				ctnet = "ctnet";
			} else if (ctwap.equals(mobileInfo.getExtraInfo())) {
				ctnet = "ctwap";
			} 
			int result = conManager.stopUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, ctnet);	
			// Only a return value of 1 from stopUsingNetworkFeature counts as success.
			if (result == 1) { 	
				return true;	
			} 
		}
		return false;
	}
	/**
	 *版本检测
	 */
	public String getCurrentVersion(Context conx){
		String currentVersion = "";
		try {
			PackageInfo info = conx.getPackageManager().getPackageInfo(conx.getPackageName(), 0);
			currentVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Stays "" when the package lookup throws NameNotFoundException.
		return currentVersion;
	}
	
	
	/**
	 * 获取本机的设备id
	 * @param context
	 * @return
	 */
	public String getDeviceId(Context context) {
		  // Reading the device id needs the READ_PHONE_STATE permission.
		  TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		    
		  //设备唯一标识id    
		  String DeviceId = tm.getDeviceId();   
		  
		  return DeviceId;
	}
}
