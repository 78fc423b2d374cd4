/*
 * Holds the pay SDK's process-wide parameters as plain statics: device and network details, values
 * passed in by the host game (IDs, session, ticket, channel), the integration mode, the GUI style
 * and the key pair. initVars must run before any of them are read. It first calls
 * preparePublicVars, which stores the Context and reads the device details. It then copies the
 * Bundle values, parses the two numeric options with a fallback to 0, and loads the keys through
 * PayConfigUtil when the Bundle lacks either one. preparePublicVars4Permission can be called again
 * later to refresh the permission-dependent fields, using the stored context.
 */
package cn.uc.paysdk.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.uc.paysdk.common.utils.APNUtil;
import cn.uc.paysdk.common.utils.DeviceInfoUtil;
import cn.uc.paysdk.common.utils.PackageUtil;
import cn.uc.paysdk.common.utils.PayConfigUtil;
import cn.uc.paysdk.common.utils.PhoneInfoUtil;
import cn.uc.paysdk.common.utils.PhoneNumberUtil;
import cn.uc.paysdk.common.utils.SIMCardInfoUtil;
import cn.uc.paysdk.common.utils.SystemInfoUtil;
import cn.uc.paysdk.face.commons.SDKError;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 *         公共参数集
 */
public class CommonVars {
    /**
     * SDK_VERSION is not final, so unlike SDK_SHELL_VERSION it can be reassigned at runtime.
     */
    public static final String SDK_SHELL_VERSION = "4.6.7";
	public static String SDK_VERSION	= "4.6.7";
    public static String APP_VERSION_CODE;

    /**
     * Of these business IDs, only BIZ_AP is compared in this class: gui_style is honoured only
     * when biz_id equals "AP", ignoring case.
     */
    public static final String	BIZ_AP	= "AP";
    public static final String	BIZ_FT	= "FT";
    public static final String	BIZ_PP	= "PP";
    public static final String	BIZ_JY	= "JY";

    /** Bundle中私钥的键名 */
    private static final String	PRI_KEY	= "m90sewed=***";

    /** Bundle中公钥的键名 */
    private static final String	PUB_KEY	= "m90sewet00*=";
    
    /**
     * 接入模式
     */
    public static final int MODE_SINGLE_INTEGRATION = 0;
    /**
     * INTEGRATION_MODE is parsed from the Bundle with no range check, so a value such as "2" is
     * stored as 2, not only 0 or 1.
     */
    public static final int MODE_MUTIL_INTEGRATION = 1;

    /**
     * 是否为发布版 
     * release: false为开发版, true为发布版
     */
    public static final boolean release = false;

    /** 游戏接入CI */
    public static String		GAME_SDK_CI				= "";

    /** 游戏接入平台使用的版本 */
    public static String		GAME_SDK_VER			= "";

    /** 会话ID */
    public static String		SESSION_ID				= "";

    /** 游戏业务ID */
    public static String		GAME_BIZ_ID				= "JY";

    /** 是否为调试模式 */
    public static boolean		debugMode				= false;

    /** 上下文 */
    public static Context		context					= null;

    /** 操作系统名称 */
    public static String		EQUIPMENT_OS_NAME		= "Android";

    /** 操作系统版本 */
    public static String		EQUIPMENT_OS;

    /** 操作系统使用的SDK版本号 */
    public static String		OS_SDK					= "";

    /** 设备IMEI */
    public static String		EQUIPMENT_IMEI			= "";

    /** 设备MAC地址 */
    public static String		EQUIPMENT_MAC;

    /** 设备型号 */
    public static String		EQUIPMENT_MODEL;

    /** IMSI */
    public static String		PHONE_IMSI				= "";

    /** 本机号码 */
    public static String		PHONE_NUMBER			= "";

    /** SIM卡的序列号 */
    public static String		SIM_ICCID				= "";

    /** 渠道ID */
    public static String		CHANNEL_ID				= "";

    /** 私钥 */
    public static String		PRIVATE_KEY				= "";

    /** 公钥 */
    public static String		PUBLIC_KEY				= "";

    /** 初始包名 */
    public static String		ORIGINAL_PACKNAME		= "";

    /** 游戏编号 */
    public static String		GAME_ID					= "";

    /** 已设置过的游戏编号列表 */
    private static List<String> GAME_ID_LIST			= Collections
																.synchronizedList(new LinkedList<String>());

    /** 用户ID */
    public static String		USER_ID					= "";

    /** 网络类型(APN名称) */
    public static String		NETWORK_TYPE;

    /** SIM卡运营商编码 */
    public static String		SIM_OPERATOR;

    /** ServiceTicket，服务登录认证凭据 */
    public static String		SERVICE_TICKET			= "";

    public static final String	PACKAGE_NAME_PREFIX		= "cn.uc.paysdk";

    /**
     * Activity是否已显示
     */
    public static boolean		SDK_ACTIVITY_IS_SHOW	= false;

    /** 渠道接入模式 */
    public static int			INTEGRATION_MODE		= MODE_SINGLE_INTEGRATION;
    
    /** 当前渠道GUI风格 */
    public static int			GUI_STYLE				= CommonVars.GUI_STYLE_0;

    /** 渠道通用GUI风格 */
    public static final int		GUI_STYLE_0				= 0;

    /** 渠道GUI风格1 */
    public static final int		GUI_STYLE_1				= 1;

