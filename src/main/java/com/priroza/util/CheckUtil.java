/*
 * Reports whether the device has a usable connection. The result is true only when background data
 * is allowed and the active network is either connected Wi-Fi or connected, non-roaming UMTS
 * mobile data; every other case returns false.
 */
package com.priroza.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class CheckUtil {
    
    // 连接网络判断
    public static Boolean checkNetWork(Context mContext){
        Boolean connected = false;
        ConnectivityManager mConnectivity = (ConnectivityManager)mContext
        .getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager mTelephony = (TelephonyManager)mContext
        .getSystemService(Context.TELEPHONY_SERVICE);
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
        // With no active network, or with background data turned off, connected keeps its initial
        // false.
        if ((info != null)
         && mConnectivity.getBackgroundDataSetting()) {
         int netType = info.getType();
         int netSubtype = info.getSubtype();
         if (netType == ConnectivityManager.TYPE_WIFI)
         {
          connected = info.isConnected();
         }
         //WCDMA
         else if ((netType == ConnectivityManager.TYPE_MOBILE)
            && (netSubtype == TelephonyManager.NETWORK_TYPE_UMTS)
            && !mTelephony.isNetworkRoaming())
         {
          connected = info.isConnected();
         }
         else
         {
          connected = false;
         }
         }
        return connected;
    }

}
