package com.dorvitia.payconfig;

import android.app.Activity;
import android.widget.Toast;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.RecordOpreate;
import com.dorvitia.mypay.WinPayResult;
import com.dorvitia.mypay.WinPayResultInterface;
import com.dorvitia.mypay.MymmPay;
import com.yg.xmxx.Game;

/**
 * Receives pay-window, purchase, free-grant and sign-in callbacks and turns them into diamond and
 * item grants on Game.setting.
 */
public class PayConfig implements WinPayResultInterface, PaySuccessInterface {
	/**
	 * Lazy singleton with no synchronization, so the first call should come from one thread.
	 */
	public static PayConfig getInstance() {
		if (instance == null) {
			instance = new PayConfig();
		}
		return instance;
	}

	/**
	 * Only indexes 2, 5, 8 and 11 are set (20, 30, 30, 20); every other slot stays 0.
	 */
	public static int zp[] = new int[12];

	static {
		zp[2] = 20;
		zp[5] = 30;
		zp[8] = 30;
		zp[11] = 20;
	}
	
	public static float limitMoneyArr[] = { 9999f, 30f, 40f, 60f, 9999f };

	public static PayConfig instance;

	@Override
	public void winPayExitPay() {

	}

	@Override
	public void enterGameWinPay() {

		// Float.valueOf throws if the stored total is null or not numeric. Once the total reaches
		// limitMoney, no pay point is shown.
		float totalMoneyBuyed = Float.valueOf(RecordOpreate.getInstance()
				.getData(RecordOpreate.totalMoney));
		float limitMoney = MymmPay.getInstance().limitMoney;

		// 如果大于限制金额，则无计费点出现。
		if (totalMoneyBuyed >= limitMoney) {
			return;
		}
		// Integer.valueOf throws NumberFormatException if Um_Number is not a plain integer string.
		int um = Integer.valueOf(MymmPay.getInstance().Um_Number);
		switch (um) {
		case 2:
			// The free grant started here comes back through freeResult with payCode 1, which may
			// chain into a paid window.
			MymmPay.getInstance().freePay(1, 50);
			break;
		case 3:
			MymmPay.getInstance().freePay(1, 50);
			break;
		case 4:
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb20, 2);
			break;
		case 5:
			MymmPay.getInstance().freePay(1, 50);
			break;
		default:
			break;

		}
		
		
	}

	public void zhuanPanFreePay(int i) {

	}

	@Override
	public void startGameWinPay() {

		float totalMoneyBuyed = Float.valueOf(RecordOpreate.getInstance()
				.getData(RecordOpreate.totalMoney));
		float limitMoney = MymmPay.getInstance().limitMoney;

		// 如果大于限制金额，则无计费点出现。
		if (totalMoneyBuyed >= limitMoney) {
			return;
		}

		// Values 0 to 2 and anything outside 0 to 5 show nothing at game start.
		int um = Integer.valueOf(MymmPay.getInstance().Um_Number);

		switch (um) {
		case 0:

			break;

		case 1:

			break;

		case 2:

			break;

		case 3:
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb10, 4);
			break;
		case 4:
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb10, 1);
			break;
		case 5:
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb10, 1);

			break;

		default:
			break;

		}
	}

	@Override
	public void doPaySuccess(int payCode) {

		// payCode ,表示你计费点，触发的计费点，根据payCode来进行物品的赠送

		long amount = Game.setting.getDiamondAmount();
		// coin is indexed by payCode minus addPayCode, so a payCode below addPayCode or past the
		// table end throws ArrayIndexOutOfBoundsException.
		Game.setting.setDiamondAmount(amount
				+ WinPayResult.getInstance().coin[payCode
						- WinPayResult.addPayCode]);
	}

	@Override
	public void doPayFalse(int payCode) {

	}

	@Override
	public void doPayCancel(int payCode) {

		System.out.println("zhifuquxiao");
	}

	@Override
	public void freeResult(boolean result, int payCode, int money) {
		if (result) {
			// 成功领取到
			long amount = Game.setting.getDiamondAmount();
			Game.setting.setDiamondAmount(amount + money);

			System.out.println("恭喜免费领取成功");

			Toast.makeText(MymmPay.getInstance().context, "恭喜免费领取成功",
					Toast.LENGTH_SHORT).show();

		} else {
			// 领取失败
			
			System.out.println("领取失败");

		}
		System.out.println("tiem========"+ payCode);
		
		// Grants chain here: free grant 1 leads to a paid window or to free grant 2 (100), and
		// free grant 2 opens a window only when Um_Number is "5". This runs whether or not the
		// grant succeeded.
		if(payCode==1)
		{			
			if(MymmPay.getInstance().Um_Number.equals("3"))
			{
				MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb20, 5);
			}
			else if(MymmPay.getInstance().Um_Number.equals("2"))
			{
				MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb30, 6);
			
			}
			else
			{	
				MymmPay.getInstance().freePay(2, 100);
				
			}
		}
		else if(payCode==2){
			
			if (MymmPay.getInstance().Um_Number.equals("5")) {				
				MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb30, 3);
			}
		}

	}

	@Override
	public void exitGame() {
		((Activity) MymmPay.getInstance().context).finish();
		// System.exit runs right after finish(), so the activity's later lifecycle callbacks may
		// not get to run.
		System.exit(0);
	}

	@Override
	public void signResult(int dayNum) {
		// 连续签到七天，领取对应道具

		switch (dayNum) {
		case 0:
			Game.setting.setDiamondAmount(Game.setting.getDiamondAmount() + 5);
			break;
		case 1:
			Game.setting.setDiamondAmount(Game.setting.getDiamondAmount() + 10);
			break;
		case 2:
			Game.setting.setChanzi(Game.setting.getChanziAmount() + 8);
			break;
		case 3:
			Game.setting.setXuanzhuan(Game.setting.getXuanzhuanAmount() + 10);
			break;
		case 4:
			Game.setting.setPaint(Game.setting.getPaintAmount() + 15);
			break;
		case 5:
			Game.setting.setDiamondAmount(Game.setting.getDiamondAmount() + 50);
			break;
		case 6:
			Game.setting.setChanzi(Game.setting.getChanziAmount() + 10);
			Game.setting.setXuanzhuan(Game.setting.getXuanzhuanAmount() + 10);
			Game.setting.setPaint(Game.setting.getPaintAmount() + 10);
			Game.setting.setDiamondAmount(Game.setting.getDiamondAmount() + 100);
			break;
		}

	}
}
