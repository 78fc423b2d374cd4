/*
 * A singleton game screen whose play-area parts sit in static fields so other classes can reach
 * them through PopStar. showScreen builds the instance once, switches Game.screen to it and
 * restarts it in the given mode; exit drops the instance so the next showScreen builds fresh
 * parts. The pause, over and youhun parts are created here but are not added as actors in the
 * constructor.
 */
package com.yg.xmxx.game;

import com.yg.xmxx.Game;
import com.yg.xmxx.GameScreen;

public class PopStar extends GameScreen.MultiScreen {
    public static PopStarBg bg;
    public static PopStarProp prop;
    public static PopStarScore score;
    public static PopStarFirework firework;
    public static PopStarWorld starWorld;
    public static PopStarPause pause;
    public static int Mode_NewGame = 0;
    public static int Mode_CtnuGame = 1;
    public static PopStarOver over;
    public static PopStarYouhun youhun;
    private static PopStar screen;

    public static void showScreen(int startMode) {
        if (screen == null) {
            screen = new PopStar();
        }
        Game.screen.setScreen(screen);
        screen.start(startMode);
    }

    public static void exit() {
        screen = null;
    }

    private PopStar() {
        //背景固定
        bg = new PopStarBg();
        //烟花特效
        firework = new PopStarFirework();
        //这里是星星网格空间
        starWorld = new PopStarWorld();
        //这里是道具
        prop = new PopStarProp();
        //这里是分数显示
        score = new PopStarScore();
        //暂停
        pause = new PopStarPause();
        //过关失败
        over = new PopStarOver();
        //游魂功能
        youhun = new PopStarYouhun();
        // The order of addActor sets draw order: the background first, fireworks behind the star
        // grid, then props and score on top.
        addActor(bg);
        addActor(firework);
        addActor(starWorld);
        addActor(prop);
        addActor(score);
    }

    //初始化
    public void start(int startMode) {
        // Every part is reset before either mode loads or starts anything.
        score.reset();
        starWorld.reset();
        prop.reset();
        if (startMode == Mode_NewGame) {
            Game.setting.saveLevel(0);
            score.start();
        } else if (startMode == Mode_CtnuGame) {
            // Continue mode starts fresh when the saved level is 0; otherwise it restores the grid
            // and score if a grid is alive, or restores the score and starts a new round.
            if (Game.setting.getSaveLevel() == 0) {
                score.start();
            } else {
                if (Game.setting.starGridAlive()) {
                    starWorld.loadSaveData();
                    score.loadSaveData();
                } else {
                    score.loadSaveData();
                    score.start();
                }

            }
        }
    }

    public void pause() {
        score.saveData();
        starWorld.saveData();
    }

    /**
     * Back toggles the pause dialog; attaching it pauses the game through PopStarPause.setParent,
     * and removing it resumes.
     */
    public void onBackPressed() {
        if (pause.getParent() == null) {
            addActor(pause);
        } else {
            pause.remove();
        }
    }

}
