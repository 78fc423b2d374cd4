package com.yg.xmxx;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameHost;

/**
 * The README's start: launches the game under Robolectric and prints what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() {
        GameHost host = GameHost.launch();
        host.act(1);
        System.out.println("screen: " + Game.screen.screen.getClass().getName());
        for (Actor actor : host.stage().getActors()) {
            System.out.println("  actor: " + actor.getClass().getName());
        }
        System.out.println("diamonds: " + Game.setting.getDiamondAmount());
        System.out.println("sound on: " + Game.setting.isPlayerEnabled());
    }
}
