/*
 * Maps a purchase code to a price, item code and confirmation text, stores them in shared static
 * fields, shows a toast, then starts the launcher's payment call. The fields must be set before
 * AndroidLauncher.pay() runs, since that call comes last and takes no arguments.
 */
package com.yg.xmxx.pay;

import android.content.Context;

import com.yg.xmxx.AndroidLauncher;

public class PayUtil {
	public static int PAY_01=1;
	
	public static int PAY_02=2;
	
	public static int PAY_03=3;
	
	public static int PAY_04=4;
	
	public static int PAY_05=5;
	
	public static int PAY_06=6;
	
	public static int PAY_07=7;
	
	public static int PAY_08=8;
	
	public static int feeCount=0;
	
	/**
	 * Initialised to -1 and never written by the code shown here.
	 */
	public static int cpid=-1;
	
	public static  int fee = 0;
	
	public static int fee_id=0;
	
	public static String strDescribe="";
	
	/**
	 * Only codes 1 to 8 match a branch. Any other value skips every branch, so the fields keep
	 * whatever the previous call left, yet pay() is still invoked. The method always returns true,
	 * whatever the code or the outcome of the payment call.
	 */
	public static final boolean pay(int which,Context ct) {
		if(which==PAY_01){
			feeCount = 49;
			fee = 8;
			fee_id=3;
			strDescribe = "您即将获得新手礼包，仅需花费8.00元，是否确认购买？";
			AndroidLauncher.showToast("新手礼包，"+fee+"元");
		}
		else if(which==PAY_02){
			feeCount = 55;
			fee = 8;
			fee_id=1;
			strDescribe = "您即将获得大礼包，仅需花费8.00元，是否确认购买？";
			AndroidLauncher.showToast("购买礼品，"+fee+"元");
		}
		else if(which==PAY_03){
			feeCount = 50;
			fee = 2;
			fee_id=4;
			strDescribe = "您即将获得10颗钻石，仅需花费2.00元，是否确认购买？";
			// The toast text is a fixed literal here, while PAY_01, PAY_02, PAY_07 and PAY_08
			// build theirs from fee.
			AndroidLauncher.showToast("10个砖石，1元");
		}
		else if(which==PAY_04){
			fee = 4;
			fee_id=5;
			feeCount = 51;
			strDescribe = "您即将获得20颗钻石，仅需花费4.00元，是否确认购买？";
			AndroidLauncher.showToast("20个砖石，2元");
		}
		else if(which==PAY_05){	
			fee = 6;
			feeCount = 52;
			fee_id=6;
			strDescribe = "您即将获得40颗钻石，仅需花费6.00元，是否确认购买？";
			AndroidLauncher.showToast("40个砖石，4元");
		}
		else if(which==PAY_06){
			fee = 8;
			fee_id=7;
			feeCount = 53;
			strDescribe = "您即将获得60颗钻石，仅需花费8.00元，是否确认购买？";
			AndroidLauncher.showToast("60个砖石，6元");
		}
		else if(which==PAY_07){
			fee = 10;
			fee_id=8;
			feeCount = 54;
			strDescribe = "您即将获得100颗钻石，仅需花费10.00元，是否确认购买？";
			AndroidLauncher.showToast("100个砖石，"+fee+"元");
		}
		else if(which==PAY_08){
			fee = 8;
			feeCount = 56;
			fee_id=2;
			strDescribe = "仅花费8.00元，您就可以复活，继续通关。是否确认购买？";
			AndroidLauncher.showToast("通关打爆机，"+fee+"元");
		}
		
		// Runs after the branch, so it reads the fields this call just set.
		AndroidLauncher.pay();
		return true;
	}

}
