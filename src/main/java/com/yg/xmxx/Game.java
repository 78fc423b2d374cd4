/*
 * Runs the game loop. create builds the shared singletons, loads every asset and opens the menu.
 * render ticks a one-second countdown and then hands off to the current screen, and the other
 * callbacks forward to that screen. State is held in static fields so any class can reach it as
 * Game.x; extending Gdx likewise lets code write Game.input, Game.graphics and Game.gl.
 */
package com.yg.xmxx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.PopStar;

public class Game extends Gdx implements ApplicationListener {
    public static GameScreen screen;
    public static GamePlayer player;
    public static GameSetting setting;
    public static GameAssets assets;
    /**
     * Virtual resolution used by every screen's viewport.
     */
    public static final int width = 480;
    public static final int height = 800;
    public static long index;
    /**
     * Time in milliseconds of the last countdown tick, first set at the end of create.
     */
    public long stat;
    /**
     * Becomes true once the countdown has reached zero; while it is true the countdown stops.
     */
    public static boolean canTake = false;
    public static long[] presentTime = {0, 1 * 60, 5 * 60, 30 * 60, 60 * 60};//seconds
    /**
     * Coins for each present step, matched by position with presentTime.
     */
    public static long[] coin = {10, 20, 50, 100, 200};//金币数


    /**
     * Seconds left on the countdown, restored from settings in create.
     */
    public static long currentLeftTime = 0;

    public static void onBackPressed(){
        screen.onBackPressed();
    }

    public static boolean exist(Object object) {
        return object != null;
    }

    @Override
    public void create() {
        screen = GameScreen.create();
        player = GamePlayer.create();
        setting = GameSetting.create();
        assets = GameAssets.create();
        assets.loadAssets();
        Menu.showScreen();
        index = setting.getPresentIndex();
        currentLeftTime = setting.getCurrentLeftTime();
        stat = System.currentTimeMillis();
        System.out.println("index+-------------------+"+"+"+index);
        System.out.println("currentLeftTime+"+"+--------------+"+currentLeftTime);
    }

    @Override
    public void render() {
        // count down the present timer once per second
        if(System.currentTimeMillis() - stat >= 1*1000) {
            // The tick resets to the current time, not to stat plus 1000, so any time past a whole
            // second between frames is dropped rather than carried over.
            stat = System.currentTimeMillis();
            if(!canTake) {
                // Example: with 2 seconds left, ticks give 1, then 0, and the third tick sets
                // canTake, so reaching zero costs one extra tick.
                if (currentLeftTime > 0) {
                    currentLeftTime -= 1;
                } else {
                    canTake = true;
                }
            }
        }

        screen.render();
    }

    @Override
    public void pause() {
        screen.pause();
    }

    @Override
    public void resume() {
        screen.resume();
    }

    @Override
    public void resize(int width, int height) {
        screen.resize(width, height);
    }

    @Override
    public void dispose() {
        // Drops the shared references and tells the menu and game screens to exit.
        screen = null;
        player = null;
        setting = null;
        assets = null;
        Menu.exit();
        PopStar.exit();
    }

}
