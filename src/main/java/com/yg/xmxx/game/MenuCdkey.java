/*
 * A modal dialog for entering a code. Adding it to or removing it from a parent shows or hides a
 * native text field through AndroidLauncher, via the setParent override. The claim button reads
 * that field, shows its text in a toast after Cons.text_2, and closes the dialog. Drawing paints
 * the dimmed backdrop and panel first, then the two buttons.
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
import com.yg.xmxx.AndroidLauncher;
import com.badlogic.gdx.utils.Align;
import com.yg.xmxx.Game;

public class MenuCdkey extends Group {

    private BitmapFont black_font;
    private ClickListener listener;

    private Texture shadow;
    private Texture cdkey_bg;
    private Texture title_bg;
    private Texture title_cdkey;
    private Texture text_bg;

    private Button close;
    private Button lingqu;

    public MenuCdkey() {
        this.setBounds(0, 0, Game.width, Game.height);

        black_font = Game.assets.black_font;

        shadow = Game.assets.dialog_shadow;
        cdkey_bg = Game.assets.dialog_bg;
        title_bg = Game.assets.dialog_title_bg;
        title_cdkey = Game.assets.dialog_title_cdkey;
        text_bg = Game.assets.dialog_text_bg;

        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if (actor == close) {

                    // remove() detaches the group, which calls setParent(null) below and hides the
                    // native input.
                    MenuCdkey.this.remove();
                } else if (actor == lingqu) {

                    // The text is read from the native field, not from a scene2d widget, and only
                    // echoed in a toast; nothing here checks it.
                    String inputStr = AndroidLauncher.cdkeyInput.getText();
                    AndroidLauncher.showToast(Cons.text_2 + inputStr);
                    MenuCdkey.this.remove();
                }
            }
        };

        close = new Button(new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close)), new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close)));
        close.setBounds(335, 630, 48, 48);
        close.addListener(listener);
        addActor(close);

        lingqu = new Button(new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu)), new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu)));
        lingqu.setBounds(110, 290, 260, 90);
        lingqu.addListener(listener);
        addActor(lingqu);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Drawn at absolute stage coordinates before super.draw, so the buttons appear above the
        // panel; the full-screen shadow dims the menu behind.
        batch.draw(shadow, 0, 0, Game.width, Game.height);
        batch.draw(cdkey_bg, 50, 275, 380, 365);
        batch.draw(title_bg, 17, 570, 446, 130);
        batch.draw(title_cdkey, 140, 635, 200, 60);
        batch.draw(text_bg, 100, 410, 280, 52);

        // Resets the shared font scale, which other screens change.
        black_font.getData().setScale(0.8f);
        // Wraps the text at a width of 290, left-aligned, starting from y 570.
        black_font.draw(batch, Cons.text_1, 100, 570, 290, Align.left, true);

        super.draw(batch, parentAlpha);
    }

    @Override
    protected void setParent(Group parent) {
        // The parent is set first; scene2d calls this method on addActor and on remove, so the
        // native field is shown and hidden together with the dialog.
        super.setParent(parent);
        if (parent == null) {
            AndroidLauncher.fadeCdkeyInput();
        } else {
            AndroidLauncher.showCdkeyInput();
        }
    }
}
