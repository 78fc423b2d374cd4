package com.yg.xmxx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yg.xmxx.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameHost;

/** The board's rules. */
@RunWith(RobolectricTestRunner.class)
public class PopStarWorldTest {
    private static final String EMPTY = "----------";

    @Test
    public void groupFollowsSameColourNeighboursButNotDiagonals() {
        GameHost host = Play.newGame();
        Play.board("---0", "0001", "0101", "0102");

        Play.tapCell(host, 0, 0);

        assertEquals(5 * 7 * 7, Play.score());
        assertEquals("11--------" + "2110------", Play.saved().substring(0, 20));
        assertTrue(PopStar.starWorld.starsAlive());
    }

    @Test
    public void starsFallEmptyColumnsCloseAndNoGroupLeftEndsWithBonus() {
        GameHost host = Play.newGame();
        Play.board("-1", "42", "443");

        Play.tapCell(host, 0, 0);

        assertEquals("21--------" + "3---------" + EMPTY, Play.saved().substring(0, 30));
        assertFalse(PopStar.starWorld.starsAlive());
        assertEquals(45 + 2000 - 3 * 3 * 20, Play.score());
    }

    @Test
    public void bombClearsOnlyCellsOnTheBoardAndUsesStockBeforeDiamonds() {
        GameHost host = Play.newGame();
        String[] rows = Play.checkerboard();
        rows[9] = "1010111010";
        Play.board(rows);
        Game.setting.setChanzi(1);
        PopStar.prop.reset();

        Play.tap(host, Play.BOMB);
        Play.tapCell(host, 9, 9);
        assertEquals(96, Play.saved().replace("-", "").length());
        assertEquals("--", Play.saved().substring(98));
        assertEquals(0, Game.setting.getChanziAmount());
        assertEquals(20, Game.setting.getDiamondAmount());
        assertEquals(PopStarProp.prop_normal, PopStar.prop.getPropType());

        Play.tap(host, Play.BOMB);
        Play.tapCell(host, 0, 5);
        assertEquals(90, Play.saved().replace("-", "").length());
        assertEquals(15, Game.setting.getDiamondAmount());
        assertEquals(0, Play.score());
    }

    @Test
    public void paintChooserBackCancelsWithoutSpending() {
        GameHost host = Play.newGame();
        Play.board(Play.checkerboard());
        String before = Play.saved();

        Play.tap(host, Play.PAINT);
        Play.tapCell(host, 0, 0);
        host.tap(5 + 4 * 49 + 24, 90);

        assertEquals(before, Play.saved());
        assertEquals(20, Game.setting.getDiamondAmount());
        assertNull(((PopStarWorld.PaintChooser) Play.field(PopStar.starWorld, "chooser")).getParent());
    }

    @Test
    public void saveAndLoadKeepEmptyCellsAndColours() {
        Play.newGame();
        Play.board("1-", "23", "404");
        String saved = Play.saved();
        assertTrue(Game.setting.starGridAlive());

        PopStar.starWorld.reset();
        assertFalse(PopStar.starWorld.starsAlive());
        PopStar.starWorld.loadSaveData();

        assertEquals(saved, Play.saved());
        assertEquals("421-------" + "03--------" + "4---------", saved.substring(0, 30));
    }

    @Test
    public void spendingUsesEachPropsOwnStockThenFiveDiamonds() {
        Play.newGame();
        Game.setting.setChanzi(2);
        Game.setting.setPaint(3);
        Game.setting.setXuanzhuan(4);

        PopStar.prop.spendpaint();
        PopStar.prop.spendchanzi();
        PopStar.prop.spendxuanzhuan();
        assertEquals(2, Game.setting.getPaintAmount());
        assertEquals(1, Game.setting.getChanziAmount());
        assertEquals(3, Game.setting.getXuanzhuanAmount());
        assertEquals(20, Game.setting.getDiamondAmount());

        Game.setting.setPaint(0);
        PopStar.prop.spendpaint();
        assertEquals(15, Game.setting.getDiamondAmount());
        assertEquals(1, Game.setting.getChanziAmount());
    }
}
