/*
 * Shows a full-screen card-flip prize draw. Four face-down cards are laid out, the player taps
 * one, and an animation turns it over by narrowing its back and then widening its prize picture;
 * the other cards then turn the same way. The dialog and its inner view share state through the
 * outer fields: kpstate steps from 0 to 5, fpindex holds the tapped card, and prizeOrder maps each
 * card to one of four prize pictures. onDraw redraws continuously and advances kpstate frame by
 * frame, while onTouchEvent starts the draw in state 0 and handles the close icon and buy button
 * in state 5. A successful payment grants the prize under the chosen card and then passes the
 * result on to PayConfig.
 */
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
import com.dorvitia.payconfig.PayConfig;
import com.yg.xmxx.Game;

import java.util.Random;

/**
 * Receives payment callbacks itself, so the payAll call below reports back to doPaySuccess on this
 * dialog.
 */
public class DialogXYCJ extends Dialog implements PaySuccessInterface{

	public int width;
	public int height;
	Bitmap back;
	RectF exit;
	public View payWindowView;
	Window dialogWindow;
	PaySuccessInterface paySuccessListener;
	public int payBitIndex;
	String paycode;
	
	Bitmap slotBackground;
	Bitmap slotOverlay;
	Bitmap winGlow;
	Bitmap resultOverlay;
	Bitmap button1;
	Bitmap button2;
	Bitmap payBG;
	RectF button1Rect;
	RectF button2Rect;

	/**
	 * Per-card back bitmaps; all start as slotBackground and are replaced by narrower copies as
	 * the cards turn.
	 */
	Bitmap[] itembg;
	Bitmap[] itemImg;
	RectF[] item;
	
	boolean mymmpa;

	/**
	 * Index of the card the player tapped, set in state 0.
	 */
	int fpindex;
	/**
	 * Permutation of 0..3 from getSequence; card i shows prize picture prizeOrder[i].
	 */
	int[] prizeOrder;
	
	int coinNum;

	/**
	 * Animation phase: 0 waits for a tap, 1 narrows the chosen back, 2 widens its picture, 3
	 * narrows the other backs, 4 widens their pictures, 5 shows the result overlay and buttons.
	 */
	int kpstate = 0;
	
