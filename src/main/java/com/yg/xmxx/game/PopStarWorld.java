package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;

import java.util.ArrayList;
import java.util.List;

/**
 * The board: 10 x 10 cells of 48 px from (0,0), each holding a PopStarStar or nothing. It takes
 * the board's taps itself and applies the plain move or the selected prop.
 */
public class PopStarWorld extends Group {

	public static final int size = 10;

	/**
	 * A pool of 100 stars made once and reused for every board. At birth, stars[x * size + y]
	 * holds cell (x, y).
	 */
	private PopStarStar[] stars = new PopStarStar[size * size];
	/** grid[x][y]; null is an empty cell. */
	private PopStarStar[][] grid = new PopStarStar[size][size];
	private boolean alive = false;
	private PaintChooser chooser = new PaintChooser();

	public PopStarWorld() {
		// 10 cells of 48 px give a 480 x 480 board.
		setBounds(0, 0, size * 48, size * 48);
		for (int i = 0; i < stars.length; i++) {
			stars[i] = new PopStarStar();
			addActor(stars[i]);
		}
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Taps on the paint chooser's buttons have other targets, so they don't fall
				// through to the board.
				if (event.getTarget() == PopStarWorld.this || event.getTarget() instanceof PopStarStar) {
					tap((int) (x / 48), (int) (y / 48));
				}
			}
		});
	}

	private void tap(int x, int y) {
		// Taps outside the board, on an empty cell, or after the board has ended are ignored.
		if (!alive || x < 0 || x >= size || y < 0 || y >= size || grid[x][y] == null) {
			return;
		}
		switch (PopStar.prop.getPropType()) {
		case PopStarProp.prop_bomb:
			bomb(x, y);
			break;
		case PopStarProp.prop_paint:
			// The paint prop is spent only when a colour is picked.
			chooser.open(grid[x][y]);
			break;
		default:
			pop(x, y);
			break;
		}
	}

	/**
	 * Clears the tapped star's group of two or more; each star flies its score, 5, 15, 25 ...
	 */
	private void pop(int x, int y) {
		List<PopStarStar> group = findGroup(x, y);
		// A lone star doesn't pop, and nothing is scored.
		if (group.size() < 2) {
			return;
		}
		for (int i = 0; i < group.size(); i++) {
			PopStarStar star = group.get(i);
			star.showHeart();
			// The tapped star is first and shows score 1.
			star.showScore(i + 1);
			takeOff(star);
		}
		Game.player.playSound(Game.assets.sound_pop);
		PopStar.score.updateScore(group.size());
		PopStar.score.showPrompt();
		// takeOff has already emptied the cells, and settle compacts around them.
		settle();
	}

	private void bomb(int x, int y) {
		PopStar.prop.spendchanzi();
		// The 3 x 3 block is clipped at the edges. For example, a corner tap at (0,0) clears at
		// most 4 cells.
		for (int i = Math.max(0, x - 1); i <= Math.min(size - 1, x + 1); i++) {
			for (int j = Math.max(0, y - 1); j <= Math.min(size - 1, y + 1); j++) {
				if (grid[i][j] != null) {
					takeOff(grid[i][j]);
				}
			}
		}
		Game.player.playSound(Game.assets.sound_propbomb);
		// The prop returns to normal before settle, which may end the board.
		toNormal();
		settle();
	}

	private void paint(PopStarStar star, int color) {
		star.setStarColor(color);
		PopStar.prop.spendpaint();
		Game.player.playSound(Game.assets.sound_proppaint);
		toNormal();
		// Painting moves no star, so only the end check is needed.
		checkEnd();
	}

	/**
	 * Every star left takes a random colour.
	 */
	public void rainbowClearStars() {
		PopStar.prop.spendxuanzhuan();
		for (PopStarStar star : stars) {
			// A star that was taken off is no longer in the cell its coordinates name, so only
			// live stars are recoloured.
			if (grid[star.getGridX()][star.getGridY()] == star) {
				// The colours are 0..4 inclusive, matching the chooser's five textures.
				star.setStarColor(MathUtils.random(0, 4));
			}
		}
		Game.player.playSound(Game.assets.sound_proprainbow);
		toNormal();
		checkEnd();
	}

	private void toNormal() {
		PopStar.prop.setPropTypeToNormal();
		PopStar.prop.fadePrompt();
		chooser.remove();
	}

	private void takeOff(PopStarStar star) {
		// The cell empties at once. The star hides 0.1 s later, so its heart and score can show.
		grid[star.getGridX()][star.getGridY()] = null;
		star.addAction(Actions.sequence(Actions.delay(0.1f), Actions.visible(false)));
	}

	/**
	 * The 4-connected stars of the colour of (x, y), the tapped one first.
	 */
	private List<PopStarStar> findGroup(int x, int y) {
		List<PopStarStar> group = new ArrayList<PopStarStar>();
		int color = grid[x][y].getStarColor();
		boolean[][] seen = new boolean[size][size];
		// Each cell is marked when it is added, so every star enters once. The list doubles as the
		// queue.
		seen[x][y] = true;
		group.add(grid[x][y]);
		for (int i = 0; i < group.size(); i++) {
			PopStarStar star = group.get(i);
			int[][] next = { { star.getGridX() - 1, star.getGridY() }, { star.getGridX() + 1, star.getGridY() },
					{ star.getGridX(), star.getGridY() - 1 }, { star.getGridX(), star.getGridY() + 1 } };
			for (int[] cell : next) {
				if (cell[0] >= 0 && cell[0] < size && cell[1] >= 0 && cell[1] < size && !seen[cell[0]][cell[1]]
						&& grid[cell[0]][cell[1]] != null && grid[cell[0]][cell[1]].getStarColor() == color) {
					seen[cell[0]][cell[1]] = true;
					group.add(grid[cell[0]][cell[1]]);
				}
			}
		}
		return group;
	}

	/**
	 * Stars fall into the gaps below them, then empty columns close to the left.
	 */
	private void settle() {
		// column never passes x and row never passes y, so a star only moves into a cell already
		// emptied or its own.
		int column = 0;
		for (int x = 0; x < size; x++) {
			int row = 0;
			for (int y = 0; y < size; y++) {
				PopStarStar star = grid[x][y];
				if (star != null) {
					// The cell is cleared before the write, so a star that stays in place is put
					// back.
					grid[x][y] = null;
					grid[column][row] = star;
					star.setGridX(column);
					star.setGridY(row);
					star.addAction(Actions.moveTo(column * 48, row * 48, 0.2f));
					row++;
				}
			}
			// An empty column doesn't advance column, so the columns to its right shift left.
			if (row > 0) {
				column++;
			}
		}
		checkEnd();
	}

	/**
	 * With no group of two or more left, the board is over and the leftover stars count.
	 */
	private void checkEnd() {
		int left = 0;
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				if (grid[x][y] != null) {
					left++;
					// Checking only right and up is enough, since every adjacent pair is reached
					// from its left or lower member.
					if ((x + 1 < size && grid[x + 1][y] != null && grid[x + 1][y].getStarColor() == grid[x][y].getStarColor())
							|| (y + 1 < size && grid[x][y + 1] != null && grid[x][y + 1].getStarColor() == grid[x][y].getStarColor())) {
						return;
					}
				}
			}
		}
		// The scan returns early when a pair is found, so left is a full count whenever the board
		// ends.
		alive = false;
		PopStar.score.showSurplus(left);
	}

	/**
	 * A new full board; a level starts here, so its level and starting score are recorded.
	 */
	public void birthGridStar() {
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				// For example, (2,3) takes stars[23].
				grid[x][y] = stars[x * size + y];
				grid[x][y].rebirth(x, y);
			}
		}
		alive = true;
		Game.player.playSound(Game.assets.sound_landing);
		PopStar.score.nextLevelComplete();
	}

	public boolean starsAlive() {
		return alive;
	}

	/**
	 * Takes the remaining stars off, then the score moves on to the next level or the end.
	 */
	public void clearAll() {
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				if (grid[x][y] != null) {
					takeOff(grid[x][y]);
				}
			}
		}
		// The cells are emptied without settle, and the board is over.
		alive = false;
		PopStar.score.nextLevel();
	}

	public void reset() {
		for (PopStarStar star : stars) {
			star.reset();
			star.setVisible(false);
		}
		// A fresh grid drops every cell reference, and all stars are reset and hidden.
		grid = new PopStarStar[size][size];
		alive = false;
		chooser.remove();
	}

	/**
	 * The board as 100 characters, column by column: a colour digit or '-' for an empty cell.
	 */
	public void saveData() {
		StringBuilder data = new StringBuilder();
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				// Colours 0..4 fit one character each. Cell (x, y) is character x * 10 + y.
				data.append(grid[x][y] == null ? '-' : (char) ('0' + grid[x][y].getStarColor()));
			}
		}
		Game.setting.saveStarGrid(data.toString());
		Game.setting.setStarGridAlive(starsAlive());
	}

	public void loadSaveData() {
		String data = Game.setting.getSaveStarGrid();
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				// The saved string must hold at least 100 characters, or charAt throws.
				char c = data.charAt(x * size + y);
				grid[x][y] = null;
				if (c != '-') {
					grid[x][y] = stars[x * size + y];
					grid[x][y].rebirth(x, y);
					// The saved colour is set after rebirth, so it is the one that stays.
					grid[x][y].setStarColor(c - '0');
				}
			}
		}
		alive = true;
	}

	/**
	 * The paint prop's colour choice, shown above the tapped star: the other four colours and a
	 * back button that closes it.
	 */
	class PaintChooser extends Group {
		private PopStarStar star;
		private Texture bg = Game.assets.prop_paint_bg;
		private Texture arrow = Game.assets.prop_paint_arrow;
		private float arrowX;

		PaintChooser() {
			// The height of 72 is the 60 px background plus the 12 px arrow under it.
			setSize(250, 72);
		}

		void open(PopStarStar star) {
			this.star = star;
			clearChildren();
			Texture[] colors = { Game.assets.star_blue, Game.assets.star_green, Game.assets.star_purple,
					Game.assets.star_red, Game.assets.star_yellow };
			int at = 0;
			for (int c = 0; c < colors.length; c++) {
				if (c != star.getStarColor()) {
					// The four colours sit at 5, 54, 103 and 152, and the back button at 201,
					// which ends at 249 inside the 250 width.
					addButton(colors[c], 5 + at++ * 49, c);
				}
			}
			addButton(Game.assets.prop_paint_back, 5 + at * 49, -1);
			// The chooser is centred on the star, clamped to 0..230. For example, column 0 gives
			// -101, which becomes 0.
			float x = MathUtils.clamp(star.getGridX() * 48 + 24 - 125, 0, size * 48 - 250);
			// The chooser goes above the star, or below it in the top two rows. For example, row 8
			// gives 384, since above would end at 552, past 480.
			float y = star.getGridY() < size - 2 ? star.getGridY() * 48 + 48 : star.getGridY() * 48 - 72;
			setPosition(x, y);
			// Centres the 24 px arrow on the star, relative to the chooser's left edge.
			arrowX = star.getGridX() * 48 + 12 - x;
			// Added last, the chooser draws over the stars. Opening it again moves it rather than
			// adding a copy.
			PopStarWorld.this.addActor(this);
		}

		private void addButton(Texture texture, float x, final int color) {
			TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(texture));
			Button button = new Button(drawable, drawable);
			button.setBounds(x, 18, 48, 48);
			button.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The chooser closes first. The back button, with color -1, only closes it.
					remove();
					if (color >= 0) {
						paint(star, color);
					}
				}
			});
			addActor(button);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// The background starts 12 px up, leaving room for the arrow beneath.
			batch.draw(bg, getX(), getY() + 12, 250, 60);
			batch.draw(arrow, getX() + arrowX, getY(), 24, 12);
			super.draw(batch, parentAlpha);
		}
	}
}
