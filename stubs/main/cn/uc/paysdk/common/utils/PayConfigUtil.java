package cn.uc.paysdk.common.utils;

import android.content.Context;

/**
 * Stand-in for the pay SDK's key loader, which reads its signing keys from the SDK's security
 * library; that library is billing and can't be had here, so no library is ever found and no key
 * is given.
 */
public class PayConfigUtil {

    public interface LoadCallback {
        void onPublicKeyLoaded(String pubKey);

        void onPrivateKeyLoaded(String priKey);
    }

    public static boolean load(Context context, LoadCallback callback) {
        return false;
    }
}
