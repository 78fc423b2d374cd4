package cn.uc.paysdk.common.utils;

import android.content.Context;

/**
 * Replacement for the pay SDK's SIM helper, which can't be had here. A value Android refuses is
 * "".
 */
public class SIMCardInfoUtil {

    /** The SIM's serial number (ICCID). */
    public static String getSN(Context context) {
        try {
            String sn = DeviceInfoUtil.telephony(context).getSimSerialNumber();
            return sn == null ? "" : sn;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getNativePhoneNumber(Context context) {
        try {
            String number = DeviceInfoUtil.telephony(context).getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }
}