    /**
     * 初始化各个参数
     * 
     * @param context
     * @param bundle
     */
    public static SDKError initVars(Context context, Bundle bundle) {

        // This must come first, because the package-name fallback and PayConfigUtil.load below
        // read CommonVars.context, which is set there.
        preparePublicVars(context);

        // The bundle must be non-null, or this call throws NullPointerException.
        debugMode = bundle.getBoolean("debug_mode",
                                      false);

        // 直接可得的参数
        GAME_SDK_VER           = bundle.getString("game_sdk_ver");
        // getString returns null for an absent key, so these fields can become null instead of
        // their "" defaults.
        CHANNEL_ID             = bundle.getString("channel_id");

        // Setting GAME_ID and checking the list under one lock stops concurrent calls from adding
        // the same id twice. The list only grows, and a missing game_id adds a single null entry.
        synchronized (GAME_ID_LIST) {
            GAME_ID = bundle.getString("game_id");
            if (!GAME_ID_LIST.contains(GAME_ID)) {
                GAME_ID_LIST.add(GAME_ID);
            }
        }

		//接入模式
    	String integrationMode = bundle.getString("integration_mode");
    	// "1" gives 1, "abc" throws NumberFormatException and gives 0, and null or "" gives 0.
    	if(!TextUtils.isEmpty(integrationMode)){
    		try {
    			INTEGRATION_MODE = Integer.parseInt(integrationMode);
    		} catch (NumberFormatException e) {
    			INTEGRATION_MODE = MODE_SINGLE_INTEGRATION;
    		}
    	} else {
    		INTEGRATION_MODE = MODE_SINGLE_INTEGRATION;
    	}

        USER_ID              = bundle.getString("user_id");
        SESSION_ID           = bundle.getString("session_id");
        SERVICE_TICKET       = bundle.getString("service_ticket");
        // biz_id is not defaulted here, so a bundle without it sets GAME_BIZ_ID to null, which the
        // gui_style check below takes as not AP.
        GAME_BIZ_ID          = bundle.getString("biz_id");
        ORIGINAL_PACKNAME    = bundle.getString("original_packname");

        // Without original_packname, the host app's own package name is used.
        if (TextUtils.isEmpty(ORIGINAL_PACKNAME)) {
            ORIGINAL_PACKNAME = CommonVars.context.getPackageName();
        }
        
    	String guiValue = bundle.getString("gui_style");
    	// For example, biz_id "ap" with gui_style "1" gives 1, while biz_id "JY" gives 0 whatever
    	// gui_style holds.
    	if(!TextUtils.isEmpty(guiValue) 
    			&& CommonVars.BIZ_AP.equalsIgnoreCase(GAME_BIZ_ID)){
    		try {
    			GUI_STYLE = Integer.parseInt(guiValue);
    		} catch (NumberFormatException e) {
    			GUI_STYLE = GUI_STYLE_0;
    		}
    	}else{
    		GUI_STYLE = GUI_STYLE_0;
    	}

        //公私钥
        PUBLIC_KEY = bundle.getString(PUB_KEY);
        PRIVATE_KEY = bundle.getString(PRI_KEY);
        
        // Keys from the Bundle take precedence. Only when either is missing is PayConfigUtil
        // consulted, and each callback overwrites its key when invoked. The boolean only reports
        // whether loading succeeded.
        if(TextUtils.isEmpty(PUBLIC_KEY) || TextUtils.isEmpty(PRIVATE_KEY)){
            try {
                boolean b = PayConfigUtil.load(CommonVars.context, new PayConfigUtil.LoadCallback() {
                    
                    @Override
                    public void onPublicKeyLoaded(String pubKey) {
                        PUBLIC_KEY = pubKey;
                    }
                    
                    @Override
                    public void onPrivateKeyLoaded(String priKey) {
                        PRIVATE_KEY = priKey;
                    }
                });
                
                // A false result and any exception both map to the same SDKError 4109. A null
                // return from initVars means success.
                if (!b) {
                    return new SDKError("加载安全库文件失败!", 4109);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return new SDKError("加载安全库文件失败!", 4109);
            }
        }
        return null;
    }

    /**
     * 生成相对固定的参数,固定地取一次,在其他地方直接取用 备注:未经初始化,请勿取用!
     * 
     * @param context
     */
    private static void preparePublicVars(Context context) {

        // 实际使用的上下文
        CommonVars.context = context;

        // SIM卡运营商
        SIM_OPERATOR = PhoneInfoUtil.getOperator(CommonVars.context);

        // Mac地址
        EQUIPMENT_MAC = DeviceInfoUtil.getMACAddress(CommonVars.context);

        // 设备机型
        EQUIPMENT_MODEL = DeviceInfoUtil.getPhoneStyle(CommonVars.context);

        // 系统版本
        EQUIPMENT_OS = SystemInfoUtil.getSysVersion(CommonVars.context);

        // 网络类型
        NETWORK_TYPE = APNUtil.getApnName(CommonVars.context);

        // 操作系统使用的SDK版本号
        OS_SDK = SystemInfoUtil.getSDKVersion(CommonVars.context);
        
        // The version code is stored as a decimal string, for example 120 becomes "120".
        APP_VERSION_CODE = Integer.toString(PackageUtil.getPackageVersionCode(CommonVars.context));

        // This runs last, so the context it passes to the utilities is already set.
        preparePublicVars4Permission();
    }

    /**
     * 重新获取受权限影响的设备参数(IMEI、IMSI、ICCID、本机号码)，可在运行过程中再次调用。
     */
    public static void preparePublicVars4Permission() {
        // IMEI
        EQUIPMENT_IMEI = DeviceInfoUtil.getIMEICode(context);

        // IMSI
        PHONE_IMSI = DeviceInfoUtil.getIMSICode(context);

        // ICCID
        SIM_ICCID = SIMCardInfoUtil.getSN(context);

        // Phone num
        PHONE_NUMBER = PhoneNumberUtil
                .removePhoneCountryPrefxi(SIMCardInfoUtil
                        .getNativePhoneNumber(context));
    }
}
