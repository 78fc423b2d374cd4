package com.dorvitia.mypay;

import com.dorvitia.payconfig.PayConfig;

/**
 * The pay codes with their prices and grants, and the texts shown around them. As a
 * PaySuccessInterface it hands every result on to PayConfig.
 */
public class WinPayResult implements PaySuccessInterface {

	private static WinPayResult instance;

	public static WinPayResult getInstance() {
		if (instance == null) {
			instance = new WinPayResult();
		}
		return instance;
	}

	public static String coinName = "钻石";
	public static String MenuPresentText_1 = "新手礼包：立即获得10" + coinName + "，仅限购买一次。";
	public static String MenuPresentText_5 = "100个";
	public static String MenuPresentText_6 = "送50个";
	public static String popStarYouhuText1 = "特惠礼包：共获得150" + coinName + "，可用来购买炸弹、刷子和旋转道具。";

	/**
	 * Code number n is entry n - addPayCode of money and coin; the shop's packs come first, so
	 * money[i] is also the price of shop item i.
	 */
	public static int addPayCode = 1;
	/**
	 * This must equal shopCode's length. Those codes are also the first seven entries of money and
	 * coin.
	 */
	public int shopItemNum = 7;
	public String[] shopCode = { "1", "2", "3", "4", "5", "6", "7" };
	/**
	 * This one is static, unlike the other codes.
	 */
	public static String xinshou = "8";
	public String tehui = "9";
	public String rmb10 = "10";
	public String rmb20 = "11";
	public String rmb30 = "12";

	/**
	 * Pack i grants mai[i] + song[i]. For example, 10 + 5 = 15 = coin[0].
	 */
	public int[] mai = { 10, 25, 45, 100, 150, 200, 300 };
	public int[] song = { 5, 10, 15, 30, 60, 100, 150 };
	/** Price in yuan of each code. */
	public int[] money = { 2, 4, 6, 10, 15, 20, 30, 1, 15, 10, 20, 30 };
	/** Diamonds granted for each code: a shop pack gives mai + song. */
	public int[] coin = { 15, 35, 60, 130, 210, 300, 450, 10, 150, 100, 200, 300 };

	public int price(String code) {
		// For example, code "1" gives money[0] = 2 and "10" gives money[9] = 10. A code outside
		// 1..12 throws ArrayIndexOutOfBoundsException.
		return money[Integer.parseInt(code) - addPayCode];
	}

	@Override
	public void doPaySuccess(int code) {
		PayConfig.getInstance().doPaySuccess(code);
	}

	@Override
	public void doPayFalse(int code) {
		PayConfig.getInstance().doPayFalse(code);
	}

	@Override
	public void doPayCancel(int code) {
		PayConfig.getInstance().doPayCancel(code);
	}

	public void exitGame() {
		PayConfig.getInstance().exitGame();
	}
}
