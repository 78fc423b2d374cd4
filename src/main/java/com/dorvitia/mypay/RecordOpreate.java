/*
 * Stores string records in the private "record" preferences file of MymmPay's context, which
 * MymmPay.init must set before any read or write; a key never saved reads "0".
 */
package com.dorvitia.mypay;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The pay layer's records on Android storage; an absent value reads "0".
 */
public class RecordOpreate {

	public static String totalMoney = "totalMoey";

	private static RecordOpreate instance;

	public static RecordOpreate getInstance() {
		if (instance == null) {
			instance = new RecordOpreate();
		}
		return instance;
	}

	public String signTime = "signDage";
	public String hasSignDate = "hasSignDate";

	private SharedPreferences preferences() {
		return MymmPay.getInstance().context.getSharedPreferences("record", Context.MODE_PRIVATE);
	}

	public String getData(String key) {
		return preferences().getString(key, "0");
	}

	public void saveData(String key, String value) {
		// commit() writes synchronously, so the next getData already sees the value.
		preferences().edit().putString(key, value).commit();
	}
}
