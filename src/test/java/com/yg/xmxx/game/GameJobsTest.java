package com.yg.xmxx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yg.xmxx.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    @Test
    public void newGameStartsLevelOneWithFullBoard() {
        GameHost host = Play.newGame();

        assertTrue(Game.screen.screen instanceof PopStar);
        assertEquals(1, Game.setting.getSaveLevel());
        assertEquals(1000L, Play.field(PopStar.score, "target"));
        assertTrue(PopStar.starWorld.starsAlive());
        assertFalse(Play.saved().contains("-"));
        assertEquals(100, Play.saved().length());
    }

    @Test
    public void tapClearsGroupScoresAndFallsWhileLoneStarDoesNothing() {
        GameHost host = Play.newGame();
        String[] rows = Play.checkerboard();
        rows[9] = "2210101010";
        rows[8] = "2101010101";
        Play.board(rows);

        Play.tapCell(host, 3, 0);
        assertEquals(0, Play.score());

        Play.tapCell(host, 0, 0);
        assertEquals(5 * 3 * 3, Play.score());
        java.util.List<String> flying = new java.util.ArrayList<String>();
        for (com.badlogic.gdx.scenes.scene2d.Actor actor : PopStar.starWorld.getChildren()) {
            if (actor.getClass().getSimpleName().equals("Score")) {
                flying.add((String) Play.field(actor, "score"));
            }
        }
        assertEquals(java.util.Arrays.asList("5", "15", "25"), flying);
        String saved = Play.saved();
        assertEquals("10101010--", saved.substring(0, 10));
        assertEquals("101010101-", saved.substring(10, 20));
    }

    @Test
    public void bigGroupShowsComboPromptAndFireworks() {
        GameHost host = Play.newGame();
        String[] rows = Play.checkerboard();
        rows[9] = "2222201010";
        Play.board(rows);

        Play.tapCell(host, 0, 0);

        assertEquals(5 * 25, Play.score());
        assertNotNull(((PopStarScore.Prompt) Play.field(PopStar.score, "prompt")).getParent());
        assertTrue((Integer) Play.field(PopStar.firework, "waitShowSum") >= 5);
    }

    @Test
    public void clearedBoardPassesLevelOne() {
        GameHost host = Play.newGame();
        Play.board("0000000000", "0000000000", "0000000000", "0000000000", "0000000000", "0000000000", "0000000000",
                "0000000000", "0000000000", "0000000000");

        Play.tapCell(host, 5, 5);
        assertEquals(50000 + 2000, Play.score());
        host.act(6);

        assertEquals(2, Game.setting.getSaveLevel());
        assertEquals(2500L, Play.field(PopStar.score, "target"));
        assertTrue(PopStar.starWorld.starsAlive());
        assertNull(PopStar.over.getParent());
    }

    @Test
    public void shortOfTargetShowsGameOverAndSavesBest() {
        loseLevel(Play.newGame());

        assertEquals(20, Game.setting.getBestScore());
        assertEquals(0, Game.setting.getSaveLevel());
    }

    @Test
    public void continueRestoresBoardAndScoreSavedOnBackToMenu() {
        GameHost host = Play.newGame();
        String[] rows = Play.checkerboard();
        rows[9] = "2210101010";
        Play.board(rows);
        Play.tapCell(host, 0, 0);
        String board = Play.saved();

        host.back();
        assertNotNull(PopStar.pause.getParent());
        host.tap(147, 247);
        assertTrue(Game.screen.screen instanceof Menu);

        Play.tap(host, Play.CONTINUE);
        assertTrue(Game.screen.screen instanceof PopStar);
        assertEquals(board, Play.saved());
        assertEquals(20, Play.score());
        assertEquals(1, Game.setting.getSaveLevel());
        assertTrue(PopStar.starWorld.starsAlive());
    }

    @Test
    public void propsUseStockOrDiamondsAndOfferWhenShort() {
        GameHost host = Play.newGame();
        Play.board(Play.checkerboard());

        Play.tap(host, Play.BOMB);
        Play.tapCell(host, 5, 5);
        assertEquals(15, Game.setting.getDiamondAmount());
        assertEquals(91, Play.saved().replace("-", "").length());

        Game.setting.setPaint(1);
        PopStar.prop.reset();
        Play.tap(host, Play.PAINT);
        Play.tapCell(host, 0, 0);
        host.tap(78, 90);
        assertEquals('2', Play.saved().charAt(0));
        assertEquals(0, Game.setting.getPaintAmount());
        assertEquals(15, Game.setting.getDiamondAmount());

        String before = Play.saved();
        Play.tap(host, Play.RAINBOW);
        assertEquals(10, Game.setting.getDiamondAmount());
        assertFalse(before.equals(Play.saved()));
        assertEquals(PopStarProp.prop_normal, PopStar.prop.getPropType());

        Game.setting.setDiamondAmount(4);
        PopStar.prop.reset();
        Play.tap(host, Play.BOMB);
        assertNotNull(PopStar.youhun.getParent());
    }

    @Test
    public void pauseStopsGameAndMusicUntilResumed() {
        GameHost host = Play.newGame();

        Play.tap(host, Play.PAUSE);
        assertNotNull(PopStar.pause.getParent());
        assertFalse(Game.assets.music_bgm.isPlaying());

        host.tap(333, 247);
        assertNull(PopStar.pause.getParent());
        assertTrue(Game.assets.music_bgm.isPlaying());
    }

    @Test
    public void gameOverKeepSpendsFiftyDiamondsOrOffersAndCloseGoesToMenu() {
        GameHost host = Play.newGame();
        loseLevel(host);
        Game.setting.setDiamondAmount(60);

        host.tap(240, 198);
        assertNull(PopStar.over.getParent());
        assertEquals(10, Game.setting.getDiamondAmount());
        host.act(3);
        assertEquals(1, Game.setting.getSaveLevel());
        assertTrue(PopStar.starWorld.starsAlive());

        loseLevel(host);
        host.tap(240, 198);
        assertNotNull(PopStar.youhun.getParent());
        assertEquals(10, Game.setting.getDiamondAmount());

        PopStar.youhun.remove();
        host.tap(429, 494);
        assertTrue(Game.screen.screen instanceof Menu);
    }

    private static void loseLevel(GameHost host) {
        String[] rows = Play.checkerboard();
        rows[0] = "2201010101";
        Play.board(rows);
        Play.tapCell(host, 0, 9);
        host.act(6);
        assertNotNull(PopStar.over.getParent());
    }
}
