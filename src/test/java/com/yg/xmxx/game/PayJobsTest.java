package com.yg.xmxx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dorvitia.mypay.RecordOpreate;
import com.dorvitia.mypay.WinPayResult;
import com.yg.xmxx.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.Billing;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    private static final float[] SHOP_ITEM_0 = { 377, 586 }, CLAIM = { 240, 255 };

    @Test
    public void shopBuyGrantsNothingUnpaidAndThePackWhenPaid() {
        GameHost host = GameHost.launch();
        Play.tap(host, Play.SHOP);
        assertNotNull(Menu.shop.getParent());

        Play.tap(host, SHOP_ITEM_0);
        assertEquals(20, Game.setting.getDiamondAmount());

        Billing.markPaid(WinPayResult.getInstance().shopCode[0]);
        Play.tap(host, SHOP_ITEM_0);
        assertEquals(20 + 10 + 5, Game.setting.getDiamondAmount());
        assertEquals(35L, Play.field(Menu.shop, "diamondAmount"));
        assertEquals("2.0", RecordOpreate.getInstance().getData(RecordOpreate.totalMoney));

        host.tap(344, 714);
        assertNull(Menu.shop.getParent());
    }

    @Test
    public void offerDialogBuysThroughBilling() {
        GameHost host = Play.newGame();
        Game.setting.setDiamondAmount(0);
        PopStar.prop.reset();
        Play.tap(host, Play.BOMB);
        assertNotNull(PopStar.youhun.getParent());

        Play.tap(host, CLAIM);
        assertNotNull(PopStar.youhun.getParent());
        assertEquals(0, Game.setting.getDiamondAmount());

        Billing.markPaid(WinPayResult.getInstance().tehui);
        Play.tap(host, CLAIM);
        assertNull(PopStar.youhun.getParent());
        assertEquals(150, Game.setting.getDiamondAmount());
        assertEquals(150, PopStar.prop.diamondAmount);
    }

    @Test
    public void paidNewPlayerGiftHidesTheGiftIconForGood() {
        GameHost host = GameHost.launch();
        Play.tap(host, Play.PRESENT);
        assertNotNull(Menu.present.getParent());

        Play.tap(host, CLAIM);
        assertNotNull(Menu.present.getParent());
        assertEquals(9, Menu.button.getChildren().size);

        Billing.markPaid(WinPayResult.xinshou);
        Play.tap(host, CLAIM);
        assertNull(Menu.present.getParent());
        assertEquals(30, Game.setting.getDiamondAmount());
        assertEquals(8, Menu.button.getChildren().size);

        GameHost.launch();
        assertFalse(Game.setting.showPresent());
        assertEquals(8, Menu.button.getChildren().size);
    }
}
