/*
 * Builds a full-screen group holding one button that shows the load texture in both its states.
 * Any click on it starts a payAll request for WinPayResult's rmb20 item. The group only sets
 * itself up; Menu adds it and later removes it.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dorvitia.mypay.MymmPay;
import com.dorvitia.mypay.WinPayResult;
import com.yg.xmxx.Game;

public class Loading extends Group{
	int type;
	public Loading() {
		setBounds(0, 0, Game.width, Game.height);
		// Integer.valueOf throws NumberFormatException if Um_Number is not a decimal integer; the
		// parsed type is not read again in this class.
		type = Integer.valueOf(MymmPay.getInstance().Um_Number);
		
		ClickListener clickListener = new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MymmPay.getInstance().payAll(WinPayResult.getInstance(), WinPayResult.getInstance().rmb20);
			
			}
		};
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.load));
		
		Button load = new Button(drawable, drawable);
		load.setName("load");

		load.setBounds(0, 0, Game.width, Game.height);
		load.addListener(clickListener);

		addActor(load);

	}
	
}
