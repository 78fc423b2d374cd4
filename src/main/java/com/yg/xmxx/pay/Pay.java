/*
 * Constant identifiers for the payment setup, kept as public static strings so other payment
 * classes can read them without an instance.
 */
package com.yg.xmxx.pay;

public class Pay {
    public static final String APP_ID = "YOUR_APP_ID";//应用ID
    
    public static final String CP_ID ="YOUR_CP_ID";
    /**
     * 系统ID 
     */
    public static final String SYSTEM_ID ="300024";
    
    /**
     * 支付方式id
     */
    public static final String PAY_ID = "14750";
    /**
     * <AppKey10>
     */
    public static final String APP_KEY10 = "YOUR_APP_KEY10";
    
}
