/*
 * A full-screen shop dialog that sells diamonds through PayUtil and shows the current diamond
 * balance. The constructor caches shared textures and fonts from Game.assets, then builds the
 * close and purchase buttons, which all share one ClickListener that dispatches on the clicked
 * actor's name. A successful payment adds the base plus bonus amount from the parallel mai and
 * song arrays to the balance stored in Game.setting. draw paints the panel, then the child
 * buttons, then the text on top, and the cached balance is re-read from settings whenever the
 * dialog is attached to a parent.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;
import com.yg.xmxx.pay.PayUtil;

public class MenuShopAdd extends Group {

    private ClickListener listener;
    private Texture shadow;
    private Texture dialog_bg;
    private Texture title_bg;
    private Texture title_shop;
    private Texture diamond;
    private Texture zengsong;
    private Texture shop_item;
    private Button close;
    /**
     * Cached copy of the stored balance, used only for display; the constructor, obtainDiamond and
     * setParent refresh it from Game.setting.
     */
    private long diamondAmount = 0;
    private BitmapFont white_font;
    private BitmapFont black_font;
    /**
     * Parallel arrays indexed by item number: mai is the base diamond count, song the bonus count
     * and money the price shown in the label, so item i grants mai[i] + song[i].
     */
    private int[] mai = {10, 20, 40, 60, 100};
    private int[] song = {10, 20, 40, 80, 200};
    private int[] money = {1, 2, 4, 6, 8};

    public MenuShopAdd() {
        setBounds(0, 0, Game.width, Game.height);
        diamondAmount = Game.setting.getDiamondAmount();
        white_font = Game.assets.white_font;
        black_font = Game.assets.black_font;
        shadow = Game.assets.dialog_shadow;
        dialog_bg = Game.assets.dialog_bg;
        title_bg = Game.assets.dialog_title_bg;
        title_shop = Game.assets.dialog_title_shop;
        diamond = Game.assets.prop_diamond;
        zengsong = Game.assets.dialog_zengsong;
        shop_item = Game.assets.dialog_shop_item;
        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Buttons are told apart by the name given with setName, so a new button needs a
                // matching name here or its clicks do nothing.
                String key = event.getListenerActor().getName();
                if (key.equals("close")) {
                    // Closes the dialog by detaching it from its parent.
                    MenuShopAdd.this.remove();
                } else if (key.equals("item_0")) {
                    // Diamonds are credited only when pay returns true; for item_0 that is 10 + 10
                    // = 20 diamonds.
                    boolean success = PayUtil.pay(PayUtil.PAY_03, AndroidLauncher.context);
                    if (success) {
                        obtainDiamond(mai[0] + song[0]);
                    }
                } else if (key.equals("item_1")) {
                    boolean success = PayUtil.pay(PayUtil.PAY_04, AndroidLauncher.context);
                    if (success) {
                        obtainDiamond(mai[1] + song[1]);
                    }
                } else if (key.equals("item_2")) {
                    boolean success = PayUtil.pay(PayUtil.PAY_05, AndroidLauncher.context);
                    if (success) {
                        obtainDiamond(mai[2] + song[2]);
                    }
                } else if (key.equals("item_3")) {
                    boolean success = PayUtil.pay(PayUtil.PAY_06, AndroidLauncher.context);
                    if (success) {
                        obtainDiamond(mai[3] + song[3]);
                    }
                } else if (key.equals("item_4")) {
                    boolean success = PayUtil.pay(PayUtil.PAY_07, AndroidLauncher.context);
                    if (success) {
                        obtainDiamond(mai[4] + song[4]);
                    }
                }
            }
        };
        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable, drawable);
        close.setBounds(320, 690, 48, 48);
        close.setName("close");
        close.addListener(listener);
        addActor(close);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_shop_money));
        // Creates purchase buttons item_0 and item_1 stacked 90 units apart, so item_0 sits at y
        // 550 and item_1 at y 460.
        for (int i = 0; i < 2; i++) {
            Button button = new Button(drawable, drawable);
            button.setName("item_" + i);
            button.setBounds(305, 550 - i * 90, 144, 72);
            button.addListener(listener);
            addActor(button);
        }
    }

    /**
     * Re-reads the stored balance before adding, so a change made elsewhere since the dialog
     * opened is kept; the sum is done as a long and written back, e.g. 35 stored + 20 bought gives
     * 55.
     */
    public void obtainDiamond(int amount) {
        diamondAmount = Game.setting.getDiamondAmount();
        diamondAmount = diamondAmount + (long) amount;
        Game.setting.setDiamondAmount(diamondAmount);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // Backgrounds are drawn before super.draw so the buttons appear above them, and the text
        // is drawn afterwards so it sits on top of the buttons.
        batch.draw(shadow, 0, 0, Game.width, Game.height);
        batch.draw(dialog_bg, 20, 100, 440, 600);
        batch.draw(title_bg, 17, 630, 446, 130);
        batch.draw(title_shop, 185, 695, 110, 54);
        // For i = 3 and 4 the item strips land at y 460 and 550, matching the two buttons'
        // positions.
        for (int i = 3; i < 5; i++) {
            batch.draw(shop_item, 30, 190 + i * 90, 420, 76);
            batch.draw(diamond, 50, 200 + i * 90, 48, 48);
            batch.draw(zengsong, 180, 195 + i * 90, 60, 60);
        }
        super.draw(batch, alpha);
        // Scales are set on the shared font data every frame because other dialogs, such as
        // PopStarOver, change the scale of the same fonts.
        white_font.getData().setScale(.9f);
        black_font.getData().setScale(.9f);
        // Row i is drawn at y 600 - 90i and holds the base count, the bonus count and the price.
        for (int i = 0; i < 2; i++) {
            white_font.draw(batch, mai[i] + Cons.menuShopText1, 105, 600 - i * 90);
            white_font.draw(batch, song[i] + Cons.menuShopText1, 245, 600 - i * 90);
            black_font.draw(batch, Cons.menuShopText2 + money[i] + Cons.menuShopText3, 325, 600 - i * 90);
        }
        // The balance footer uses a smaller scale and shows the cached diamondAmount, not a fresh
        // read.
        black_font.getData().setScale(.7f);
        black_font.draw(batch, Cons.menuShopText4, 150, 170);
        batch.draw(diamond, 216, 140, 48, 40);
        black_font.draw(batch, diamondAmount + Cons.menuShopText1, 300, 170);
        black_font.draw(batch, Cons.SERVER_NUM, 120, 135);
    }

    @Override
    protected void setParent(Group parent) {
        // On attach (non-null parent) the display balance is refreshed, so a reopened dialog
        // reflects spending or purchases made since; on detach it is left unchanged.
        super.setParent(parent);
        if (parent != null) {
            diamondAmount = Game.setting.getDiamondAmount();
        }
    }
}
