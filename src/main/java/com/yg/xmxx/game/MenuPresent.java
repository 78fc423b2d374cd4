/*
 * Gift dialog: a dimmed full-screen overlay with a titled panel that shows a diamond icon, fixed
 * amount and price labels and wrapped description text, plus close and lingqu buttons. One click
 * listener tells the buttons apart by identity. close removes the dialog. lingqu calls a payment
 * helper synchronously, and only when it returns true does the code add 10 diamonds to the stored
 * setting, tell the menu button and the settings to fade the present offer, show a toast and
 * remove the dialog. When the call returns false nothing changes and the dialog stays open.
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
import com.dorvitia.mypay.WinPayResult;
import com.yg.xmxx.AndroidLauncher;
import com.badlogic.gdx.utils.Align;
import com.yg.xmxx.Game;
import com.yg.xmxx.pay.PayUtil;

//赠送
public class MenuPresent extends Group {
    private Button close,lingqu;
    private ClickListener listener;

    private BitmapFont black_font;
    private BitmapFont blue_font;

    private Texture shadow;
    private Texture dialog_bg;
    private Texture title_bg;
    private Texture dialog_title_present;
    private Texture diamond;

    public MenuPresent() {
        setBounds(0, 0, Game.width, Game.height);

        black_font = Game.assets.black_font;
        blue_font = Game.assets.blue_font;

        shadow = Game.assets.dialog_shadow;
        dialog_bg = Game.assets.dialog_bg2;
        title_bg = Game.assets.dialog_title_bg;
        dialog_title_present = Game.assets.dialog_title_present;
        diamond = Game.assets.prop_diamond;

        initButton();
    }

    private void initButton(){
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if (actor == close){
                    remove();
                }else if (actor == lingqu){
                    //支付代码01
                    if(PayUtil.pay(PayUtil.PAY_01,AndroidLauncher.context)){//走支付
                        // Reads and then writes the stored count, so 30 diamonds become 40; this
                        // runs only after the payment call has reported success.
                        Game.setting.setDiamondAmount(Game.setting.getDiamondAmount() + 10);
                        // Both the menu button and the settings object are notified, so the offer
                        // is faded in each place that tracks it.
                        Menu.button.fadePresent();
                        Game.setting.fadePresent();
                        AndroidLauncher.showToast(Cons.LINGQU);
                        // Removal comes after every update, so the dialog closes only on a
                        // successful payment.
                        remove();
                    }
                }
            }
        };

        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable,drawable);
        // The group starts at the stage origin, so these are screen coordinates, placing close
        // near the upper right of the panel above the title strip.
        close.setBounds(330,570,48,48);
        close.addListener(listener);
        addActor(close);

        TextureRegionDrawable drawable_lingqu = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
        lingqu = new Button(drawable_lingqu,drawable_lingqu);
        lingqu.setBounds(110,210,260,90);
        lingqu.addListener(listener);
        addActor(lingqu);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow,0,0,Game.width,Game.height);
        batch.draw(dialog_bg,50,200,380,400);
        batch.draw(title_bg,17,510,446,130);
        batch.draw(dialog_title_present,153,575,174,54);
        batch.draw(diamond,270,460,48,48);

        // Each text block sets its own scale first because these fonts are shared with other
        // dialogs that leave different scales behind.
        blue_font.getData().setScale(1.2f);
        // The literal "10" is the same amount the click handler adds to the diamond count, so the
        // two must change together.
        blue_font.draw(batch,"10",210,495);
        blue_font.draw(batch,"0.1",220,422);

        black_font.getData().setScale(1f);
        black_font.draw(batch,Cons.MenuPresentText_2,140,420);
        black_font.draw(batch,Cons.MenuPresentText_3,280,420);

        black_font.getData().setScale(0.5f);
        // The text wraps inside a 280-pixel-wide column starting at x 110, left aligned.
        black_font.draw(batch,WinPayResult.MenuPresentText_1,110,325, 280, Align.left, true);


        super.draw(batch, parentAlpha);
    }

}
