/*
 * Diamond shop dialog: a dimmed overlay with one row per shop item, each row carrying a price
 * button, and a footer showing the player's diamond balance. The row count and the bought, bonus
 * and price figures all come from the shared payment result singleton. Each button's name (item_0,
 * item_1, ...) maps its click to the matching entry in that singleton's code table, and the entry
 * is passed to the payment singleton with this dialog as the callback. On success the shared
 * handler processes the code and the cached balance is reread from settings. Failure and cancel
 * are forwarded to the same handler. The cached balance is also refreshed whenever the dialog is
 * attached to a parent.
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
import com.yg.xmxx.Game;

//商店
public class MenuShop extends Group implements PaySuccessInterface{
    private Button close;
    private ClickListener listener;
    /**
     * Cached copy of the stored balance shown in the footer. It is reread on construction, on
     * attach and after a successful payment, so changes made elsewhere show up only at those
     * points.
     */
    private long diamondAmount = 0;

    /**
     * Vertical step between rows: row i sits itemHeight*i pixels below row 0, so row 2 is at y
     * 550-150 = 400.
     */
    private int itemHeight = 75;
    /**
     * Shifts the footer down, so a text baseline of 170 is drawn at 90.
     */
    private int moveUpHeight = 80;
    private int[] mai = {10,25,45,100,150,200,300};
    private int[] song = {5,10,15,30,60,100,150};
    private int[] money = {2,4,6,10,15,20,30};

    private BitmapFont white_font;
    private BitmapFont black_font;
    private Texture shadow;
    private Texture dialog_bg;
    private Texture title_bg;
    private Texture title_shop;
    private Texture diamond;
    private Texture zengsong;
    private Texture shop_item;

    public MenuShop() {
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

    /**
     * Index of the last tapped row, used to pick the entry in the shared code table that is sent
     * to payment.
     */
    int paycode;
    private void initButton(){
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();

                // The row buttons are held in no field, so they are told apart by name, and each
                // branch maps item_i to index i. Names past item_6 match no branch, so at most
                // seven rows respond to taps.
                if (actor.getName().equals("close")){
                    remove();
                }else if(actor.getName().equals("item_0")){
                    paycode = 0;
                    // The dialog is the callback, so the result arrives later through
                    // doPaySuccess, doPayFalse or doPayCancel, not as a return value.
                    MymmPay.getInstance().payAll(MenuShop.this, WinPayResult.getInstance().shopCode[paycode]);
                }else if(actor.getName().equals("item_1")){
                    paycode = 1;
                    MymmPay.getInstance().payAll(MenuShop.this, WinPayResult.getInstance().shopCode[paycode]);
                }
                else if(actor.getName().equals("item_2")){
                    paycode = 2;
                    MymmPay.getInstance().payAll(MenuShop.this, WinPayResult.getInstance().shopCode[paycode]);
                }
                else if(actor.getName().equals("item_3")){
                    paycode = 3;
                    MymmPay.getInstance().payAll(MenuShop.this, WinPayResult.getInstance().shopCode[paycode]);
                }
                else if(actor.getName().equals("item_4")){
                    paycode = 4;
                    MymmPay.getInstance().payAll(MenuShop.this, WinPayResult.getInstance().shopCode[paycode]);
                }
                else if(actor.getName().equals("item_5")){
                    paycode = 5;
                    MymmPay.getInstance().payAll(MenuShop.this, WinPayResult.getInstance().shopCode[paycode]);
                }
                else if(actor.getName().equals("item_6")){
                    paycode = 6;
                    MymmPay.getInstance().payAll(MenuShop.this, WinPayResult.getInstance().shopCode[paycode]);
                }
            }
        };


        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable,drawable);
        close.setBounds(320,690,48,48);
        close.setName("close");
        close.addListener(listener);
        addActor(close);

        TextureRegionDrawable drawable_item = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_shop_money));
        // The same shared count drives this loop and both drawing loops, so the buttons line up
        // with the rows and labels drawn for them.
        for (int i = 0 ; i < WinPayResult.getInstance().shopItemNum; i++){
            Button iteminfo = new Button(drawable_item,drawable_item);
            iteminfo.setName("item_"+i);
            // Button i sits at the right end of row i at the same y as its background, so item_1
            // is at y 475.
            iteminfo.setBounds(305,550-itemHeight*i,144,72);
            iteminfo.addListener(listener);
            addActor(iteminfo);
        }
    }

    /**
     * The stored balance is reread before adding, so a change made elsewhere is kept: a stored 40
     * plus 25 saves 65 and also updates the cached copy.
     */
    public void obtainDiamond(int count){
        diamondAmount = Game.setting.getDiamondAmount();
        diamondAmount = diamondAmount + count;
        Game.setting.setDiamondAmount(diamondAmount);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow,0,0,Game.width,Game.height);
        batch.draw(dialog_bg,20,100,440,600);
        batch.draw(title_bg,17,630,446,130);
        batch.draw(title_shop,185,695,110,54);

        for (int i = 0 ; i < WinPayResult.getInstance().shopItemNum; i++){
            batch.draw(shop_item,30,550-itemHeight*i,420,76);
            batch.draw(diamond,50,555-itemHeight*i,48,48);
            batch.draw(zengsong,180,550-itemHeight*i,60,60);

        }
        // Children are drawn between the row art and the text, so the price buttons cover the row
        // backgrounds while the labels stay readable on top.
        super.draw(batch, parentAlpha);

        // Both shared fonts are rescaled every frame because other dialogs leave them at different
        // scales.
        white_font.getData().setScale(0.9f);
        black_font.getData().setScale(0.9f);
        for(int i = 0; i < WinPayResult.getInstance().shopItemNum; i ++){
            // Labels are read from the singleton's arrays by row index, so each of those arrays
            // needs at least shopItemNum entries.
            white_font.draw(batch, WinPayResult.getInstance().mai[i]+Cons.menuShopText1, 105, 600 - (itemHeight)*i);
            white_font.draw(batch, WinPayResult.getInstance().song[i]+Cons.menuShopText1, 245, 600 - (itemHeight)*i);
            // The price label is built as prefix, amount, suffix and placed over the row's button
            // at x 325.
            black_font.draw(batch, Cons.menuShopText2+WinPayResult.getInstance().money[i]+Cons.menuShopText3, 325, 600 - (itemHeight)*i);
        }

        black_font.getData().setScale(0.7f);
        black_font.draw(batch,Cons.menuShopText4,150,170-moveUpHeight);
        batch.draw(diamond,216,140-moveUpHeight,48,40);
        // Shows the cached balance rather than a live read, so the number changes only when
        // diamondAmount is refreshed.
        black_font.draw(batch,String.valueOf(diamondAmount)+Cons.menuShopText1,300,170-moveUpHeight);
        black_font.draw(batch,Cons.SERVER_NUM,120,135-moveUpHeight);
    }


    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
        // parent is null when the group is removed, so the refresh runs only when the shop is
        // added again, and the reopened shop shows any balance change made in between.
        if(parent != null){
            diamondAmount = Game.setting.getDiamondAmount();
        }
    }

    /**
     * 支付接口的方法，支付成功
     * @param paycode
     */
    @Override
    public void doPaySuccess(int paycode) {
        WinPayResult.getInstance().doPaySuccess(paycode);
        // The balance is reread after the shared handler runs, so any change it makes to the
        // stored amount appears in the footer.
        diamondAmount = Game.setting.getDiamondAmount();
    }

    /**
     * 支付接口的方法，支付失败
     * @param paycode
     */
    @Override
    public void doPayFalse(int paycode) {

        // Failure is only forwarded; the dialog stays open and the cached balance is unchanged.
        WinPayResult.getInstance().doPayFalse(paycode);
    }

    /**
     * 支付接口的方法，支付取消
     * @param paycode
     */
    @Override
    public void doPayCancel(int paycode) {

        // Cancel is handled the same way as failure: forwarded, with no change to the dialog or
        // the balance.
        WinPayResult.getInstance().doPayCancel(paycode);
    }


}
