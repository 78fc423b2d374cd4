package com.dorvitia.mypay;

/**
 * Told how a charge ended; the int is the pay code's number.
 */
public interface PaySuccessInterface {

	/**
	 * Called after MymmPay.payAll has added the money to the spending total.
	 */
	void doPaySuccess(int code);

	void doPayFalse(int code);

	/**
	 * MymmPay.payAll reports only success or failure and never calls this.
	 */
	void doPayCancel(int code);
}
