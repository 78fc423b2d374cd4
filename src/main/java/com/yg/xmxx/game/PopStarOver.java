/*
 * A full-screen game-over dialog with a close button that returns to the menu and a keep button
 * that spends 50 diamonds to force a level pass. Both buttons share one listener that identifies
 * the clicked actor by identity. The time and duration fields are set back to 10 on every attach
 * and detach. draw paints the shadow, panel, title and message, then the buttons, then a small
 * footer line.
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
import com.badlogic.gdx.utils.Align;
import com.yg.xmxx.Game;

public class PopStarOver extends Group {
    private ClickListener listener;
    private Texture shadow;
    private Texture over_bg;
    private Texture title;
    private Button close, keep;
    private float duration = 10;
    private int time = 10;
    private BitmapFont white_font;
    private BitmapFont black_font;

    public PopStarOver() {
        setBounds(0, 0, Game.width, Game.height);
        white_font = Game.assets.white_font;
        black_font = Game.assets.black_font;
        shadow = Game.assets.dialog_shadow;
        over_bg = Game.assets.dialog_bg;
        title = Game.assets.dialog_over_title;
        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if (actor == close) {
                    gameOver();
                } else if (actor == keep) {
                    time = 0;
                    // Diamonds are spent through PopStar.prop, and when spendDiamond returns false
                    // the dialog stays open.
                    if (PopStar.prop.spendDiamond(50)) {
                        paySuccess();
                    }
                }
            }
        };
        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable, drawable);
        close.setBounds(405, 470, 48, 48);
        close.addListener(listener);
        addActor(close);
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_over_keep));
        keep = new Button(drawable, drawable);
        keep.setBounds(84, 145, 312, 106);
        keep.addListener(listener);
        addActor(keep);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        batch.draw(shadow, 0, 0, Game.width, Game.height);
        batch.draw(over_bg, 50, 120, 380, 370);
        batch.draw(title, 103, 380, 274, 228);
        // The message is wrapped to a width of 200 at scale 1.4 and drawn before super.draw, so
        // the buttons paint over it.
        black_font.getData().setScale(1.4f);
        black_font.draw(batch, Cons.popOverText_1, 160, 360, 200, Align.left, true);
        super.draw(batch, alpha);
        // Scales on the shared fonts are lowered after the large message for the footer.
        white_font.getData().setScale(.5f);
        black_font.getData().setScale(.5f);
        black_font.draw(batch, Cons.popOverText_2, 160, 145);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
        // setParent runs on both attach and detach, so these values are reset in either case.
        duration = 10;
        time = 10;
    }

    private void gameOver() {
        remove();
        Menu.showScreen();
    }

    /**
     * score.forcedPass runs before the dialog detaches itself.
     */
    private void paySuccess() {
        PopStar.score.forcedPass();
        remove();
    }
}
