/*
 * A full-screen actor that draws the play background stretched to Game.width by Game.height each
 * frame, ignoring the alpha passed in.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.Game;

public class PopStarBg extends Actor {
    private Texture bg_popstar;

    public PopStarBg() {
        setBounds(0, 0, Game.width, Game.height);
        bg_popstar = Game.assets.bg_popstar;
    }

    public void draw(Batch batch, float alpha) {
        batch.draw(bg_popstar, 0, 0, Game.width, Game.height);
    }
}
