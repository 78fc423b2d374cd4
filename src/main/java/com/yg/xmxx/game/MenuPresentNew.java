/*
 * Gift dialog whose lingqu button hands the purchase to an asynchronous payment singleton rather
 * than checking a return value. The group passes itself as the callback, so the outcome arrives
 * later through the three PaySuccessInterface methods. On success the code is forwarded to the
 * shared result handler, the menu button and settings are told to fade the present offer, and the
 * dialog removes itself. Failure and cancel leave the dialog open and change nothing. Drawing
 * matches the other dialogs: dimmed backdrop, panel, title, a diamond icon with a count label and
 * wrapped text, then the child buttons.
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
import com.dorvitia.mypay.MymmPay;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.WinPayResult;
import com.badlogic.gdx.utils.Align;
import com.yg.xmxx.Game;

public class MenuPresentNew extends Group implements PaySuccessInterface {
    private Button close,lingqu;
    private ClickListener listener;

    private BitmapFont black_font;
    private Texture shadow;
    private Texture dialog_bg;
    private Texture title_bg;
    private Texture title_privilege;
    private Texture zengsong;
    private Texture diamond;

    public MenuPresentNew() {
        setBounds(0, 0, Game.width, Game.height);
        black_font = Game.assets.black_font;

        shadow = Game.assets.dialog_shadow;
        dialog_bg = Game.assets.dialog_bg2;
        title_bg = Game.assets.dialog_title_bg;
        title_privilege = Game.assets.dialog_title_present;
        zengsong = Game.assets.dialog_zengsong;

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
                    // Inside the anonymous listener a bare this would mean the listener, so
                    // MenuPresentNew.this is passed to make the dialog the object that receives
                    // the payment result.
                    MymmPay.getInstance().payAll(MenuPresentNew.this, WinPayResult.xinshou);
                }
            }
        };

        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable,drawable);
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
        batch.draw(title_privilege,153,575,174,54);
        batch.draw(diamond,200,410,48,48);

        // The shared font is rescaled before each label: full size for the count, 0.4 for the
        // description.
        black_font.getData().setScale(1f);
        black_font.draw(batch,"10个",250,450);
        black_font.getData().setScale(0.4f);
        // The description wraps inside a 240-pixel column starting at x 130.
        black_font.draw(batch, WinPayResult.MenuPresentText_1,130,335, 240, Align.left, true);


        super.draw(batch, parentAlpha);
    }

    /**
     * 支付接口的方法，支付成功
     * @param code
     */
    @Override
    public void doPaySuccess(int code) {
        // The code goes to the shared handler first, and only then is the offer faded and the
        // dialog removed, so nothing is hidden before the result has been handled.
        WinPayResult.getInstance().doPaySuccess(code);
        Menu.button.fadePresent();
        Game.setting.fadePresent();
        // Removal happens here, in the callback, so the dialog stays visible until the payment
        // layer reports success.
        remove();
    }

    /**
     * 支付接口的方法，支付失败
     * @param code
     */
    @Override
    public void doPayFalse(int code) {

    }

    /**
     * 支付接口的方法，支付取消
     * @param code
     */
    @Override
    public void doPayCancel(int code) {

    }
}
