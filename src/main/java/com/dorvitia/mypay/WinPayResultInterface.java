package com.dorvitia.mypay;

/**
 * The pay windows, free grants, exit and sign-in results of the channel; PayConfig answers them.
 */
public interface WinPayResultInterface {

	void winPayExitPay();

	void enterGameWinPay();

	void startGameWinPay();

	/**
	 * MymmPay.freePay always passes true and calls this on the UI thread.
	 */
	void freeResult(boolean result, int payCode, int money);

	void exitGame();

	/**
	 * winSignDate passes 0..6 once the sign-in count has been raised.
	 */
	void signResult(int dayNum);
}
