/*
 * A full-screen pause dialog whose presence on the stage is what pauses the game: attaching it
 * pauses audio and marks the screen paused, and detaching resumes both. Close, the centre circle
 * and keep only remove the dialog, while back pauses the screen, removes the dialog and opens the
 * menu. All four buttons share one listener that identifies the clicked actor by identity.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;

public class PopStarPause extends Group {
    private ClickListener listener;
    private Texture shadow;
    private Texture pause_bg;
    private Texture title_bg;
    private Texture title_pause;

    //暂停对话框上需要上的三个按钮
    private Button close, keep, back;
    /**
     * A large circular resume button in the centre that behaves the same as keep.
     */
    private Button keep_circle;


    public PopStarPause() {
        setBounds(0, 0, Game.width, Game.height);
        shadow = Game.assets.dialog_shadow;
        pause_bg = Game.assets.dialog_bg;
        title_bg = Game.assets.dialog_title_bg;
        title_pause = Game.assets.dialog_title_pause;
        //构建button
        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if (actor == close) {
                    // Removing is enough to resume, because setParent(null) undoes the pause.
                    remove();
                } else if (actor == keep_circle) {
                    remove();
                } else if (actor == keep) {
                    remove();
                } else if (actor == back) {
                    // Game.screen.pause runs before the dialog is removed; remove then calls
                    // setParent(null), which resumes audio and clears the paused flag before the
                    // menu is shown.
                    Game.screen.pause();
                    remove();
                    Menu.showScreen();
                }
            }
        };
        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable, drawable);
        close.setBounds(320, 490, 48, 48);
        close.addListener(listener);
        addActor(close);
        //按钮-回主菜单
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_back));
        back = new Button(drawable, drawable);
        back.setBounds(65, 215, 164, 64);
        back.addListener(listener);
        addActor(back);
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_keep_circle));
        keep_circle = new Button(drawable, drawable);
        keep_circle.setBounds(170, 300, 140, 140);
        keep_circle.addListener(listener);
        addActor(keep_circle);
        //按钮-继续游戏
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_keep));
        keep = new Button(drawable, drawable);
        keep.setBounds(251, 215, 164, 64);
        keep.addListener(listener);
        addActor(keep);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The panel and title are drawn before super.draw so the buttons appear on top.
        batch.draw(shadow, 0, 0, Game.width, Game.height);
        batch.draw(pause_bg, 50, 200, 380, 300);
        batch.draw(title_bg, 17, 430, 446, 130);
        batch.draw(title_pause, 185, 495, 110, 54);
        super.draw(batch, alpha);
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
        // A null parent means the dialog was removed, so audio and the screen are resumed; any
        // other parent means it was just shown.
        if (parent == null) {
            Game.player.resume();
            Game.screen.setPause(false);
        } else {
            Game.player.pause();
            Game.screen.setPause(true);
        }
    }
}
