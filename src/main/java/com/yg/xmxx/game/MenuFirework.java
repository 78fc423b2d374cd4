/*
 * Plays a continuous firework show as an actor with zero bounds. act spawns one effect of a random
 * colour at a random spot in the upper screen area every 0.8 seconds, each with a random sound.
 * draw advances and renders the live effects and drops the finished ones. One ParticleEffectPool
 * per colour supplies the effect instances.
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

public class MenuFirework extends Actor {

    /**
     * Starts at the threshold, so the first act call spawns an effect at once.
     */
    private float duration = 0.8f;
    /**
     * An ordered SnapshotArray, so draw can remove finished effects while it iterates.
     */
    private SnapshotArray<PooledEffect> particleChildren = new SnapshotArray<PooledEffect>(true, 4, PooledEffect.class);

    private ParticleEffect effect_blue;
    private ParticleEffect effect_green;
    private ParticleEffect effect_purple;
    private ParticleEffect effect_red;
    private ParticleEffect effect_yellow;

    private ParticleEffectPool effectPool_blue;
    private ParticleEffectPool effectPool_green;
    private ParticleEffectPool effectPool_purple;
    private ParticleEffectPool effectPool_red;
    private ParticleEffectPool effectPool_yellow;

    public MenuFirework() {
        this.setBounds(0, 0, 0, 0);

        effect_blue = new ParticleEffect();
        effect_green = new ParticleEffect();
        effect_purple = new ParticleEffect();
        effect_red = new ParticleEffect();
        effect_yellow = new ParticleEffect();

        // The first argument is the effect file; the second is the directory its images load from.
        effect_blue.load(Game.files.internal("particle/firework_blue"), Game.files.internal("particle"));
        effect_green.load(Game.files.internal("particle/firework_green"), Game.files.internal("particle"));
        effect_purple.load(Game.files.internal("particle/firework_purple"), Game.files.internal("particle"));
        effect_red.load(Game.files.internal("particle/firework_red"), Game.files.internal("particle"));
        effect_yellow.load(Game.files.internal("particle/firework_yellow"), Game.files.internal("particle"));

        // Each pool starts with room for 1 free effect and keeps at most 5 freed ones.
        effectPool_blue = new ParticleEffectPool(effect_blue, 1, 5);
        effectPool_green = new ParticleEffectPool(effect_green, 1, 5);
        effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
        effectPool_red = new ParticleEffectPool(effect_red, 1, 5);
        effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
    }

    private void showRandomParticleEffect() {
        PooledEffect pooledEffect = randomParticleEffectColor();
        // Integer ranges, inclusive at both ends, so positions are whole numbers with x from 40 to
        // 440 and y from 570 to 760.
        float x = MathUtils.random(40, 440);
        float y = MathUtils.random(570, 760);
        pooledEffect.setPosition(x, y);
        particleChildren.add(pooledEffect);
    }

    private PooledEffect randomParticleEffectColor() {
        PooledEffect pooledEffect;
        // random(1, 5) is inclusive, so each colour has a one-in-five chance.
        switch (MathUtils.random(1, 5)) {
            case 1:
                pooledEffect = effectPool_blue.obtain();
                break;
            case 2:
                pooledEffect = effectPool_green.obtain();
                break;
            case 3:
                pooledEffect = effectPool_purple.obtain();
                break;
            case 4:
                pooledEffect = effectPool_red.obtain();
                break;
            case 5:
                pooledEffect = effectPool_yellow.obtain();
                break;
            default:
                pooledEffect = effectPool_blue.obtain();
                break;
        }

        return pooledEffect;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // begin() returns a snapshot and n is fixed before the loop, so removeValue inside the
        // loop does not shift the elements still being visited.
        Object[] pooledEffects = particleChildren.begin();
        for (int i = 0, n = particleChildren.size; i < n; i++) {
            PooledEffect pooledEffect = (PooledEffect) pooledEffects[i];
            // Effects advance here by the frame's delta time, not in act, so they only progress
            // while this actor is drawn.
            pooledEffect.draw(batch, Game.graphics.getDeltaTime());
            // A completed effect is taken out of the list, so it is neither updated nor drawn
            // again.
            if (pooledEffect.isComplete()) {
                particleChildren.removeValue(pooledEffect, true);
            }
        }
        particleChildren.end();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        duration += delta;
        // The timer resets to 0 rather than subtracting 0.8, so any excess is dropped; with a
        // delta of 0.5, spawns happen on every second frame, 1.0 seconds apart.
        if (duration >= 0.8f) {
            showRandomParticleEffect();
            randomPlaySound();
            duration = 0f;
        }
    }

    private void randomPlaySound() {
        // One of three sounds, each with equal chance, plays with every spawn.
        switch (MathUtils.random(1, 3)) {
            case 1:
                Game.player.playSound(Game.assets.sound_fireworks_01);
                break;
            case 2:
                Game.player.playSound(Game.assets.sound_fireworks_02);
                break;
            case 3:
                Game.player.playSound(Game.assets.sound_fireworks_03);
                break;
            default:
                break;
        }
    }
}
