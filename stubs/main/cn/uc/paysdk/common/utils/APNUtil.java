package cn.uc.paysdk.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Replacement for the pay SDK's network helper, which can't be had here.
 */
public class APNUtil {

    /** The active network's name (its extra info, else its type), or "" with no network. */
    public static String getApnName(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return "";
            }
            String name = info.getExtraInfo();
            if (name == null || name.length() == 0) {
                name = info.getTypeName();
            }
            return name == null ? "" : name;
        } catch (SecurityException e) {
            return "";
        }
    }
}