	public DialogXYCJ(Context context) {
		super(context);
		
		// Screen size in pixels; the context must be an Activity or the cast throws
		// ClassCastException. All layout below scales from these two values.
		width  = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		height = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is built first because its constructor loads payBG, which is set as the window
		// background a few lines later; reversing the order would pass a null bitmap.
		PayWindowView pw = new PayWindowView(getContext());
		dialogWindow = getWindow(); // 得到对话框窗口
		// Full-screen and no-title must be requested before setContentView at the end of this
		// method.
		dialogWindow.setFlags(
		                WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		/* 去掉Dialog顶部的title */
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		/* 设置Dialog背景图片 */
		dialogWindow.setBackgroundDrawable(new BitmapDrawable(payBG));
		
		// The window is sized to the whole screen with no padding, so view coordinates match the
		// screen-based layout.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取窗口属性
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
		dialogWindow.setGravity(Gravity.CENTER);
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		lp.height = height; // 高度
		lp.width = width; // 宽度
		setContentView(pw);
	}
	
	/**
	 * show() runs onCreate on first use, which builds the view, loads every bitmap and shuffles
	 * prizeOrder.
	 */
	public void pay(){
		show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Returning false without calling super skips Dialog's back handling, so the back key does
		// not close it; in this code only the close icon in state 5 dismisses the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Fills 0..no-1, then swaps each slot with a random one, so the result is always a
	 * permutation. Example with no=4 and p drawn as 2,2,0,3: {2,1,0,3}, {2,0,1,3}, {1,0,2,3},
	 * {1,0,2,3}. no=0 returns an empty array; a negative no throws NegativeArraySizeException.
	 */
	public static int[] getSequence(int no) {
		int sequence[] = new int[no];
	    for(int i=0; i<no; i++) {
	        sequence[i] = i;
	    }

	    Random random = new Random();
	    for(int i=0; i<no; i++) {
	        int p = random.nextInt(no);
	        int tmp = sequence[i];
	        sequence[i] = sequence[p];
	        sequence[p] = tmp;
	    }
	    return sequence;
	}
	
	@Override
	public void doPaySuccess(int firstBillIndex) {
		// The prize follows the picture under the tapped card: 0 adds 10 diamonds, 1 raises
		// setChanzi by 1, 2 raises setXuanzhuan by 3, 3 adds 50 diamonds. This relies on
		// prizeOrder from the view constructor and fpindex from the tap.
		if(prizeOrder[fpindex] == 0){
			Game.setting.setDiamondAmount(Game.setting.getDiamondAmount() + 10);
		}else if(prizeOrder[fpindex] ==1){
			Game.setting.setChanzi(Game.setting.getChanziAmount() + 1);
		}else if(prizeOrder[fpindex] ==2){
			Game.setting.setXuanzhuan(Game.setting.getXuanzhuanAmount() + 3);
		}else if(prizeOrder[fpindex] ==3){
			Game.setting.setDiamondAmount(Game.setting.getDiamondAmount() + 50);
		}
		PayConfig.getInstance().doPaySuccess(firstBillIndex);
	}

	@Override
	public void doPayFalse(int firstBillIndex) {
	}
	@Override
	public void doPayCancel(int firstBillIndex) {
	}
	
	
	class PayWindowView extends View {

		/**
		 * Width in pixels that a picture has grown to during states 2 and 4; it is reset to 0
		 * between them.
		 */
		int addsize;
		/**
		 * Overwritten with width/100 on every draw.
		 */
		int stepSize = 4;
		
		public PayWindowView(Context context) {
			super(context);
			
			float scalesw,scalesh;

			// Design sizes are 480x800 portrait or 800x480 landscape. Example 720x1280: scalesw
			// 1.5 and scalesh 1.6, so button1Rect starts at (135, 960).
			if(width < height){
				scalesw = (float)width/480;
				scalesh = (float)height/800;
			}else{
				scalesw = (float)width/800;
				scalesh = (float)height/480;			
			}
			
			prizeOrder = getSequence(4);
			
			//close
			back = ImageUtil.getImageFromAssetsFile(context,"extendsImage/close.png");
			// The close icon is scaled to a width/30 square and placed 20/480 of the width from
			// the right edge, at 180/800 of the height; on 480x800 it spans 444..460 by 180..196.
			back = ImageUtil.imgMatrix(back,
					width / 30, width / 30);
			exit = new RectF(width-back.getWidth() - (20*width/480), 180*height/800, width-(20*width/480), back.getHeight() + 180*height/800);

			//button
			button1 = ImageUtil.getImageFromAssetsFile(context,"extendsImage/button1.png");
			// Buttons and slot images keep their asset proportions, scaled from the 480x800
			// design.
			button1 = ImageUtil.imgMatrix(button1, button1.getWidth()*width/480, button1.getHeight()*height/800);
			button2 = ImageUtil.getImageFromAssetsFile(context,"extendsImage/button2.png");
			button2 = ImageUtil.imgMatrix(button2, button2.getWidth()*width/480, button2.getHeight()*height/800);
			
			button1Rect = new RectF(90*scalesw, 600*scalesh, 90*scalesw + button1.getWidth(), 600*scalesh + button1.getHeight());
			button2Rect = new RectF(280*scalesw, 600*scalesh, 280*scalesw + button2.getWidth(), 600*scalesh + button2.getHeight());
			
			//background
			slotBackground = ImageUtil.getImageFromAssetsFile(context,"extendsImage/b1.png");
			slotBackground = ImageUtil.imgMatrix(slotBackground, slotBackground.getWidth()*width/480, slotBackground.getHeight()*height/800);
			slotOverlay = ImageUtil.getImageFromAssetsFile(context,"extendsImage/b2.png");
			slotOverlay = ImageUtil.imgMatrix(slotOverlay, slotOverlay.getWidth()*width/480, slotOverlay.getHeight()*height/800);
			winGlow = ImageUtil.getImageFromAssetsFile(context,"extendsImage/b3.png");
			winGlow = ImageUtil.imgMatrix(winGlow, winGlow.getWidth()*width/480, winGlow.getHeight()*height/800);
			resultOverlay = ImageUtil.getImageFromAssetsFile(context,"extendsImage/b4.png");
			// The result overlay and page background are stretched to the full screen.
			resultOverlay = ImageUtil.imgMatrix(resultOverlay, width, height);
			
			//bg
			payBG = ImageUtil.getImageFromAssetsFile(context,"extendsImage/b0.png");
			payBG = ImageUtil.imgMatrix(payBG, width, height);
			
            item = new RectF[4];
            itemImg = new Bitmap[4];
            itembg = new Bitmap[4];
			for(int i=0;i<itemImg.length;i++){
				itembg[i] = slotBackground;
				itemImg[i] = ImageUtil.getImageFromAssetsFile(context,"extendsImage/"+(i+1)+".png");
				itemImg[i] = ImageUtil.imgMatrix(itemImg[i], itemImg[i].getWidth()*width/480, itemImg[i].getHeight()*height/800);
				// Cards sit 112 design pixels apart from x=10 at y=335; on a 480-wide screen their
				// left edges are 10, 122, 234 and 346. Each rect is sized from the bare picture,
				// before it is combined with the overlay.
				item[i] = new RectF((10+i*112)*width/480, 335*height/800, (10+i*112)*width/480 + itemImg[i].getWidth(), 335*height/800 + itemImg[i].getHeight());
				// Each face image is the slot overlay combined with the numbered picture by
				// ImageUtil.createBitmap.
				itemImg[i] = ImageUtil.createBitmap(slotOverlay, itemImg[i]);
			}
			
			System.out.println("--------------");
		}

		protected void onDraw(Canvas canvas) {
			Paint paint = new Paint();

			canvas.drawBitmap(payBG, 0, 0, paint);

			drawFP(canvas, paint);
			
			canvas.drawBitmap(back, exit.left, exit.top, paint);
			
			// Invalidating on every frame keeps onDraw running, and each pass advances the flip
			// animation by one step.
			invalidate();
			super.onDraw(canvas);
		}
		
		public void drawFP(Canvas canvas, Paint paint){
			
			// The step per frame is 1% of screen width, for example 7 px on a 720-wide screen.
			stepSize = width/100;
			
			for(int i=0;i< item.length;i++){
				
				// Every card is drawn centred on its rect, so narrowing and widening look like a
				// turn about the vertical axis.
				if(kpstate == 0){
					canvas.drawBitmap(itembg[i], item[i].centerX()-itembg[i].getWidth()/2 , item[i].top, paint);	
				}else if(kpstate == 1){
					
					if(i == fpindex){
						// Example: a 100 px back with step 4 reaches 4 px after 24 frames; on the
						// next frame 4 > 4 fails and the reveal starts.
						if(itembg[i].getWidth() > stepSize){
							itembg[i] = ImageUtil.imgMatrix(itembg[i], itembg[i].getWidth()-stepSize, itembg[i].getHeight());	
						}else{
							kpstate = 2;
						}
					}
					System.out.println("++++++++++++++"+(item[i].centerX()-itembg[i].getWidth()/2));
					canvas.drawBitmap(itembg[i], item[i].centerX()-itembg[i].getWidth()/2 , item[i].top, paint);
					
				}else if(kpstate == 2){
					
					if(i == fpindex){
						if(addsize < itemImg[i].getWidth()){
							addsize+=stepSize;
							if(addsize >= itemImg[i].getWidth()){
								addsize = itemImg[i].getWidth();
								// The source is picture prizeOrder[i], but the target size comes
								// from card i, so every face fills the same slot.
								Bitmap bfpimg = ImageUtil.imgMatrix(itemImg[prizeOrder[i]], itemImg[i].getWidth(), itemImg[i].getHeight());
								canvas.drawBitmap(bfpimg, item[i].centerX()-bfpimg.getWidth()/2 , item[i].top, paint);
								kpstate = 3;
								// Reset so that the other cards' growth in state 4 starts from
								// zero.
								addsize = 0;
							}else{
								// addsize + 1 keeps the requested width above zero.
								Bitmap bfpimg = ImageUtil.imgMatrix(itemImg[prizeOrder[i]], addsize + 1, itemImg[i].getHeight());
								canvas.drawBitmap(bfpimg, item[i].centerX()-bfpimg.getWidth()/2 , item[i].top, paint);
							}
						}
					}else{
						canvas.drawBitmap(itembg[i], item[i].centerX()-itembg[i].getWidth()/2 , item[i].top, paint);
						System.out.println("--------------"+(item[i].centerX()-itembg[i].getWidth()/2));
					}
					
				}else if(kpstate == 3){
					
					if(i == fpindex){
						canvas.drawBitmap(itemImg[prizeOrder[i]], item[i].centerX()-itemImg[i].getWidth()/2 , item[i].top, paint);
					}else{
						// The other backs start at one size and shrink together; the first one to
						// reach the step size moves to state 4, so later cards in the same pass
						// take the state-4 branch.
						if(itembg[i].getWidth() > stepSize){
							itembg[i] = ImageUtil.imgMatrix(itembg[i], itembg[i].getWidth()-stepSize, itembg[i].getHeight());	
						}else{
							kpstate = 4;
						}
						canvas.drawBitmap(itembg[i], item[i].centerX()-itembg[i].getWidth()/2 , item[i].top, paint);
					}
				
				}else if(kpstate == 4 || kpstate == 5){
					
					if(i == fpindex){
						canvas.drawBitmap(itemImg[prizeOrder[i]], item[i].centerX()-itemImg[i].getWidth()/2 , item[i].top, paint);
					}else{
						// addsize is one counter shared by the three other cards and is raised
						// once for each card in every pass.
						if(addsize < itemImg[i].getWidth()){
							addsize+=stepSize;
							if(addsize >= itemImg[i].getWidth()){
								addsize = itemImg[i].getWidth();
								Bitmap bfpimg = ImageUtil.imgMatrix(itemImg[prizeOrder[i]], itemImg[i].getWidth(), itemImg[i].getHeight());
								canvas.drawBitmap(bfpimg, item[i].centerX()-bfpimg.getWidth()/2 , item[i].top, paint);
								// After this, addsize stays at full width, so the growth branch is
								// skipped and the else branch below draws each card in full.
								kpstate = 5;
							}else{
								Bitmap bfpimg = ImageUtil.imgMatrix(itemImg[prizeOrder[i]], addsize + 1, itemImg[i].getHeight());
								canvas.drawBitmap(bfpimg, item[i].centerX()-bfpimg.getWidth()/2 , item[i].top, paint);
							}
						}else{
							canvas.drawBitmap(ImageUtil.imgMatrix(itemImg[prizeOrder[i]], itemImg[i].getWidth(), itemImg[i].getHeight()), item[i].centerX()-itemImg[i].getWidth()/2 , item[i].top, paint);
							// Each other card gets the winGlow frame on top once it is fully
							// grown.
							canvas.drawBitmap(winGlow, item[i].centerX()-itemImg[i].getWidth()/2 , item[i].top, paint);
						}
					}
					
				}
			
			}
			// Once growth has finished, the result overlay and buttons are drawn once, over all cards.
			if(kpstate == 5){
				canvas.drawBitmap(resultOverlay, 0, 0, paint);
				canvas.drawBitmap(button1, button1Rect.left, button1Rect.top, paint);
				canvas.drawBitmap(button2, button2Rect.left, button2Rect.top, paint);
			}
									
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			
			// Any touch action, not only a release, selects the card under the finger; a touch
			// outside every card stays in state 0.
			if(kpstate == 0){
				for(int i=0;i< item.length;i++){
					if(item[i].contains(x, y)){
						fpindex = i;
						kpstate = 1;
						break;
					}
				}
			}else if(kpstate == 5){
				// The close icon and buttons respond only once the animation has reached state 5.
				if(exit.contains(x, y)){
					DialogXYCJ.this.dismiss();
				}else if(button1Rect.contains(x, y)){
					// Um_Number is parsed as an integer, and a non-numeric value throws
					// NumberFormatException. Payment is requested only when it exceeds 2, with
					// this dialog as the callback so that doPaySuccess grants the prize.
					int um = Integer.valueOf(MymmPay.getInstance().Um_Number);
			    	if(um > 2){
			    		MymmPay.getInstance().payAll(DialogXYCJ.this, WinPayResult.getInstance().rmb20);
			    	}
				}else if(button2Rect.contains(x, y)){
					
				}
			}
			
			// Redraws after every touch so that a state change shows at once.
			invalidate();
			return super.onTouchEvent(event);
		}
		
		
		
		
		
	}
}
