package com.yg.xmxx.game;

import com.yg.xmxx.Game;

import java.lang.reflect.Field;

import host.GameHost;

/**
 * Test helpers: the menu's buttons, the board's cells and what the score holds.
 */
final class Play {
    static final float[] START = { 240, 435 }, CONTINUE = { 240, 335 }, SHOP = { 240, 235 }, HELP = { 62, 62 },
            SOUND = { 62, 132 }, CDKEY = { 418, 63 }, PRESENT = { 422, 487 }, BOX = { 70, 480 };
    static final float[] BOMB = { 315, 614 }, PAINT = { 378, 614 }, RAINBOW = { 441, 614 }, PAUSE = { 56, 614 };

    private Play() {
    }

    static void tap(GameHost host, float[] at) {
        host.tap(at[0], at[1]);
    }

    /** A new game from the menu, played until its first board stands. */
    static GameHost newGame() {
        GameHost host = GameHost.launch();
        tap(host, START);
        host.act(3);
        return host;
    }

    static void tapCell(GameHost host, int x, int y) {
        host.tap(x * 48 + 24, y * 48 + 24);
    }

    /**
     * Puts a board in play through the program's own load; rows run top (y = 9) to bottom, a
     * colour digit or '-' for an empty cell. Fewer than ten rows fill the bottom.
     */
    static void board(String... rows) {
        char[] data = new char[100];
        java.util.Arrays.fill(data, '-');
        for (int r = 0; r < rows.length; r++) {
            int y = rows.length - 1 - r;
            for (int x = 0; x < rows[r].length(); x++) {
                data[x * 10 + y] = rows[r].charAt(x);
            }
        }
        Game.setting.saveStarGrid(new String(data));
        PopStar.starWorld.loadSaveData();
    }

    /** A board with no group: colours alternate 0 and 1. */
    static String[] checkerboard() {
        String[] rows = new String[10];
        for (int r = 0; r < 10; r++) {
            rows[r] = r % 2 == 0 ? "0101010101" : "1010101010";
        }
        return rows;
    }

    /** The board as PopStarWorld saves it: column by column from the bottom. */
    static String saved() {
        PopStar.starWorld.saveData();
        return Game.setting.getSaveStarGrid();
    }

    static long score() {
        return (Long) field(PopStar.score, "score");
    }

    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
