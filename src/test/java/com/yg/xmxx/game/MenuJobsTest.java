package com.yg.xmxx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dorvitia.mypay.MymmPay;
import com.dorvitia.tool.DialogPay;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    @Test
    public void helpOpensAndCloses() {
        GameHost host = GameHost.launch();
        Play.tap(host, Play.HELP);
        assertNotNull(Menu.help.getParent());
        host.tap(344, 714);
        assertNull(Menu.help.getParent());
    }

    @Test
    public void soundSwitchStopsAndRestartsMusicAndSurvivesRestart() {
        GameHost host = GameHost.launch();
        Play.tap(host, Play.SOUND);
        assertFalse(Game.assets.music_bgm.isPlaying());
        assertFalse(Game.setting.isPlayerEnabled());

        Play.tap(host, Play.SOUND);
        assertTrue(Game.assets.music_bgm.isPlaying());

        Play.tap(host, Play.SOUND);
        GameHost.launch();
        assertFalse(Game.setting.isPlayerEnabled());
        assertFalse(Game.assets.music_bgm.isPlaying());
    }

    @Test
    public void redeemCodeShowsFieldAndClaimToastsTypedText() {
        GameHost host = GameHost.launch();
        Play.tap(host, Play.CDKEY);
        assertNotNull(Menu.cdkey.getParent());
        assertEquals(View.VISIBLE, AndroidLauncher.cdkeyInput.getVisibility());

        ((EditText) AndroidLauncher.cdkeyInput.getChildAt(0)).setText("ABC123");
        host.tap(240, 335);

        assertEquals(Cons.text_2 + "ABC123", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, AndroidLauncher.cdkeyInput.getVisibility());
        assertNull(Menu.cdkey.getParent());
    }

    @Test
    public void giftBoxPaysWhenDueStartsNextCountAndSurvivesRestart() {
        GameHost host = GameHost.launch();
        Game game = (Game) host.activity.getApplicationListener();
        Play.tap(host, Play.BOX);
        assertEquals(20, Game.setting.getDiamondAmount());

        game.stat = 0;
        host.frame();
        Play.tap(host, Play.BOX);
        assertEquals(30, Game.setting.getDiamondAmount());
        assertEquals(1, Game.index);
        assertEquals(60, Game.currentLeftTime);

        Play.tap(host, Play.BOX);
        assertEquals(30, Game.setting.getDiamondAmount());
        game.stat = 0;
        host.frame();
        assertEquals(59, Game.currentLeftTime);

        host.back();
        GameHost.launch();
        assertEquals(1, Game.index);
        assertEquals(59, Game.currentLeftTime);
    }

    @Test
    public void backClosesDialogElseShowsExitWindowWhoseCloseEndsTheApp() {
        GameHost host = GameHost.launch();
        Game.screen.setScreen(null);
        host.back();
        Menu.showScreen();
        host.frame();
        Play.tap(host, Play.HELP);
        host.back();
        assertNull(Menu.help.getParent());
        int windows = MymmPay.getInstance().dpv.size();

        host.back();
        assertEquals(windows + 1, MymmPay.getInstance().dpv.size());
        DialogPay exit = MymmPay.getInstance().dpv.get(windows);
        assertTrue(exit.isShowing());
        assertEquals(10, exit.payBitIndex);

        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            exit.payWindowView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, exit.width - 2, 2, 0));
            fail("the app did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertFalse(exit.isShowing());
        assertTrue(host.activity.isFinishing());
    }
}
