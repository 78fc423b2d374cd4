/*
 * A modal help dialog that covers the screen with a shadow and draws a panel of pictures, prop
 * icons and wrapped help text. All drawing uses fixed stage coordinates and the shared black_font,
 * with its scale set before each block of text. The single close button removes the dialog from
 * its parent; it is drawn last so it stays on top.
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

public class MenuHelp extends Group {

    private BitmapFont black_font;
    private ClickListener listener;

    private Texture shadow;
    private Texture help_bg;
    private Texture title_bg;
    private Texture title_help;
    private Texture help_1;
    private Texture help_2;
    private Texture paint;
    private Texture bomb;
    private Texture rainbow;

    private Button close;

    public MenuHelp() {
        this.setBounds(0, 0, Game.width, Game.height);

        shadow = Game.assets.dialog_shadow;
        help_bg = Game.assets.dialog_bg;
        black_font = Game.assets.black_font;
        title_bg = Game.assets.dialog_title_bg;
        title_help = Game.assets.dialog_title_help;
        help_1 = Game.assets.dialog_help_1;
        help_2 = Game.assets.dialog_help_2;
        paint = Game.assets.prop_paint;
        bomb = Game.assets.prop_bomb;
        rainbow = Game.assets.prop_rainbow;

        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                // The listener is attached only to close, so this check is its only branch.
                if (actor == close) {

                    MenuHelp.this.remove();
                }
            }
        };

        close = new Button(new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close)), new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close)));
        // Sits at the top right, over the title strip drawn at y 630 to 760.
        close.setBounds(320, 690, 48, 48);
        close.addListener(listener);
        addActor(close);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Backdrop, panel and title are drawn before the text and the children, so each later
        // layer covers the earlier ones.
        batch.draw(shadow, 0, 0, Game.width, Game.height);
        batch.draw(help_bg, 20, 100, 440, 600);
        batch.draw(title_bg, 17, 630, 446, 130);
        batch.draw(title_help, 185, 695, 110, 54);

        batch.draw(help_1, 160, 480, 160, 100);
        batch.draw(help_2, 160, 345, 160, 100);
        // The three prop icons are spaced 60 apart at y 295, 235 and 175, lining up with the text
        // rows drawn at x 110 below.
        batch.draw(bomb, 50, 295, 48, 48);
        batch.draw(paint, 50, 235, 48, 48);
        batch.draw(rainbow, 50, 175, 48, 48);

        // black_font is shared with other screens, so its scale is set here rather than assumed.
        black_font.getData().setScale(0.6f);
        black_font.draw(batch, Cons.MenuHelptext_1, 50, 630, 380, Align.left, true);
        black_font.draw(batch, Cons.MenuHelptext_2, 50, 475, 380, Align.left, true);
        // A wrap width of only 100 keeps this text in the left column beside the pictures drawn at
        // x 160.
        black_font.draw(batch, Cons.MenuHelptext_3, 50, 375, 100, Align.left, true);
        
        black_font.getData().setScale(0.5f);
        // Each prop gets its own description, followed 20 lower by the same MenuHelptext_7 line,
        // giving rows at 340 and 320, 280 and 260, and 220 and 200.
        black_font.draw(batch, Cons.MenuHelptext_4, 110, 340, 360, Align.left, true);
        black_font.draw(batch, Cons.MenuHelptext_7, 110, 320, 360, Align.left, true);
        black_font.draw(batch, Cons.MenuHelptext_5, 110, 280, 360, Align.left, true);
        black_font.draw(batch, Cons.MenuHelptext_7, 110, 260, 360, Align.left, true);
        black_font.draw(batch, Cons.MenuHelptext_6, 110, 220, 360, Align.left, true);
        black_font.draw(batch, Cons.MenuHelptext_7, 110, 200, 360, Align.left, true);
        
        // The larger scale is restored for the two closing lines below the prop rows.
        black_font.getData().setScale(0.6f);
        black_font.draw(batch, Cons.MenuHelptext_8, 50, 165, 360, Align.left, true);
        black_font.draw(batch, Cons.SERVER_NUM, 50, 140, 360, Align.left, true);

        // Children are drawn last, so the close button appears above the panel.
        super.draw(batch, parentAlpha);
    }
}
