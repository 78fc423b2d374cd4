/*
 * Builds the main menu screen as one full-screen group: navigation buttons, a sound toggle, a
 * pulsing present icon and a timed reward box with its countdown. One shared click listener
 * decides what to do by which actor was clicked. It either switches screens through PopStar, or
 * adds the static dialogs held by Menu to this group's parent so they draw on top. The reward box
 * reads and writes global state in Game (index, canTake, currentLeftTime, presentTime, coin) and
 * persists every change through Game.setting. Its drawing actor and its button share the same
 * bounds.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;

import java.util.ArrayList;
import java.util.List;

public class MenuButton extends Group {

    /**
     * Shared by every button here; clicked() tells them apart by comparing the listener actor with
     * each field, so a new button needs both a branch there and its own addListener call.
     */
    private ClickListener listener;

    private Button start;
    private Button ctnu;
    private Button shop;
    private Button help;
    private Button sound;
    private Button cdkey;
    private Button box_limit;
    private Actor presentActor;
    private Texture present;
    private Texture bg_menu_new;
    private Actor box_bg;
    /**
     * Effects drawn by box_bg every frame; each reward claim replaces the list with 100 new
     * PlayEffect instances.
     */
    List<PlayEffect> pel;
    /**
     * Counted down once per box_bg draw, so the reward text lasts a number of frames rather than a
     * fixed time.
     */
    int rewardTextFrames = 0;

    public MenuButton() {
        this.setBounds(0, 0, Game.width, Game.height);

        present = Game.assets.button_present;
        bg_menu_new=Game.assets.bg_menu_new;

        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // getListenerActor is the actor the listener was added to, which is what makes the
                // identity comparisons below work.
                Actor actor = event.getListenerActor();
                if (actor == start) {

                    PopStar.showScreen(PopStar.Mode_NewGame);
                } else if (actor == ctnu) {

                    PopStar.showScreen(PopStar.Mode_CtnuGame);
                } else if (actor == shop) {

                    // The dialog is added after this group in the parent, so it draws above the
                    // menu and receives touches first.
                    MenuButton.this.getParent().addActor(Menu.shop);
                } else if (actor == help) {
                    MenuButton.this.getParent().addActor(Menu.help);

                } else if (actor == sound) {

                    // Button's own click listener is registered in its constructor and runs before
                    // this one, so isChecked already reflects the state after this click. The new
                    // state is applied to the player and saved to settings.
                    if (sound.isChecked()) {
                        Game.player.setEnabled(true);
                        Game.player.playMusic(Game.assets.music_bgm);
                        Game.setting.setPlayerEnabled(true);
                    } else {
                        Game.player.setEnabled(false);
                        Game.player.stopMusic();
                        Game.setting.setPlayerEnabled(false);
                    }
                } else if (actor == cdkey) {

                    MenuButton.this.getParent().addActor(Menu.cdkey);
                } else if (actor == presentActor) {

                    MenuButton.this.getParent().addActor(Menu.present);
                } else if (actor == box_limit) {

                    // A claim needs a remaining reward and canTake. Clearing canTake first blocks
                    // a second claim, and hides the box image, until canTake is true again.
                    if (Game.index < Game.presentTime.length && Game.canTake) {
                        Game.canTake = false;
                        {
                            pel = new ArrayList<PlayEffect>();
                            for (int i = 0; i < 100; i++) {
                                PlayEffect pe = new PlayEffect();
                                pel.add(pe);
                            }
                        }
                        // For example, with index 0 this adds coin[0] to the saved diamond amount.
                        Game.setting.setDiamondAmount(Game.setting.getDiamondAmount() + Game.coin[(int) Game.index]);
                        // frames during which the reward text stays visible
                        rewardTextFrames = 200;

                        // Incremented before the text is drawn, so box_bg reads coin[index - 1] as
                        // the amount just granted and coin[index] as the next one.
                        ++Game.index;
                        // After the last reward index equals presentTime.length, so no countdown
                        // is loaded and box_bg stops drawing entirely.
                        if (Game.index < Game.presentTime.length) {
                            // The next countdown is taken from presentTime at the new index and
                            // saved, so it survives a restart.
                            Game.currentLeftTime = Game.presentTime[(int) Game.index];
                            Game.setting.setCurrentLeftTime(Game.currentLeftTime);
                        }

                        // The index is saved even when it has passed the last reward, which keeps
                        // the box hidden later.
                        Game.setting.setPresentIndex(Game.index);
                    }
                }
            }
        };

        start = new Button(new TextureRegionDrawable(new TextureRegion(Game.assets.button_start)), new TextureRegionDrawable(new TextureRegion(Game.assets.button_start)));
        ctnu = new Button(new TextureRegionDrawable(new TextureRegion(Game.assets.button_ctnu)), new TextureRegionDrawable(new TextureRegion(Game.assets.button_ctnu)));
        shop = new Button(new TextureRegionDrawable(new TextureRegion(Game.assets.button_shop)), new TextureRegionDrawable(new TextureRegion(Game.assets.button_shop)));
        help = new Button(new TextureRegionDrawable(new TextureRegion(Game.assets.button_help)), new TextureRegionDrawable(new TextureRegion(Game.assets.button_help)));
        cdkey = new Button(new TextureRegionDrawable(new TextureRegion(Game.assets.button_cdkey)), new TextureRegionDrawable(new TextureRegion(Game.assets.button_cdkey)));
        // The third drawable is the checked state, so the sound-on image shows while the button is
        // checked.
        sound = new Button(new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_off)), new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_off)), new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_on)));

        // This runs before the listener is attached, so restoring the saved state neither starts
        // the music nor writes the setting again.
        if (Game.setting.isPlayerEnabled()) {
            sound.setChecked(true);
        }


        // Draws only its texture stretched to its current width and height, ignoring scale and
        // rotation; the size actions below are therefore what animates it.
        presentActor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(present, this.getX(), this.getY(), this.getWidth(), this.getHeight());
            }
        };
        final TextureRegion boxRegion = new TextureRegion(Game.assets.box_gh);
        pel = new ArrayList<PlayEffect>();
        // Draws the spinning box, the claim effects, the reward text and the countdown, and draws
        // nothing at all once index reaches presentTime.length.
        box_bg = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                if (Game.index < Game.presentTime.length) {
                    if (Game.canTake) {
                        // The origin passed is originX + width / 2, so with the default origin of
                        // 0 the region rotates about its centre.
                        batch.draw(boxRegion, this.getX(), this.getY(), this.getOriginX() + this.getWidth() / 2,
                                this.getOriginY() + this.getHeight() / 2, this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(),
                                this.getRotation());
                    }
                    // Effects keep drawing after canTake is cleared, so a claim burst stays
                    // visible after the box image disappears.
                    for (int i = 0; i < pel.size(); i++) {
                        pel.get(i).draw(batch);
                    }
                    if (rewardTextFrames > 0) {
                        --rewardTextFrames;
                        if (Game.index < Game.presentTime.length) {
                            Game.assets.white_font.draw(batch, "恭喜获得" + (Game.coin[(int) Game.index - 1]) + "金币，下次将获得" + (Game.coin[(int) Game.index]) + "金币"
                                    , 100, 700);
                        }
                    }
                    // black_font is shared with the dialogs, which set their own scales, so the
                    // scale is set again on every frame.
                    Game.assets.black_font.getData().setScale(0.5f);
                    // The casts truncate; for example, a currentLeftTime of 125.7 gives fen 2 and
                    // miao 5, drawn as "02:05".
                    int fen = (int) (Game.currentLeftTime / 60);
                    int miao = (int) (Game.currentLeftTime % 60);

                    String fenText = "";
                    if (fen < 10) {
                        fenText = "0" + fen;
                    } else {
                        fenText = "" + fen;
                    }

                    String miaoText = "";
                    if (miao < 10) {
                        miaoText = "0" + miao;
                    } else {
                        miaoText = "" + miao;
                    }
                    // Drawn at fixed stage coordinates, not relative to box_bg, so moving the box
                    // does not move the countdown.
                    Game.assets.black_font.draw(batch, fenText + ":" + miaoText, 40, 440);
                }
            }
        };
        // Same bounds as box_limit, so the clickable button sits exactly over the spinning box.
        box_bg.setBounds(-20, 400, 180, 160);
        RotateByAction rotateAction = Actions.rotateBy(90f, 1f);
        // A count of -1 repeats forever, turning the box 90 degrees each second.
        RepeatAction repeatAction = Actions.repeat(-1, rotateAction);
        box_bg.addAction(repeatAction);
        // box_bg is added before box_limit, so box_limit draws above it and is hit first by
        // touches.
        this.addActor(box_bg);

        box_limit = new Button(new TextureRegionDrawable(new TextureRegion(Game.assets.box_bx)), new TextureRegionDrawable(new TextureRegion(Game.assets.box_bx)));
        box_limit.setBounds(-20, 400, 180, 160);
        box_limit.addListener(listener);
        this.addActor(box_limit);

        // Both steps keep the same centre: 370 + 104 / 2 = 380.5 + 83 / 2 = 422 and 440 + 94 / 2 =
        // 449.5 + 75 / 2 = 487, so the icon pulses in place.
        Action xiao = Actions.parallel(Actions.sizeTo(83, 75, 1), Actions.moveTo(380.5f, 449.5f, 1f));
        Action da = Actions.parallel(Actions.sizeTo(104, 94, 1), Actions.moveTo(370, 440, 1f));
        presentActor.addAction(Actions.forever(Actions.sequence(xiao, da)));

        start.setBounds(86, 400, 308, 71);
        ctnu.setBounds(86, 300, 308, 71);
        shop.setBounds(86, 200, 308, 71);
        help.setBounds(30, 30, 64, 64);
        sound.setBounds(30, 100, 64, 64);
        cdkey.setBounds(380, 30, 77, 67);
        // These starting bounds match the da step, so the loop begins at full size.
        presentActor.setBounds(370, 440, 104, 94);

        start.addListener(listener);
        ctnu.addListener(listener);
        shop.addListener(listener);
        help.addListener(listener);
        sound.addListener(listener);
        cdkey.addListener(listener);
        presentActor.addListener(listener);

        addActor(start);
        addActor(ctnu);
        addActor(shop);
        addActor(help);
        addActor(sound);
        addActor(cdkey);

        // The present icon appears only when the setting allows it.
        if (Game.setting.showPresent()) {
            addActor(presentActor);
        }
    }

    /**
     * Removes the present icon from this group; nothing in this class adds it back.
     */
    public void fadePresent() {
        presentActor.remove();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Drawn after the children, so it overlaps the upper-right corner of the shop button,
        // which spans x 86 to 394 and y 200 to 271.
        batch.draw(bg_menu_new, 320, 250, 54, 25);
    }
}
