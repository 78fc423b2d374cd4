/*
 * Tracks the score, level and target of a pop-star run and draws them with a shared white font,
 * while the drawn number (scoreTemp) eases toward the real score each frame. updateScore adds
 * points for each popped group and shows the level-clear badge once the target is reached.
 * showSurplus adds the end-of-board bonus and slides in a prompt that clears the board, and
 * nextLevel slides that prompt out and calls start. start either moves to the next level, with
 * level and target prompts and a new grid, or saves the best score and shows the game-over actor.
 * The inner prompt actors read the outer fields directly, so they draw whatever values those
 * fields hold at draw time.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dorvitia.payconfig.PayConfig;
import com.yg.xmxx.Game;

public class PopStarScore extends Actor {
	
	/**
	 * score is the real total; scoreTemp is only the animated value drawn on screen and trails
	 * score (see act).
	 */
	private long score = 0;
	private long bestScore = 0;
	private long target = 0;
	private int level = 0;
	private long scoreTemp = 0;
	/**
	 * surplus is the number of stars left when the board ended and awardScore the bonus they
	 * earned; SurplusPrompt draws both and nextLevel uses surplus for its delay.
	 */
	private int surplus = 0;
	private int awardScore = 0;
	/**
	 * Size of the last popped group, kept for the HitPrompt text and for showPrompt.
	 */
	private int findStarSum = 0; 
	
	private HitPrompt hitPrompt;
	private SurplusPrompt surplusPrompt;
	private LevelPrompt levelPrompt;
	private TargetPrompt targetPrompt;
	private LevelClear levelClear;
	private Prompt prompt;
	
	private BitmapFont white_font;
	
	/**
	 * Scratch string shared by the inner prompts to count digits when centring their text.
	 */
	private String temp;
	
	public PopStarScore() {
		hitPrompt=new HitPrompt();
		surplusPrompt=new SurplusPrompt();
		levelPrompt = new LevelPrompt();
		targetPrompt = new TargetPrompt();
		levelClear = new LevelClear();
		prompt = new Prompt();
		white_font=Game.assets.white_font;
		// Zero size means touches never hit this actor; it only draws text.
		setBounds(0, 0, 0, 0);
	}
	
	//加载存档数据
	public void loadSaveData(){
		// scoreTemp starts equal to the saved score so the restored total shows at once instead of
		// counting up.
		level=Game.setting.getSaveLevel();
		score =Game.setting.getSaveScore();
		scoreTemp=Game.setting.getSaveScore();
		if(level==1){
			target = 1000;
		}else{
			// Level 2 gives 10*4 + 3900 - 1440 = 2500 and level 3 gives 90 + 5850 - 1440 = 4500,
			// while level 1 is fixed at 1000; start and forcedPass use the same formula, so all
			// three must change together.
			target = 10 * level * level + 1950 * level - 1440;
		}
	}
	
	//保存游戏数据
	public void saveData() {
		Game.setting.saveScore(score);
	}
	
	public void nextLevelComplete(){
		// Stores the score together with the level; forcedPass later restores this score to replay
		// from the previous level.
		Game.setting.saveLastScore(score);
		Game.setting.saveLevel(level);
	}
	
	//显示分数信息
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		// The font object is shared with the prompt actors and the star score labels, so each draw
		// sets its own scale first.
		white_font.getData().setScale(0.9f);
		white_font.draw(batch,Cons.popStarScoreText1+bestScore,120,770);
		white_font.draw(batch,Cons.popStarScoreText2+level,20,710);
		white_font.draw(batch,Cons.popStarScoreText3+target,145,710);
		
		white_font.getData().setScale(1.4f);
		white_font.draw(batch, scoreTemp+"",120,630);
	}

	//行动
	@Override
	public void act(float delta) {
		super.act(delta);
		// Steps up 40 per frame while more than 60 behind, then 1 per frame: a 125-point gain goes
		// 0, 40, 80 and then 45 single steps to 125. The last branch snaps scoreTemp down when
		// score falls below it, as after forcedPass restores an earlier score.
		if(scoreTemp+60 < score){
			scoreTemp+=40;
		}else if(scoreTemp < score){
			scoreTemp+=1;
		}else{
			scoreTemp=score;
		}
	}

	//更新分数
	public void updateScore(int findStarSum) {
		PopStar.prop.fadePrompt();
		this.findStarSum = findStarSum;
		// Points grow with the square of the group size: 2 stars give 20, 5 give 125 and 10 give
		// 500.
		score+=findStarSum*findStarSum*5;
		
		// The target is passed when score reaches it, as start() counts it with score >= target.
		if(score >= target){
			// The parent check adds the badge only once per level, and start removes it again.
			// Adding it right after starWorld draws it above the stars.
			if(levelClear.getParent()==null){
				this.getParent().addActorAfter(PopStar.starWorld, levelClear);
				Game.player.playSound(Game.assets.sound_nextgame);
			}
		}
		
		this.getParent().addActor(hitPrompt);
	}
	
	//显示剩余点数
	public void showSurplus(int surplus){
		
		this.surplus=surplus;
		// The bonus falls with the square of the stars left: 0 left gives 2000, 3 give 2000 - 180
		// = 1820, 9 give 380, and 10 or more give nothing.
		if(surplus < 10){
			awardScore = 2000 - surplus * surplus * 20;
			score+=awardScore;
		}else{
			awardScore = 0;
		}
		
		// The board is cleared only after the prompt has slid in from the right edge, which takes
		// 0.4 s.
		Action complete = Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStar.starWorld.clearAll();
			}
		});
		
		// Clearing first drops any slide still running from an earlier call, so the new sequence
		// starts from the position set here.
		surplusPrompt.clearActions();
		surplusPrompt.setPosition(Game.width, 0);
		surplusPrompt.addAction(Actions.sequence(Actions.moveTo(0f,0f,0.4f),complete));
		this.getParent().addActor(surplusPrompt);
		
	}
	
	//下一关
	public void nextLevel(){
		
		Action start = Actions.run(new Runnable() {
			@Override
			public void run() {
				// By this point the bonus has already been added, so start judges pass or game
				// over on the score including it.
				PopStarScore.this.start();
				surplusPrompt.remove();
			}
		});
		surplusPrompt.clearActions();
		// The wait is longer when fewer stars were left: 5 left waits 1.2 - 0.4 = 0.8 s and 14
		// wait 0.08 s. From 15 on, the delay would be zero or negative, so the prompt slides out
		// at once.
		if(surplus < 15){
			surplusPrompt.addAction(Actions.sequence(Actions.delay(1.2f-surplus*0.08f),Actions.moveTo(-Game.width,0,0.4f),start));
		}else{
			surplusPrompt.addAction(Actions.sequence(Actions.moveTo(-Game.width,0,0.4f),start));
		}
		this.getParent().addActor(surplusPrompt);
	}
	
	//开始
	public void start(){
		
		PopStar.score.fadePrompt();
		PopStar.prop.fadePrompt();
		
		// Removing the badge lets updateScore add it again during the next level.
		levelClear.remove();
		
		// Reaching the target exactly counts as passing, here and for the badge in updateScore.
		if(score >= target){
			// After reset the level is 0, so the first pass here gives level 1 with target 1000.
			level++;
			if(level==1){
				target = 1000;
			}else{
				target = 10 * level * level + 1950 * level - 1440;
			}
			// levelStart runs when targetPrompt finishes: 0.4 s delay, 0.4 s in, 0.8 s wait and
			// 0.4 s out make 2.0 s. That matches levelPrompt's 0.4 + 1.2 + 0.4, so both prompts
			// are gone before the new grid is born.
			Action levelStart = Actions.run(new Runnable() {
				@Override
				public void run() {
					PopStar.starWorld.birthGridStar();
					levelPrompt.remove();
					targetPrompt.remove();
				}
			});
			
			Action ready = Actions.run(new Runnable() {
				@Override
				public void run() {
					Game.player.playSound(Game.assets.sound_readygo);
				}
			});
			
			levelPrompt.clearActions();
			levelPrompt.setPosition(Game.width, 0);
			levelPrompt.addAction(Actions.sequence(Actions.moveTo(0f,0f,0.4f,Interpolation.pow2In),Actions.delay(1.2f),Actions.moveTo(-Game.width,0,0.4f,Interpolation.pow2Out)));
			this.getParent().addActor(levelPrompt);
			
			// targetPrompt starts 0.4 s after levelPrompt, arriving just as levelPrompt has
			// finished sliding in, and the ready sound plays when it lands.
			targetPrompt.setPosition(Game.width, 0);
			targetPrompt.clearActions();
			targetPrompt.addAction(Actions.sequence(Actions.delay(0.4f),Actions.moveTo(0f,0f,0.4f,Interpolation.pow2In),ready,Actions.delay(0.8f),Actions.moveTo(-Game.width,0,0.4f,Interpolation.pow2Out),levelStart));
			this.getParent().addActor(targetPrompt);
			PayConfig.getInstance().startGameWinPay();
			
		}else{
			// On game over the best score only ever grows, and the saved level is set back to 0.
			if(score > Game.setting.getBestScore()){
				Game.setting.saveBestScore(score);
			}
			Game.setting.saveLevel(0);
			this.getParent().addActor(PopStar.over);
		}
		
	}
	
	//暴力过关
	public void forcedPass(){
		// Below level 2 everything is zeroed, and start then sees 0 >= 0 and begins level 1 with
		// target 1000. From level 2 on, the saved last score and the previous level's target are
		// restored, so start replays the current level only if that score still reaches the
		// target. For example, level 3 with a last score of 2600 drops to 2 (target 2500) and
		// start raises it back to 3 with target 4500.
		if(level<2){
			level=0;
			score=0;
			target=0;
		}else{
			score=Game.setting.getLastScore();
			level--;
			if(level==1){
				target = 1000;
			}else{
				target = 10 * level * level + 1950 * level - 1440;
			}
		}
		this.start();
	}
	
	//淡出提示
	public void fadePrompt(){
		hitPrompt.remove();
	}
	
	//重置
	public void reset(){
		// The best score is read only here, so the header keeps showing the stored best from
		// before this run.
		bestScore=Game.setting.getBestScore();
		score = 0;
		target = 0;
		level = 0;
		scoreTemp=0;
		
		// Clearing actions as well as removing the prompts stops a pending run action, such as
		// clearAll or start, from firing after a reset.
		hitPrompt.clearActions();
		hitPrompt.remove();
		surplusPrompt.clearActions();
		surplusPrompt.remove();
		levelPrompt.clearActions();
		levelPrompt.remove();
		targetPrompt.clearActions();
		targetPrompt.remove();
		levelClear.clearActions();
		levelClear.remove();
		prompt.clearActions();
		prompt.remove();
	}
	
	public void showPrompt(){
		// Only groups of 5 or more get a banner; the firework count is 1.2 times the group size
		// rounded down, so 7 stars give 8.
		if(findStarSum > 4){
			this.getParent().addActor(prompt);
			PopStar.firework.add((int)(findStarSum*1.2f));
		}
	}
	
	class HitPrompt extends Actor{
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			// The amount shown is findStarSum*findStarSum*5, the same value updateScore added for
			// this pop.
			white_font.draw(batch,findStarSum+Cons.popStarScoreText4+(findStarSum*findStarSum*5)+Cons.popStarScoreText5, 135, 545);
		}
	}
	
	class SurplusPrompt extends Actor{
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.8f);
			temp=awardScore+"";
			// Subtracting 15 pixels per digit keeps the text roughly centred as its length
			// changes, and getX() carries the slide offset.
			white_font.draw(batch,Cons.popStarScoreText8+awardScore+Cons.popStarScoreText5, getX()+155-(temp.length()*15), 460);
			
			temp=surplus+"";
			white_font.draw(batch,Cons.popStarScoreText9+surplus+Cons.popStarScoreText10, getX()+100-(temp.length()*15), 380);
		}
	}
	
	class LevelPrompt extends Actor{
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.8f);
			temp=level+"";
			// Uses the same per-digit offset as SurplusPrompt, so longer level numbers shift left.
			white_font.draw(batch,Cons.popStarScoreText6+level, getX()+185-(temp.length()*15), 460);
		}
	}
	
	class TargetPrompt extends Actor{
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.6f);
			temp=target+"";
			white_font.draw(batch,Cons.popStarScoreText7+target, getX()+150-(temp.length()*15), 380);
		}
	}
	
	class LevelClear extends Actor{
		
		private Texture levelClear;
		
		private Color color;
		
		public LevelClear() {
			levelClear=Game.assets.prompt_level_clear;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			
			color=batch.getColor();
			// Setting the batch tint to the actor's color lets the fade actions change the
			// texture's alpha.
			batch.setColor(this.getColor());
			batch.draw(levelClear, this.getX(), this.getY(), this.getWidth(),this.getHeight());
			batch.setColor(color);
			
		}
		
		@Override
		protected void setParent(Group parent) {
			// The animation restarts each time the badge is attached: a 0.1 s fade in and four
			// 0.08 s blinks, then it shrinks to 130x80 while moving to (310, 515) over 0.3 s,
			// where it stays until removed.
			super.setParent(parent);
			if (parent != null){
				this.clearActions();
				this.setSize(260, 160);
				this.setPosition(110, 320);
				
				this.addAction(Actions.sequence(Actions.fadeIn(0.1f),Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f),Actions.fadeIn(0.04f))),Actions.parallel(Actions.moveTo(310,515,0.3f,Interpolation.pow2In),Actions.sizeTo(130,80,0.3f))));
			}
		}
	}
	
	class Prompt extends Actor{
		
		private Texture prompt;
		
		private Color color;

		@Override
		public void draw(Batch batch, float parentAlpha) {
			
			color=batch.getColor();
			batch.setColor(this.getColor());
			batch.draw(prompt, this.getX(), this.getY(), this.getWidth(),this.getHeight());
			batch.setColor(color);
			
		}
		
		@Override
		protected void setParent(Group parent) {
			super.setParent(parent);
			if (parent != null){
				this.clearActions();
			
				Action remove= Actions.run(new Runnable() {
					@Override
					public void run() {
						Prompt.this.remove();
					}
				});
				
				// random(1, 3) includes both ends, so each attach picks one of three banners with
				// its own size, start position, texture and sound. Each banner blinks and then
				// shrinks to a height of 186 at y 307, centred at x 240 (51 + 189, 94 + 146, 114 +
				// 126), before fading out over 0.5 s and removing itself.
				switch (MathUtils.random(1, 3)) {
				case 1:
					this.setSize(480, 236);
					this.setPosition(0, 282);
					prompt = Game.assets.prompt_diaozhatian;
					this.addAction(Actions.sequence(
							Actions.fadeIn(0.1f),
							Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f),Actions.fadeIn(0.04f))),
							Actions.parallel(
									Actions.moveTo(51, 307, 0.3f),
									Actions.sizeTo(378, 186, 0.3f)
									),
							Actions.fadeOut(0.5f),
							remove));
					Game.player.playSound(Game.assets.sound_combo_3);
					break;
					
				case 2:
					this.setSize(480, 300);
					this.setPosition(0, 250);
					prompt = Game.assets.prompt_niub;
					this.addAction(Actions.sequence(
							Actions.fadeIn(0.1f),
							Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f),Actions.fadeIn(0.04f))),
							Actions.parallel(
									Actions.moveTo(94, 307, 0.3f),
									Actions.sizeTo(292, 186, 0.3f)
									),
							Actions.fadeOut(0.5f),
							remove));
					Game.player.playSound(Game.assets.sound_combo_2);
					break;
					
				case 3:
					prompt = Game.assets.prompt_zhan;
					this.setSize(480, 356);
					this.setPosition(0, 222);
					this.addAction(Actions.sequence(
							Actions.fadeIn(0.1f),
							Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f),Actions.fadeIn(0.04f))),
							Actions.parallel(
									Actions.moveTo(114, 307, 0.3f),
									Actions.sizeTo(252, 186, 0.3f)
									),
							Actions.fadeOut(0.5f),
							remove));
					Game.player.playSound(Game.assets.sound_combo_1);
					break;

				default:
					break;
				}
				
			}
		}
	}
	
}
