/*
 * A single star tile on a 48-pixel grid: it stores a color index from 0 to 4 and a grid cell, and
 * draws the matching normal or heart texture. It can also send a small score label floating toward
 * the score display. rebirth gives it a random color and a cell and makes it visible, and reset
 * snaps it back to its cell.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.yg.xmxx.Game;

public class PopStarStar extends Actor {
	
	public static final int color_blue = 0;
	public static final int color_green = 1;
	public static final int color_purple = 2;
	public static final int color_red = 3;
	public static final int color_yellow = 4;
	
	/**
	 * The index matches the color_* constants; getColor and getHeartColor fall back to the blue
	 * textures for any other value.
	 */
	private int color = 0;
	
	private int gridX = 0;
	private int gridY = 0;
	
	/**
	 * One label actor per star, reused on every call to showScore.
	 */
	private Score score = new Score();
	
	private boolean showHeart = false;
	
	private static Texture getColor(PopStarStar star) {
		
		switch (star.getStarColor()) {
		case 0:
			return Game.assets.star_blue;
		case 1:
			return Game.assets.star_green;
		case 2:
			return Game.assets.star_purple;
		case 3:
			return Game.assets.star_red;
		case 4:
			return Game.assets.star_yellow;

		default:
			break;
		}
		
		return Game.assets.star_blue;
	}
	
	private static Texture getHeartColor(PopStarStar star) {
		
		switch (star.getStarColor()) {
		case 0:
			return Game.assets.star_blue_heart;
		case 1:
			return Game.assets.star_green_heart;
		case 2:
			return Game.assets.star_purple_heart;
		case 3:
			return Game.assets.star_red_heart;
		case 4:
			return Game.assets.star_yellow_heart;

		default:
			break;
		}
		
		return Game.assets.star_blue_heart;
	}
	
	public PopStarStar() {
		this.setSize(48, 48);
		// The star stays hidden until rebirth gives it a color and a cell.
		this.setVisible(false);
	}
	

	public int getStarColor() {
		return color;
	}

	public void setStarColor(int starColor) {
		this.color = starColor;
	}

	public int getGridX() {
		return gridX;
	}

	public int getGridY() {
		return gridY;
	}

	public void setGridX(int gridX) {
		this.gridX = gridX;
	}

	public void setGridY(int gridY) {
		this.gridY = gridY;
	}
	
	public void showHeart(){
		showHeart = true;
	}

	//显示星星
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		if(showHeart){
			batch.draw(getHeartColor(this), this.getX(), this.getY(), this.getWidth(),this.getHeight());
		}else{
			batch.draw(getColor(this), this.getX(), this.getY(), this.getWidth(),this.getHeight());
		}
		
	}
	
	//显示分数
	public void showScore(int number){
		// Clearing first cancels a flight still under way. If called with 1 through n for a popped
		// group, the labels read 5, 15, 25 and so on, and they sum to 5*n*n, the amount
		// PopStarScore.updateScore adds.
		score.clearActions();
		score.setPosition(getX(), getY());
		score.setScore((number*10-5)+"");
		
		// The label flies in 0.5 s to (120, 607), just below where PopStarScore draws the total at
		// y 630, and then removes itself.
		MoveToAction move = Actions.moveTo(120,607,0.5f);
		Action remove = Actions.run(new Runnable() {
			@Override
			public void run() {
				score.remove();
			}
		});
		score.addAction(Actions.sequence(move,remove));
		this.getParent().addActor(score);
	}
	
	//重置
	public void reset(){
		this.clearActions();
		// Cell (3, 5) maps to pixel (144, 240); clearing actions first stops any running move from
		// shifting the bounds again.
		this.setBounds(gridX*48, gridY*48, 48, 48);
	}
	
	//复活
	public void rebirth(int gridX,int gridY){
		this.clearActions();
		// random(0, 4) is inclusive, so all five colors can appear.
		color = MathUtils.random(0,4);
		
		this.gridX=gridX;
		this.gridY=gridY;
		
		this.setPosition(this.gridX*48, this.gridY*48);
		this.setSize(48, 48);
		// Shows the normal texture again after showHeart() switched to the heart texture.
		this.showHeart=false;
		this.setVisible(true);
	}
	
	private class Score extends Actor{
		
		private BitmapFont white_font;
		private String score;
		
		public Score() {
			white_font=Game.assets.white_font;
			this.setSize(0, 0);
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			// The +24 offset puts the text at the centre of the 48-pixel star it started from.
			white_font.draw(batch,score,this.getX()+24, this.getY()+24);
		}
		
		public void setScore(String score) {
			this.score = score;
		}
		
	}
	
}
