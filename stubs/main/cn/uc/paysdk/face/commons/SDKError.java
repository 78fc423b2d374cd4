package cn.uc.paysdk.face.commons;

/**
 * Replacement for the pay SDK's error value, which can't be had here: a message and a code.
 */
public class SDKError {

    private final String message;
    private final int code;

    public SDKError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
