/*
 * Draws the menu background stretched over the whole screen, the title image in a fixed 270×60 box
 * at (105, 530), and the service line text near the top left.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.Game;

public class MenuBg extends Actor {
	private BitmapFont white_font;
	private Texture bg_menu;
	private Texture bg_menu_title;
	public MenuBg() {
		setBounds(0, 0, Game.width, Game.height);
		white_font = Game.assets.white_font;
		bg_menu = Game.assets.bg_menu;
		bg_menu_title = Game.assets.bg_menu_title;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(bg_menu, 0, 0, Game.width, Game.height);
		batch.draw(bg_menu_title, 105, 530, 270, 60);
		// white_font is the shared Game.assets font, so this scale stays on it for any later draw
		// that uses it.
		white_font.getData().setScale(1.1f);
		white_font.draw(batch, Cons.SERVER_NUM, 10, 780);
	}
}
