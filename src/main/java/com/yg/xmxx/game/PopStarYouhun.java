/*
 * A full-screen offer dialog: it draws a shadow, background, title, icons and texts, then its
 * child buttons and a pulsing gift image on top. The close button removes the dialog, and the
 * other button starts a payment with this dialog as the callback. Only a successful payment
 * refreshes PopStar.prop's diamond count and closes the dialog; failure and cancel are only passed
 * on to WinPayResult.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dorvitia.mypay.MymmPay;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.WinPayResult;
import com.badlogic.gdx.utils.Align;
import com.yg.xmxx.Game;

public class PopStarYouhun extends Group implements PaySuccessInterface{
	
	private ClickListener listener;
	
	private Button close;
	private Button lingqu;
	
	private BitmapFont black_font;
	private Texture shadow;
	private Texture dialog_bg;
	private Texture title_bg;
	private Texture title_privilege;
	private Texture zengsong;
	private Texture diamond;
	private String text_1 = WinPayResult.popStarYouhuText1;
	
	public PopStarYouhun() {
		this.setBounds(0, 0, Game.width, Game.height);
		
		black_font=Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		title_privilege = Game.assets.dialog_title_privilege;
		zengsong = Game.assets.dialog_zengsong;
		diamond = Game.assets.prop_diamond;
		initButton();
	}
	
	//初始按钮
	private void initButton(){
		// One listener serves both buttons and tells them apart by the actor it is attached to.
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if(actor == close){
					PopStarYouhun.this.remove();
				}else if (actor == lingqu) {
					// Passing this dialog routes the result back through doPaySuccess, doPayFalse
					// or doPayCancel.
					MymmPay.getInstance().payAll(PopStarYouhun.this, WinPayResult.getInstance().tehui);
				} 
			}
		};
		
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable,drawable);
		close.setBounds(330, 570, 48, 48);
		close.addListener(listener);
		this.addActor(close);
		
		TextureRegionDrawable drawable_lingqu = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(drawable_lingqu,drawable_lingqu);
		lingqu.setBounds(110, 210, 260, 90);
		lingqu.addListener(listener);
		this.addActor(lingqu);
		
		// The local name hides the zengsong texture field, so draw reaches the texture through
		// PopStarYouhun.this.
		Actor zengsong = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(PopStarYouhun.this.zengsong, this.getX(),this.getY(), this.getWidth(), this.getHeight());
			}
		};
		zengsong.setBounds(100, 350, 146, 146);
		// Shrinking from 146 to 100 while moving from (100, 350) to (123, 373) keeps the centre
		// fixed at (173, 423); each full pulse takes 2 s and repeats forever.
		Action xiao = Actions.parallel(Actions.sizeTo(100, 100,1f),Actions.moveTo(123, 373,1f));
		Action da = Actions.parallel(Actions.sizeTo(146, 146,1f),Actions.moveTo(100, 350,1f));
		zengsong.addAction(Actions.forever(Actions.sequence(xiao, da)));
		this.addActor(zengsong);
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		// The backgrounds are drawn before super.draw so the buttons and the pulsing image appear
		// above them.
		batch.draw(shadow, 0,0, Game.width,Game.height);
		batch.draw(dialog_bg, 50,200, 380,400);
		batch.draw(title_bg, 17,510, 446,130);
		batch.draw(title_privilege, 153,575, 174,54);
		batch.draw(diamond, 250,430, 48,48);
		batch.draw(diamond, 274,380, 48,48);
		
		black_font.getData().setScale(1f);
		black_font.draw(batch, Cons.MenuPresentText_4,250,520);
		black_font.draw(batch, WinPayResult.MenuPresentText_5,300,480);
		black_font.draw(batch, WinPayResult.MenuPresentText_6,324,430);
		// At this small scale the text wraps to a width of 240 pixels, left-aligned from x 130.
		black_font.getData().setScale(0.4f);
		black_font.draw(batch, text_1,130,335, 240, Align.left, true);
		
		super.draw(batch, parentAlpha);
	}

	@Override
	public void doPaySuccess(int goodsID) {
		WinPayResult.getInstance().doPaySuccess(goodsID);
		// The diamond count is read back from the settings after WinPayResult has handled the
		// payment, so the prop display shows the stored amount.
		PopStar.prop.diamondAmount=Game.setting.getDiamondAmount();
		this.remove();
	}

	@Override
	public void doPayFalse(int goodsID) {
		// The dialog stays open after a failed or cancelled payment.
		WinPayResult.getInstance().doPayFalse(goodsID);
	}

	@Override
	public void doPayCancel(int goodsID) {
		WinPayResult.getInstance().doPayCancel(goodsID);
	}
	
	
	
	

}
