/*
 * Full-screen modal overlay that dims the scene, draws a dialog panel with a fee formatted into a
 * text template and a contact line, and hosts two image buttons that share one click listener. The
 * constructor stores the amounts, pulls fonts and textures from the shared asset holder and then
 * builds the buttons. draw paints the backdrop and text before the Group draws its child buttons
 * on top. Clicking close detaches the whole group from its parent.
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
import com.yg.xmxx.Game;

public class MenuPay extends Group {
    private Button close;
    private ClickListener listener;
    private Button lingqu;
    private int fee ;
    private int cpid ;
    private int feeCount;

    private BitmapFont black_font;
    private Texture shadow;
    private Texture dialog_bg;

    public MenuPay(int fee,int feeCount,int cpid) {
        this.fee = fee;
        this.cpid = cpid;
        this.feeCount = feeCount;

        // Spanning the whole screen from the origin makes the group itself the hit target anywhere
        // on screen, so touches outside the buttons do not fall through to actors behind it.
        setBounds(0, 0, Game.width, Game.height);

        black_font = Game.assets.black_font;
        shadow = Game.assets.dialog_shadow;
        dialog_bg = Game.assets.dialog_bg2;

        initButton();
    }

    private void initButton(){
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // getListenerActor is the actor the listener was added to, so the one shared
                // listener tells the buttons apart by identity.
                Actor actor = event.getListenerActor();
                if (actor == close){
                    remove();//删除精灵
                }
            }
        };

        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable,drawable);
        close.setBounds(400,460,48,48);
        close.addListener(listener);
        addActor(close);

        TextureRegionDrawable drawable_lingqu = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pay));
        lingqu = new Button(drawable_lingqu,drawable_lingqu);
        lingqu.setBounds(110,210,260,90);
        lingqu.addListener(listener);
        addActor(lingqu);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow,0,0,Game.width,Game.height);
        batch.draw(dialog_bg,50,200,380,300);

        // The scale lives on the shared font object, and other dialogs set it to other values, so
        // it is reset on every draw.
        black_font.getData().setScale(0.7f);
        // fee is turned into a String first, so the template must use a %s placeholder; with fee 6
        // the text "6" is inserted, while a %d would throw a format exception.
        black_font.draw(batch,String.format(Cons.payCount,fee+""),110,400);
        black_font.draw(batch,Cons.phoneNumber,110,370);

        // Children are drawn last so the buttons appear above the panel and text.
        super.draw(batch, parentAlpha);
    }

}
