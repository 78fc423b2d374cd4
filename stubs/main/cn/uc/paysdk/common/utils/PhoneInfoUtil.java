package cn.uc.paysdk.common.utils;

import android.content.Context;

/**
 * Replacement for the pay SDK's phone helper, which can't be had here.
 */
public class PhoneInfoUtil {

    /** The SIM operator's code (MCC and MNC), or "" without a SIM. */
    public static String getOperator(Context context) {
        String operator = DeviceInfoUtil.telephony(context).getSimOperator();
        return operator == null ? "" : operator;
    }
}
