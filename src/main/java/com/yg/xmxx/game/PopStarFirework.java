/*
 * Queues firework bursts and plays them one at a time as pooled particle effects in random colours
 * and positions near the top of the screen. add raises a pending count, and act starts one burst
 * with a random explosion sound whenever at least 0.6 seconds have passed since the last. draw
 * advances and renders the live effects, dropping each once it is complete. Five pools, one per
 * colour, are built from effect files loaded in the constructor.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.yg.xmxx.Game;

public class PopStarFirework extends Actor {
	private ParticleEffectPool effectPool_blue;
	private ParticleEffectPool effectPool_green;
	private ParticleEffectPool effectPool_purple;
	private ParticleEffectPool effectPool_red;
	private ParticleEffectPool effectPool_yellow;
	private ParticleEffect effect_blue;
	private ParticleEffect effect_green;
	private ParticleEffect effect_purple;
	private ParticleEffect effect_red;
	private ParticleEffect effect_yellow;
	private SnapshotArray<PooledEffect> particleChildren;
	/**
	 * Starts at 0.6 so the first queued burst fires on the next act without waiting.
	 */
	private float duration=0.6f;
	/**
	 * The number of bursts requested but not yet shown; e.g. add(3) gives bursts at 0, 0.6 and 1.2
	 * seconds.
	 */
	private int waitShowSum=0;

	public PopStarFirework(){
		// An ordered array typed to PooledEffect, so begin() returns a typed snapshot that stays
		// valid while draw removes elements.
		particleChildren=new SnapshotArray<PooledEffect>(true, 4, PooledEffect.class);
		setBounds(0, 0, 0, 0);
		effect_blue = new ParticleEffect();
		effect_green = new ParticleEffect();
		effect_purple = new ParticleEffect();
		effect_red = new ParticleEffect();
		effect_yellow = new ParticleEffect();
		effect_blue.load(Game.files.internal("particle/firework_blue"), Game.files.internal("particle"));
		effect_green.load(Game.files.internal("particle/firework_green"), Game.files.internal("particle"));
		effect_purple.load(Game.files.internal("particle/firework_purple"), Game.files.internal("particle"));
		effect_red.load(Game.files.internal("particle/firework_red"), Game.files.internal("particle"));
		effect_yellow.load(Game.files.internal("particle/firework_yellow"), Game.files.internal("particle"));
		// Each pool starts with 1 effect and keeps at most 5 freed effects of its colour.
		effectPool_blue = new ParticleEffectPool(effect_blue, 1, 5);
		effectPool_green = new ParticleEffectPool(effect_green, 1, 5);
		effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
		effectPool_red = new ParticleEffectPool(effect_red, 1, 5);
		effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
	}
	public void add(int sum){
		waitShowSum+=sum;
	}
	private void showRandomParticleEffect(){
		PooledEffect pooledEffect=randomParticleEffectColor();
		// x is picked in 40..440 and y in 570..760.
		float x=MathUtils.random(40, 440);
		float y=MathUtils.random(570, 760);
		pooledEffect.setPosition(x, y);
		particleChildren.add(pooledEffect);
	}
	private PooledEffect randomParticleEffectColor(){
		PooledEffect pooledEffect=null;
		// random(1, 5) is inclusive, so each of the five colours is equally likely.
		switch (MathUtils.random(1, 5)) {
			case 1:pooledEffect=effectPool_blue.obtain();break;
			case 2:pooledEffect=effectPool_green.obtain();break;
			case 3:pooledEffect=effectPool_purple.obtain();break;
			case 4:pooledEffect=effectPool_red.obtain();break;
			case 5:pooledEffect=effectPool_yellow.obtain();break;
			default:pooledEffect=effectPool_blue.obtain();break;
		}
		return pooledEffect;
	}
	public void draw(Batch batch, float alpha) {
		// begin takes a snapshot so that removeValue inside the loop doesn't shift the elements
		// being iterated; end releases it.
		PooledEffect[] pooledEffects=particleChildren.begin();
		int n=particleChildren.size;
		for(int i=0;i<n;i++){
			PooledEffect pooledEffect=pooledEffects[i];
			// Uses the graphics frame delta rather than an act delta, so effects advance by real
			// frame time.
			pooledEffect.draw(batch, Game.graphics.getDeltaTime());
			if(pooledEffect.isComplete()){
				particleChildren.removeValue(pooledEffect, true);
			}
		}
		particleChildren.end();
	}
	public void act(float delta) {
		super.act(delta);
		duration+=delta;
		if(duration>=0.6f&&waitShowSum>0){
			showRandomParticleEffect();
			//烟花音效
			randomPlaySound();
			duration = 0f;
			waitShowSum--;
		}
	}
	/**
	 * 烟花随机播放爆炸声音
	 */
	private void randomPlaySound() {
		switch (MathUtils.random(1, 3)) {
			case 1:Game.player.playSound(Game.assets.sound_fireworks_01);
				break;
			case 2:Game.player.playSound(Game.assets.sound_fireworks_02);
				break;
			case 3:Game.player.playSound(Game.assets.sound_fireworks_03);
				break;
			default:break;
		}
	}
}
