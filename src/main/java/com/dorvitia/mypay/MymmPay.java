package com.dorvitia.mypay;

import android.app.Activity;
import android.content.Context;

import com.dorvitia.payconfig.PayConfig;
import com.dorvitia.tool.DialogPay;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import billing.Billing;

/**
 * The game's door to billing: channel settings, charges, free grants, pay windows and sign-in.
 * Dialogs and toasts are posted to the activity's UI thread.
 */
public class MymmPay {

	/**
	 * Created on first use. init must run before RecordOpreate is used, because RecordOpreate
	 * opens its storage through this context.
	 */
	private static MymmPay instance;

	public static MymmPay getInstance() {
		if (instance == null) {
			instance = new MymmPay();
		}
		return instance;
	}

	public Context context;
	public String clType = "0";
	public String Um_Number = "0";
	public float limitMoney;
	public List<DialogPay> dpv = new ArrayList<DialogPay>();

	/**
	 * Reads the channel settings from assets/mypay.properties.
	 */
	public void init(Activity activity) {
		context = activity;
		Properties settings = new Properties();
		// If the asset can't be read, the defaults below apply: clType "0", Um_Number "0" and a
		// limit of 9999.
		try {
			InputStream in = activity.getAssets().open("mypay.properties");
			settings.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		clType = settings.getProperty("clType", "0");
		Um_Number = settings.getProperty("Um_Number", "0");
		// A limitMoney that isn't a number makes Float.parseFloat throw NumberFormatException
		// here.
		limitMoney = Float.parseFloat(settings.getProperty("limitMoney", "9999"));
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void payAll(PaySuccessInterface psi, String code) {
		payAll(psi, code, WinPayResult.getInstance().price(code));
	}

	/**
	 * A paid charge adds its money to the spending total before the success callback.
	 */
	public void payAll(PaySuccessInterface psi, String code, float money) {
		// The code is parsed before the charge, so a non-numeric code throws before anything is
		// charged.
		int number = Integer.parseInt(code);
		if (Billing.charge(code)) {
			RecordOpreate record = RecordOpreate.getInstance();
			// An absent total reads "0". For example, 0 + 30 is stored as "30.0".
			float total = Float.parseFloat(record.getData(RecordOpreate.totalMoney));
			record.saveData(RecordOpreate.totalMoney, String.valueOf(total + money));
			psi.doPaySuccess(number);
		} else {
			psi.doPayFalse(number);
		}
	}

	public void freePay(final int payCode, final int money) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PayConfig.getInstance().freeResult(true, payCode, money);
			}
		});
	}

	public void windowPay(final String code, final int index) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new DialogPay(context).Pay(code, index, WinPayResult.getInstance().price(code));
			}
		});
	}

	/**
	 * The reward day follows the sign-in count that Menu has just raised: the first sign-in is
	 * day 0, and the days go round every week.
	 */
	public void winSignDate() {
		int date = Integer.parseInt(RecordOpreate.getInstance().getData(RecordOpreate.getInstance().hasSignDate));
		// Count 1 gives day 0, 7 gives day 6 and 8 gives day 0. The count must already be raised,
		// because 0 would give -1: Java's % keeps the sign.
		PayConfig.getInstance().signResult((date - 1) % 7);
	}

	/**
	 * The exit window; its close button ends the game.
	 */
	public void exitGame() {
		// The exit window shows code "10" at index 10.
		windowPay(WinPayResult.getInstance().rmb10, 10);
	}
}
