/*
 * Robolectric tests of the pay layer in a launched game. They cover the free grant and pay window
 * each Um_Number picks, the spending limit, the loading screen and daily sign-in, shop grants and
 * the lucky draw dialog. Each test compares diamond and prop amounts in Game.setting before and
 * after a step. Taps made before Billing.markPaid for a code grant nothing; taps after it grant
 * the pack.
 */
package com.dorvitia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitia.mypay.MymmPay;
import com.dorvitia.mypay.RecordOpreate;
import com.dorvitia.mypay.WinPayResult;
import com.yg.xmxx.Game;
import com.yg.xmxx.game.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import billing.Billing;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class PayLayerTest {

    /**
     * Launches the game with the channel type and Um_Number that the setup step puts on MymmPay.
     */
    private static GameHost launch(final String clType, final String umNumber) {
        return GameHost.launch(() -> {
            MymmPay.getInstance().clType = clType;
            MymmPay.getInstance().Um_Number = umNumber;
        });
    }

    /**
     * Sends only an ACTION_DOWN at view coordinates; the views under test act on the down event
     * alone.
     */
    private static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** The lucky draw, opened on a display of the given size. */
    private static DialogXYCJ openLuckyDraw(String qualifiers) {
        GameHost host = launch("0", "3");
        // The qualifiers are set before the dialog is built, so its layout uses that screen size;
        // idling then runs pending main-thread work.
        RuntimeEnvironment.setQualifiers(qualifiers);
        DialogXYCJ draw = new DialogXYCJ(host.activity);
        draw.pay();
        GameHost.idle();
        return draw;
    }

    private static DialogPay lastWindow() {
        // The newest entry of dpv; the list must not be empty.
        return MymmPay.getInstance().dpv.get(MymmPay.getInstance().dpv.size() - 1);
    }

    @Test
    public void freeGrantToastsAndItsPayWindowChargesThroughBilling() {
        int windows = MymmPay.getInstance().dpv.size();
        launch("0", "2");
        // Um_Number 2 adds a free 50 diamonds to the starting 20 and opens a window for rmb30
        // (code 12) at bit index 6; a tap while it is unpaid leaves 70.
        assertEquals(20 + 50, Game.setting.getDiamondAmount());
        assertEquals("恭喜免费领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(windows + 1, MymmPay.getInstance().dpv.size());
        DialogPay window = lastWindow();
        assertTrue(window.isShowing());
        assertEquals(WinPayResult.getInstance().rmb30, window.paycode);
        assertEquals(6, window.payBitIndex);

        touch(window.payWindowView, window.width / 2f, window.height / 2f);
        assertEquals(70, Game.setting.getDiamondAmount());

        Billing.markPaid(WinPayResult.getInstance().rmb30);
        touch(window.payWindowView, window.width / 2f, window.height / 2f);
        // Once paid, code 12 grants coin[11] = 300 and adds money[11] = 30 to a total that started
        // at "0", saved as the float text "30.0".
        assertEquals(70 + 300, Game.setting.getDiamondAmount());
        assertEquals("30.0", RecordOpreate.getInstance().getData(RecordOpreate.totalMoney));
    }

    @Test
    public void eachUmNumberGrantsAndOpensItsOwnWindow() {
        // Each row holds Um_Number, free diamonds, the expected window code and its bit index; a
        // null code means no window opens, and diamonds are reset to 20 between rows.
        Object[][] cases = { { "0", 0, null, 0 }, { "3", 50, WinPayResult.getInstance().rmb20, 5 },
                { "4", 0, WinPayResult.getInstance().rmb20, 2 }, { "5", 150, WinPayResult.getInstance().rmb30, 3 } };
        for (Object[] c : cases) {
            int windows = MymmPay.getInstance().dpv.size();
            launch("0", (String) c[0]);
            assertEquals("Um_Number " + c[0], 20 + (Integer) c[1], Game.setting.getDiamondAmount());
            Game.setting.setDiamondAmount(20);
            if (c[2] == null) {
                assertEquals(windows, MymmPay.getInstance().dpv.size());
            } else {
                assertEquals(c[2], lastWindow().paycode);
                assertEquals(c[3], lastWindow().payBitIndex);
            }
        }
    }

    @Test
    public void umNumberThreeWindowChargesOnlyFromItsButton() {
        launch("0", "3");
        DialogPay window = lastWindow();
        Billing.markPaid(window.paycode);
        long diamonds = Game.setting.getDiamondAmount();

        // A touch just above and to the left of buttonRect charges nothing; one at its centre
        // grants the 200 diamonds of code 11.
        touch(window.payWindowView, window.buttonRect.left - 1, window.buttonRect.top - 1);
        assertEquals(diamonds, Game.setting.getDiamondAmount());
        touch(window.payWindowView, window.buttonRect.centerX(), window.buttonRect.centerY());
        assertEquals(diamonds + 200, Game.setting.getDiamondAmount());
    }

    @Test
    public void spendingLimitStopsFreeGrantsAndWindows() {
        int windows = MymmPay.getInstance().dpv.size();
        // The amount already spent equals limitMoney 10, so neither Um_Number 5's free 150 nor its
        // window appears.
        GameHost.launch(() -> {
            MymmPay.getInstance().Um_Number = "5";
            MymmPay.getInstance().limitMoney = 10;
            RecordOpreate.getInstance().saveData(RecordOpreate.totalMoney, "10");
        });
        assertEquals(20, Game.setting.getDiamondAmount());
        assertEquals(windows, MymmPay.getInstance().dpv.size());
    }

    @Test
    public void loadingScreenThenMenuAndFirstDailySignIn() throws InterruptedException {
        GameHost host = launch("1", "3");
        // With clType 1 the loading screen comes first, and a tap on it grants nothing.
        assertTrue(host.stage().getActors().contains(Menu.load, true));
        host.tap(240, 400);
        assertEquals(20, Game.setting.getDiamondAmount());

        // After the wait the loading screen is still on stage until frames are rendered; up to 50
        // frames, 100 ms apart, run until it has no parent.
        Thread.sleep(5500);
        assertTrue(host.stage().getActors().contains(Menu.load, true));
        for (int i = 0; i < 50 && Menu.load.getParent() != null; i++) {
            host.frame();
            Thread.sleep(100);
        }
        assertNull(Menu.load.getParent());
        // Leaving it raises the sign-in count to 1, which is day (1 - 1) % 7 = 0 and its 5
        // diamonds.
        assertEquals("1", RecordOpreate.getInstance().getData(RecordOpreate.getInstance().hasSignDate));
        assertTrue(host.stage().getActors().contains(Menu.button, true));
        assertEquals(20 + 5, Game.setting.getDiamondAmount());
    }

    @Test
    public void signInRewardFollowsTheDayOfTheWeek() {
        GameHost.launch();
        RecordOpreate record = RecordOpreate.getInstance();
        // A count of 3 is day (3 - 1) % 7 = 2, which gives 8 chanzi.
        record.saveData(record.hasSignDate, "3");
        MymmPay.getInstance().winSignDate();
        assertEquals(8, Game.setting.getChanziAmount());

        record.saveData(record.hasSignDate, "7");
        // A count of 7 is day 6: chanzi rise by 10 to 18, and paint, xuanzhuan and diamonds reach
        // 10, 10 and 120.
        MymmPay.getInstance().winSignDate();
        assertEquals(18, Game.setting.getChanziAmount());
        assertEquals(10, Game.setting.getPaintAmount());
        assertEquals(10, Game.setting.getXuanzhuanAmount());
        assertEquals(120, Game.setting.getDiamondAmount());

        record.saveData(record.hasSignDate, "8");
        // A count of 8 wraps to day (8 - 1) % 7 = 0 and adds the same 5 diamonds as a first
        // sign-in.
        MymmPay.getInstance().winSignDate();
        assertEquals(125, Game.setting.getDiamondAmount());
    }

    @Test
    public void everyShopPackGrantsWhatTheShopShowsAndTheGiftTen() {
        GameHost.launch();
        WinPayResult pay = WinPayResult.getInstance();
        for (int i = 0; i < pay.shopItemNum; i++) {
            long before = Game.setting.getDiamondAmount();
            // Shop item i's code grants mai[i] + song[i]; for item 0 that is 10 + 5 = 15, which
            // matches coin[0]. The xinshou code then grants 10.
            pay.doPaySuccess(Integer.parseInt(pay.shopCode[i]));
            assertEquals(pay.mai[i] + pay.song[i], Game.setting.getDiamondAmount() - before);
        }
        long before = Game.setting.getDiamondAmount();
        pay.doPaySuccess(Integer.parseInt(WinPayResult.xinshou));
        assertEquals(10, Game.setting.getDiamondAmount() - before);
    }

    @Test
    public void luckyDrawButtonsStandAtTheirDesignPlaceOnATallerScreen() {
        DialogXYCJ draw = openLuckyDraw("w480dp-h960dp");

        // On a 480 x 960 screen the buttons sit at (90, 720) and (280, 720), each the size of its
        // bitmap.
        assertEquals(new RectF(90, 720, 90 + draw.button1.getWidth(), 720 + draw.button1.getHeight()), draw.button1Rect);
        assertEquals(new RectF(280, 720, 280 + draw.button2.getWidth(), 720 + draw.button2.getHeight()), draw.button2Rect);
    }

    @Test
    public void luckyDrawTurnsPickedCardThenAllAndBuysThePrize() {
        DialogXYCJ draw = openLuckyDraw("w480dp-h800dp");
        // Touches go to the dialog's content view, and drawing it onto an offscreen canvas
        // advances the card animation.
        View view = ((ViewGroup) draw.findViewById(android.R.id.content)).getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(draw.width, draw.height, Bitmap.Config.ARGB_8888));

        // Tapping card 2 sets kpstate 1 and fpindex 2; up to 1000 draws then run until kpstate
        // reaches 5.
        touch(view, draw.item[2].centerX(), draw.item[2].centerY());
        assertEquals(1, draw.kpstate);
        assertEquals(2, draw.fpindex);
        for (int i = 0; i < 1000 && draw.kpstate != 5; i++) {
            view.draw(canvas);
        }
        assertEquals(5, draw.kpstate);

        long diamonds = Game.setting.getDiamondAmount();
        touch(view, draw.button1Rect.centerX(), draw.button1Rect.centerY());
        assertEquals(diamonds, Game.setting.getDiamondAmount());

        Billing.markPaid(WinPayResult.getInstance().rmb20);
        touch(view, draw.button1Rect.centerX(), draw.button1Rect.centerY());
        // Once rmb20 is paid, button1 grants 200 diamonds plus card 2's prize from prizeOrder: 10
        // diamonds for prize 0, one chanzi for 1, three xuanzhuan for 2, and 50 diamonds for 3.
        int[] prizeDiamonds = { 10, 0, 0, 50 };
        int prize = draw.prizeOrder[2];
        assertEquals(diamonds + 200 + prizeDiamonds[prize], Game.setting.getDiamondAmount());
        assertEquals(prize == 1 ? 1 : 0, Game.setting.getChanziAmount());
        assertEquals(prize == 2 ? 3 : 0, Game.setting.getXuanzhuanAmount());
    }
}
