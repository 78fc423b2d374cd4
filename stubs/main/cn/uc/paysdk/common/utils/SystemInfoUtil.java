package cn.uc.paysdk.common.utils;

import android.content.Context;
import android.os.Build;

/**
 * Replacement for the pay SDK's system helper, which can't be had here.
 */
public class SystemInfoUtil {

    public static String getSysVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getSDKVersion(Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
