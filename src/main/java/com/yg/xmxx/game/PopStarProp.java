/*
 * A scene2d group that shows the bomb, paint and rainbow prop buttons, pause, diamond and add
 * buttons, and the count of each prop. It also tracks which prop mode the player has picked. The
 * counts are cached from Game.setting at construction and re-read by reset and the spend and
 * obtain methods, which write changes back to Game.setting. A single ClickListener handles all six
 * buttons. Choosing a prop needs live stars and either one of that prop or at least 5 diamonds;
 * otherwise PopStar.youhun is added to the parent.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;

public class PopStarProp extends Group{
	/**
	 * Holds the diamond count as a string so its length can shift the drawn number left.
	 */
	private String temp;
	private Button bomb,paint,rainbow,pause,diamond,add;
	private ClickListener listener;
	/**
	 * propType holds one of these values and is read by other code through getPropType.
	 */
	public final static int prop_normal = 0;
	public final static int prop_bomb = 1;
	public final static int prop_paint = 2;
	public final static int prop_rainbow = 3;
	/**
	 * Cached counts that draw shows each frame; they go stale until a spend, obtain or reset call
	 * re-reads Game.setting.
	 */
	long diamondAmount = 0;
	private long chanziAmount = 0;
	private long paintAmount = 0;
	private long xuanzhuanAmount = 0;
	private int propType;
	private PropPrompt prompt = new PropPrompt();
	private Texture diamond_bg;
	private BitmapFont white_font;
	
	public int getPropType() {
		return propType;
	}
	public void setPropTypeToNormal() {
		propType = prop_normal;
	}
	public PopStarProp() {
		super();
		this.setBounds(0, 480, 480, 320);
		diamondAmount = Game.setting.getDiamondAmount();
		chanziAmount = Game.setting.getChanziAmount();
		paintAmount = Game.setting.getPaintAmount();
		xuanzhuanAmount = Game.setting.getXuanzhuanAmount();
		white_font = Game.assets.white_font;
		diamond_bg = Game.assets.prop_diamond_bg;
		initButton();
	}
	private void initButton(){
		// Shared by every button; getListenerActor tells which button was clicked.
		listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if(actor==bomb){
					if(PopStar.starWorld.starsAlive()){
						// Tapping bomb while it is already selected turns it off and hides its
						// prompt.
						if(propType==prop_bomb){
							propType = prop_normal;
							fadePrompt();
						}else{
							// This only checks that the prop can be afforded; nothing is deducted
							// here, because the spend methods do that.
							if(chanziAmount>0){
								propType = prop_bomb;
								prompt.setDetails(Cons.popStarPropText_1);
								prompt.setX(115);
								// Hides the score prompt before this group's prompt is added.
								PopStar.score.fadePrompt();
								addActor(prompt);
							}else if(diamondAmount>=5){
								propType = prop_bomb;
								prompt.setDetails(Cons.popStarPropText_1);
								prompt.setX(115);
								PopStar.score.fadePrompt();
								addActor(prompt);
							}else{
								// Reached when the player has none of this prop and fewer than 5
								// diamonds.
								getParent().addActor(PopStar.youhun);
							}
						}
						
					}
				}else if(actor==paint){
					if(PopStar.starWorld.starsAlive()){
						if(propType==prop_paint){
							propType = prop_normal;
							fadePrompt();
						}else{
							if(paintAmount>0){
								propType = prop_paint;
								prompt.setDetails(Cons.popStarPropText_2);
								prompt.setX(40);
								PopStar.score.fadePrompt();
								addActor(prompt);
							}else if(diamondAmount>=5){
								propType = prop_paint;
								prompt.setDetails(Cons.popStarPropText_2);
								prompt.setX(40);
								PopStar.score.fadePrompt();
								addActor(prompt);
							}else{
								getParent().addActor(PopStar.youhun);
							}
						}
						
					}
				}else if(actor==rainbow){
					if(PopStar.starWorld.starsAlive()){
						// Rainbow has no toggle branch and acts at once through rainbowClearStars,
						// not on a later tap.
						if(xuanzhuanAmount>0){
							propType = prop_paint;
							prompt.setDetails(Cons.popStarPropText_3);
							prompt.setX(75);
							PopStar.score.fadePrompt();
							addActor(prompt);
							PopStar.starWorld.rainbowClearStars();
							
						}else if(diamondAmount>=5){
							propType = prop_paint;
							prompt.setDetails(Cons.popStarPropText_3);
							prompt.setX(75);
							PopStar.score.fadePrompt();
							addActor(prompt);
							PopStar.starWorld.rainbowClearStars();
								
						}else{
							getParent().addActor(PopStar.youhun);
						}
					}
				}else if(actor==pause){
					Game.onBackPressed();
				}else if(actor == diamond){
					getParent().addActor(PopStar.youhun);
				}else if(actor == add){
					getParent().addActor(PopStar.youhun);
				}
			}
		};
		//炸弹
		TextureRegionDrawable up = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_bomb));
		// The same drawable is used for up and down, so a pressed button looks unchanged.
		bomb = new Button(up,up);
		bomb.addListener(listener);
		bomb.setBounds(291, 110, 48, 48);
		addActor(bomb);
		//画笔
		up = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint));
		paint = new Button(up,up);
		paint.addListener(listener);
		paint.setBounds(354, 110, 48, 48);
		addActor(paint);
		//旋转
		up = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_rainbow));
		rainbow = new Button(up,up);
		rainbow.addListener(listener);
		rainbow.setBounds(417, 110, 48, 48);
		addActor(rainbow);
		//暂停
		up = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_pause));
		pause = new Button(up,up);
		pause.addListener(listener);
		pause.setBounds(32, 110, 48, 48);
		addActor(pause);
		//钻石
		up = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_diamond));
		diamond = new Button(up,up);
		diamond.addListener(listener);
		diamond.setBounds(310, 195, 48, 48);
		addActor(diamond);
		//加号
		up = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_add));
		add = new Button(up,up);
		add.addListener(listener);
		add.setBounds(430, 195, 48, 48);
		addActor(add);
	} 
	@Override
	public void draw(Batch batch, float parentAlpha) {
		//绘制钻石栏的底图
		batch.draw(diamond_bg, 315, 675, 155, 48);
		super.draw(batch, parentAlpha);
		// The scale is set every frame because PropPrompt sets the same shared font to 1.4.
		white_font.getData().setScale(0.9f);
		temp = diamondAmount+"";
		// x moves 10 left per digit, so 25 is drawn at 380 and 125 at 370.
		white_font.draw(batch, diamondAmount+"", 400-temp.length()*10, 710);
		white_font.draw(batch, chanziAmount+"", 305, 600);
		white_font.draw(batch, paintAmount+"", 365, 600);
		white_font.draw(batch, xuanzhuanAmount+"", 425, 600);
	}
	public void fadePrompt(){
		prompt.remove();
	}
	public void obtainDiamond(int amount){
		// Re-reads the stored total first so that a stale cached value does not overwrite it.
		diamondAmount = Game.setting.getDiamondAmount();
		diamondAmount+=amount;
		Game.setting.setDiamondAmount(diamondAmount);
	}
	public boolean spendDiamond(int amount){
		diamondAmount = Game.setting.getDiamondAmount();
		// If there are too few diamonds, nothing changes, youhun is shown and false is returned.
		if(diamondAmount>=amount){
			diamondAmount-=amount;
			Game.setting.setDiamondAmount(diamondAmount);
			return true;
		}
		getParent().addActor(PopStar.youhun);
		return false;
	}
	public boolean spendchanzi(){
		chanziAmount = Game.setting.getChanziAmount();
		if(chanziAmount>0){
			chanziAmount-=1;
			Game.setting.setChanzi(chanziAmount);
			return true;
		}
		// With none owned, 5 diamonds are charged instead; the result of that charge is discarded
		// and false is returned either way.
		spendDiamond(5);
		return false;
	}
	public boolean spendxuanzhuan(){
		xuanzhuanAmount = Game.setting.getXuanzhuanAmount();
		if(xuanzhuanAmount>0){
			xuanzhuanAmount-=1;
			Game.setting.setXuanzhuan(xuanzhuanAmount);
			return true;
		}
		spendDiamond(5);
		return false;
	}
	public boolean spendpaint(){
		paintAmount = Game.setting.getPaintAmount();
		if(paintAmount>0){
			paintAmount-=1;
			Game.setting.setPaint(paintAmount);
			return true;
		}
		spendDiamond(5);
		return false;
	}
	
	/**
	 * Syncs every cached count with Game.setting, clears the selected mode and removes the prompt.
	 */
	public void reset() {
		diamondAmount = Game.setting.getDiamondAmount();
		chanziAmount = Game.setting.getChanziAmount();
		paintAmount = Game.setting.getPaintAmount();
		xuanzhuanAmount = Game.setting.getXuanzhuanAmount();
		propType = prop_normal;
		fadePrompt();
	}
	
	/**
	 * Text actor added to and removed from this group as the prop hint. Callers set its x; its y
	 * is fixed at 65.
	 */
	class PropPrompt extends Actor{
		private String details = "";
		public PropPrompt() {
			
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			white_font.draw(batch, details, getX(), 65);
		}
		public void setDetails(String details){
			this.details = details;
		}
	}
}
