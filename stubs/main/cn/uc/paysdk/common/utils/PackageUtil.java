package cn.uc.paysdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Replacement for the pay SDK's package helper, which can't be had here.
 */
public class PackageUtil {

    /** The app's version code, or 0 when the package can't be read. */
    public static int getPackageVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
