package cn.uc.paysdk.common.utils;

/**
 * Replacement for the pay SDK's phone number helper, which can't be had here.
 */
public class PhoneNumberUtil {

    /** The number without a leading "+86" or "86" country prefix; null reads as "". */
    public static String removePhoneCountryPrefxi(String number) {
        if (number == null) {
            return "";
        }
        if (number.startsWith("+86")) {
            return number.substring(3);
        }
        if (number.startsWith("86") && number.length() > 11) {
            return number.substring(2);
        }
        return number;
    }
}
