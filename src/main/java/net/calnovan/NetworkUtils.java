/*
 * Keeps a process-wide label for the current network and a slow-network flag, both rebuilt from
 * the active connection by refreshNetworkName. Wi-Fi gives "wifi_" plus the SSID, mobile gives
 * "mobile_" plus a carrier label, and any other type or no connection gives an empty name. The
 * fields are static and volatile, so callers on other threads such as isNetworkUnknown read the
 * latest values. When the SSID is not yet readable, a delayed main-thread task may overwrite the
 * name after the refresh has returned.
 */
package net.calnovan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Random;

public class NetworkUtils {

    public final static Random random = new Random();
    public volatile static String networkName = "";
    public volatile static boolean slowNetwork = false;

    public static String getNetworkName() {
        return networkName;
    }

    public static String setNetworkName(String s) {
        networkName = s;
        return s;
    }


    public static void refreshNetworkName(final Context context) {
        // A random number is stored first, and every branch below overwrites it, so it is only
        // seen by readers while this method is running.
        networkName = String.valueOf(random.nextInt());
        slowNetwork = false;

        NetworkInfo networkInfo = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }

        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                String ssid = getWifiSsid(context);
                // An unreadable SSID gives "wifi_unknown" for now, and a retry runs on the main
                // looper 500 ms later; the assignment after this block runs first, and the retry
                // then replaces it.
                if (TextUtils.isEmpty(ssid)) {
                    ssid = "wifi_unknown";
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String ssid = getWifiName(context);
                            // Only a null SSID falls back to "wifi_unknown"; an empty one gives
                            // just "wifi_".
                            ssid = ssid != null ? "wifi_" + ssid : "wifi_unknown";
                            setNetworkName(ssid);
                        }
                    }, 500);
                } else {
                    ssid = "wifi_" + ssid;
                }
                networkName = ssid;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String providersName = "mobile_cellphone";
                String operatorName = getSimOperatorName(context);
                if (!TextUtils.isEmpty(operatorName)) {
                    providersName = "mobile_" + operatorName;
                }

                int subType = networkInfo.getSubtype();
                // These older mobile subtypes mark the network slow, which makes isNetworkUnknown
                // true even though a name is set.
                if (subType == TelephonyManager.NETWORK_TYPE_GPRS || subType == TelephonyManager.NETWORK_TYPE_EDGE
                        || subType == TelephonyManager.NETWORK_TYPE_CDMA || subType == TelephonyManager.NETWORK_TYPE_1xRTT
                        || subType == TelephonyManager.NETWORK_TYPE_IDEN) {
                    slowNetwork = true;
                }
                networkName = providersName;
            } else {
                networkName = "";
            }
        } else {
            networkName = "";
        }
    }

    /**
     * Gives null for a null context, empty when the telephony service or operator code is missing,
     * a short label for a few listed codes, and the raw code for any other.
     */
    public static String getSimOperatorName(Context context) {
        if (context == null) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String operator = tm.getSimOperator();
            if (operator == null) {
                return "";
            }
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                return "mobile";
            }
            if (operator.equals("46001")) {
                return "unicom";
            }
            if (operator.equals("46003")) {
                return "telecom";
            }
            return operator;
        }
        return "";
    }

    /**
     * Also true before any refresh, since the name starts empty, and after a refresh that found no
     * connection or an unlisted connection type.
     */
    public static boolean isNetworkUnknown() {
        return slowNetwork || TextUtils.equals(networkName, "");
    }

    public static String getWifiName(Context context) {
        return getWifiSsid(context);
    }

    /**
     * Reads the SSID through the application context's Wi-Fi service; a null context, a missing
     * service or an exception while reading connection info gives null.
     */
    public static String getWifiSsid(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = null;
        if (wm != null) {
            try {
                wi = wm.getConnectionInfo();
            } catch (Exception e) {
            }
        }
        return wi != null ? wi.getSSID() : null;
    }

}
