package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.yg.xmxx.game.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsMainMenuWithFirstRunSettings() {
        GameHost host = GameHost.launch();

        assertTrue(Game.screen.screen instanceof Menu);
        assertTrue(host.stage().getActors().contains(Menu.bg, true));
        assertTrue(host.stage().getActors().contains(Menu.button, true));
        assertTrue(host.stage().getActors().contains(Menu.firework, true));
        assertEquals(9, Menu.button.getChildren().size);
        assertEquals(20, Game.setting.getDiamondAmount());
        assertTrue(Game.setting.isPlayerEnabled());
        assertTrue(Game.assets.music_bgm.isPlaying());
        assertEquals(View.GONE, AndroidLauncher.cdkeyInput.getVisibility());
        assertFalse(Game.screen.screen.getStage().getActors().contains(Menu.cdkey, true));
    }
}
