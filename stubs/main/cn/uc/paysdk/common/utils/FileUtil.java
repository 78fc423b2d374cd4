package cn.uc.paysdk.common.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Replacement for the pay SDK's file helper, which can't be had here.
 */
public class FileUtil {

    /** Closes a stream that may be null, ignoring a failure to close. */
    public static void closeCloseable(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
