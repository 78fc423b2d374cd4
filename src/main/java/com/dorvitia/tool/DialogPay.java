package com.dorvitia.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvitia.mypay.MymmPay;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.WinPayResult;

/**
 * Full-screen drawn pay dialog. payBitIndex 10 is the exit screen and 1 to 9 pick a product image;
 * everything else needs the button and dj bitmaps.
 */
public class DialogPay extends Dialog {

	/**
	 * Static and shared by every dialog. Once set to 255 for Um_Number ending in 3 or 2, it is
	 * never reset.
	 */
	public static int backAlpha = 45;

	public static WinPay instance;

	public DialogPay(Context context) {
		super(context);
		// Screen size is read once here, so the Context must be an Activity or the cast throws
		// ClassCastException.
		width = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
		height = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();

	}

	int rdbglen = 3;
	public int width;
	public int height;
	Bitmap bg;
	Bitmap button;
	Bitmap[] dj;
	Bitmap[] qx;
	Bitmap[] mh;
	Bitmap back;
	private Context context;
	RectF buttonRect;
	RectF exit;
	Bitmap payBG;
	public View payWindowView;
	public int payBitIndex;
	WindowManager windowManager;
 
	WindowManager.LayoutParams param;
	Window dialogWindow;

	boolean mymmpa;

	float payMoney;
	PaySuccessInterface psi;
	String paycode;
	Boolean hasShow = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bitmaps are loaded in the view constructor using payBitIndex, so payBitIndex must be set
		// before onCreate first runs. show() triggers onCreate only once, and a later Pay with a
		// different index keeps the first bitmaps.
		payWindowView = new PayWindowView(getContext());

		dialogWindow = this.getWindow();
		dialogWindow.setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestFeature must come before setContentView, or Android throws.
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		dialogWindow.setBackgroundDrawable(new BitmapDrawable(bg));

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		lp.height = height; // 高度
		lp.width = width; // 宽度

		// 设置activity显示view
		this.setContentView(payWindowView);

