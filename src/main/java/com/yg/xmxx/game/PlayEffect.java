/*
 * A single diamond sprite: after a random delay of up to about 200 draw calls, which may end with
 * a sound, it rises and drifts sideways like a splash until it falls 100 units below its start.
 * Each draw call advances it by one step.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.yg.xmxx.Game;

public class PlayEffect {
    int keepTime = 2;
    float initx = 1, inity = 1, addspeedy = 5;
    //动画逐帧加速

    TextureRegion tcoin = new TextureRegion(Game.assets.prop_diamond);
    int baseY = 500;
    float y = baseY;
    float x = (float) (290 - Math.random() * 100);
    //动画的中心位置

    float addspeedX = (float) (2 - Math.random() * 4);
    //X方向速度，有正有负，控制金币方向
    int soundDelay = (int) (Math.random() * 200);
    //加金币的声音延迟时间

    public void draw(Batch batch) {
        if (soundDelay > 0) {
            soundDelay--;

            if (soundDelay == 0) {
                if (Math.random() * 10 > 5) {
                    Game.player.playSound(Game.assets.sound_Effect_018);
                }
            }
            //声音延迟控制

        } else {
            //开始金币飞溅
            if (y + inity > baseY - 100) {

                inity += addspeedy;
                initx += addspeedX;

                // Vertical speed drops by 0.1 per frame, so starting at 5 the coin rises for about
                // 50 frames before it falls.
                addspeedy -= .1;
                batch.draw(tcoin, x + initx, y + inity);
            }
        }
    }

}
