/*
 * Receives a broadcast with the payment result, reads its code, result and pay extras, logs them,
 * and compares the trimmed pay extra with PAY_SK.
 */
package com.yg.xmxx.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ResultBroadCast extends BroadcastReceiver{
	
	public static final String PAYSUCCESS   = "101";
	
	public static final String PAY_SK   = "1001";
	
	private Context context;
	
	
	@Override
	public void onReceive(Context context, Intent data) {
		
		this.context=context;
		
		String code = data.getStringExtra("code");
		
		String result = data.getStringExtra("result");
		
		String pay = data.getStringExtra("pay");
		
		Log.e("ResultBroadCast", "ResultBroadCast启动了"+",result = "+ result +",code = "+ code);
		
		Log.e("ResultBroadCast", "ResultBroadCast启动了"+",pay = "+pay);
		
		boolean isSk = false;
		
		// A missing pay extra leaves isSk false. Otherwise, trimming lets " 1001 " match PAY_SK.
		if(pay!=null){
			
			isSk = PAY_SK.equals(pay.trim());
		}
		
	}

	
}