		// Adds each created dialog to MymmPay's dpv list.
		MymmPay.getInstance().dpv.add(this);

	}

	public void Pay(String key, int payBitIndex,float m) {

		// mymmpa chooses the callback used on a tap: true uses psi, false uses WinPayResult.
		mymmpa=false;
		paycode=key;
		this.payBitIndex = payBitIndex;
		payMoney=m;
		
		pay();

	}

	public void Pay(PaySuccessInterface payS,String key, int payBitIndex,float m) {

		mymmpa=true;
		paycode=key;
		psi=payS;
		this.payBitIndex = payBitIndex;
		payMoney=m;
	pay();
	}

	

	/**
	 * This overload leaves payMoney at its previous value, or 0 on first use.
	 */
	public void Pay(String key, int payBitIndex) {

		mymmpa=false;
		paycode=key;
		this.payBitIndex = payBitIndex;
		
		pay();
	}

	public void Pay(PaySuccessInterface payS,String key, int payBitIndex) {

		mymmpa=true;
		paycode=key;
		psi=payS;
		this.payBitIndex = payBitIndex;
		
		
		pay();
	}
	public void pay()
	{
		show();
	}

	class PayWindowView extends View {
		public PayWindowView(Context context) {
			super(context);

			bg = ImageUtil
					.getImageFromAssetsFile(context, "extendsImage/dialogBg.png");

			int min = width < height ? width : height;
			
			// Scale factor against a 480-pixel reference: a 720-pixel short side gives 1.5.
			float scale=(float)min/480;
			System.out.println("min"+min);

			if (payBitIndex != 10) {
				button = ImageUtil.getImageFromAssetsFile(context,
						"extendsImage/button.png");
				dj = new Bitmap[rdbglen];
				mh = new Bitmap[rdbglen];

				qx = new Bitmap[rdbglen];
				back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");
				bg = ImageUtil.getImageFromAssetsFile(context, "extendsImage/dialogBg.png");
				
				for (int i = 0; i < rdbglen; i++) {

					dj[i] = ImageUtil.getImageFromAssetsFile(context,
							"extendsImage/dj" + (i + 1) + "0y.png");
					mh[i] = ImageUtil.getImageFromAssetsFile(context,
							"extendsImage/mh" + (i + 1) + "0y.png");

					qx[i] = ImageUtil.getImageFromAssetsFile(context,
							"extendsImage/qx" + (i + 1) + "0.png");
				
					dj[i] = ImageUtil.imgMatrixBili(dj[i], scale);
					mh[i] = ImageUtil.imgMatrixBili(mh[i], scale);

					qx[i] = ImageUtil.imgMatrixBili(qx[i], scale);
				}
             
				button = ImageUtil.imgMatrixBili(button, scale);

				buttonRect = new RectF(width / 2 - button.getWidth() / 2, height
						/ 2 + height/30, width / 2 + button.getWidth() / 2,
						height / 2 
						+ button.getHeight()+height/30);

				payBG = ImageUtil.getImageFromAssetsFile(context,
						"extendsImage/rdbg.png");
				// The close icon is a square one eighteenth of the short side, for example 40
				// pixels on a 720-pixel side.
				back = ImageUtil.imgMatrix(back, min/18, min/18);
				if(MymmPay.getInstance().Um_Number.endsWith("3"))
				{
					backAlpha=255;
				}
				if(MymmPay.getInstance().Um_Number.endsWith("2"))
				{
					backAlpha=255;
				}

			} else {
				/**
				 * 内容显示界面处理
				 */
				payBG = ImageUtil.getImageFromAssetsFile(context,
						"extendsImage/exitbg.jpg");
				back = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");

				back = ImageUtil.imgMatrix(back, min/18, min/18);

				exit = new RectF(width - back.getWidth(), 0, width,
						back.getHeight());

			}

			payBG = ImageUtil.imgMatrix(payBG, width, height);

			bg = ImageUtil.imgMatrix(bg, width, height);

			// Recomputed after both branches, so exit always sits at the top-right corner with the
			// icon's size.
			exit = new RectF(width - back.getWidth(), 0, width,
					back.getHeight());
		}

		@Override
		protected void onDraw(Canvas canvas) {
			Paint paint = new Paint();
			canvas.drawBitmap(payBG, 0, 0, paint);
			paint.setAlpha(backAlpha);
			// 内容显示界面处理
			if (payBitIndex > 6 && payBitIndex <= 9) {

				// (payBitIndex - 1) % 3 maps 1-3, 4-6 and 7-9 onto array slots 0 to 2.
				canvas.drawBitmap(qx[(payBitIndex - 1) % 3], width / 20,
						(height *19 / 20), paint);
			} else if (payBitIndex > 3 && payBitIndex <= 6) {
				canvas.drawBitmap(mh[(payBitIndex - 1) % 3], width / 20,
						(height *19/ 20), paint);

			} else if (payBitIndex > 0 && payBitIndex <= 3) {

				canvas.drawBitmap(mh[(payBitIndex - 1) % 3], width / 20,
						(height *19 / 20), paint);
			}
				
			if(payBitIndex<=10)
			{
				// The close icon is drawn 100 more opaque unless that would reach 250, so at 255
				// it stays 255.
				if(backAlpha+100<250)
			paint.setAlpha(backAlpha+100);
			else
				paint.setAlpha(backAlpha);
				
				canvas.drawBitmap(back, exit.left, exit.top, paint);
			}

			if (payBitIndex == 10)
				canvas.drawBitmap(back, exit.left, exit.top, paint);
			else {
				canvas.drawBitmap(button, buttonRect.left, buttonRect.top, paint);

				canvas.drawBitmap(dj[(payBitIndex - 1) % 3],
						(width / 2 - dj[(payBitIndex - 1) % 3].getWidth() / 2),
						height / 2  - height / 40, paint);

			}

			// Calling invalidate inside onDraw redraws on every frame for as long as the dialog is
			// visible.
			invalidate();
			super.onDraw(canvas);

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x, y;

			x = event.getX();
			y = event.getY();
			// 计费点的处理

			if (exit.contains(x, y)) {
				// 返回到游戏界面
				dismiss();

				if (payBitIndex == 10) {
					WinPayResult.getInstance().exitGame();
				}
			} else if (MymmPay.getInstance().Um_Number.equals("3")) {
				if (buttonRect.contains(x, y)) {

					if (mymmpa) {
						MymmPay.getInstance().payAll(psi, paycode, payMoney);
					} else {

						MymmPay.getInstance().payAll(WinPayResult.getInstance(), paycode, payMoney);
					}
				}
			} else {

				if (mymmpa) {
					MymmPay.getInstance().payAll(psi, paycode, payMoney);
				} else {

					MymmPay.getInstance().payAll(WinPayResult.getInstance(), paycode, payMoney);
				}
			}

			invalidate();
			return super.onTouchEvent(event);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Returning false without calling super keeps the dialog from handling the back key
			// itself.
			return false;

		}

		return super.onKeyDown(keyCode, event);

	}
	

}
