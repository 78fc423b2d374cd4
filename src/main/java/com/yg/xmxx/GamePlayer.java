package com.yg.xmxx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays the background music and the sounds, only while sound is enabled.
 */
public class GamePlayer {

    public static GamePlayer create() {
        return new GamePlayer();
    }

    private boolean enabled;
    private Music music;

    private GamePlayer() {
    }

    /**
     * This only gates later calls. It neither starts nor stops music that is already set.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Loops the music; it is kept so that pause, resume and stop act on it.
     */
    public void playMusic(Music music) {
        // The music is kept even when sound is off, so resume can start it once sound is enabled.
        this.music = music;
        if (enabled) {
            music.setLooping(true);
            music.play();
        }
    }

    public void stopMusic() {
        if (music != null) {
            music.stop();
        }
    }

    public void playSound(Sound sound) {
        if (enabled) {
            sound.play();
        }
    }

    /**
     * Pauses whether or not sound is enabled.
     */
    public void pause() {
        if (music != null) {
            music.pause();
        }
    }

    public void resume() {
        if (enabled && music != null) {
            music.play();
        }
    }
}
