/*
 * Owns the single active screen and routes the frame, pause, resize and Back calls to it.
 * setScreen swaps screens and points input at the new screen's stage. render clears the frame,
 * advances stage actions unless paused, draws the stage, and then lets the screen render its own
 * extras. Each MultiScreen carries a Stage with a stretched 480x800 viewport, so layouts use fixed
 * virtual coordinates on any device.
 */
package com.yg.xmxx;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class GameScreen {

    public static GameScreen create() {
        return new GameScreen();
    }

    /**
     * When true, stage actions stop advancing but the stage is still drawn, so the scene freezes
     * in place.
     */
    private boolean pause;
    /**
     * Volatile because it is set on the UI thread and read on the render thread.
     */
    private volatile boolean onBackPressed;

    private GameScreen() {
    }
    
    public MultiScreen screen;
    
    /**
     * Order matters. The old screen is hidden and input detached before the new one appears. The
     * pause flag is reset so a new screen never starts frozen. Resize runs before input is
     * attached, so the viewport matches the window from the first event. Passing null leaves no
     * active screen.
     */
    public void setScreen(MultiScreen multiScreen) {
        if (Game.exist(screen)) {
            screen.hide();
            Game.input.setInputProcessor(null);
        }
        screen = multiScreen;
        if (Game.exist(screen)) {
            pause = false;
            screen.show();
            screen.resize(Game.graphics.getWidth(), Game.graphics.getHeight());
            Game.input.setInputProcessor(screen.getStage());
        }
    }
    
    public void render() {
        Game.gl.glClearColor(0, 0, 0, 0);
        Game.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (Game.exist(screen)) {
            if (!pause) {
                screen.getStage().act(Game.graphics.getDeltaTime());
            }
            screen.getStage().draw(); 
            // Screen-specific drawing comes after the stage, so it appears on top of it.
            screen.render(Game.graphics.getDeltaTime());
        }
        // Back arrives on the UI thread but is handled here on the render thread, at most once per
        // frame. The flag is cleared before handling, so a press made meanwhile waits for the next
        // frame; with no screen the press is dropped.
        if(onBackPressed) {
            onBackPressed = false;
            if (Game.exist(screen)) {
                screen.onBackPressed();
            }
        }
    }
    
    public void pause() {
        if (Game.exist(screen)) {
            screen.pause();
        }
    }
    
    public void resume() {
        if (Game.exist(screen)) {
            screen.resume();
        }
    }
    
    public void resize(int width, int height) {
        if (Game.exist(screen)) {
            screen.resize(width, height);
        }
    }
    
    public void dispose() {
        if (Game.exist(screen)) {
            screen.hide();
            // The stage is disposed here, so a MultiScreen's own dispose does not need to free it.
            screen.getStage().dispose();
            screen.dispose();
            screen = null;
        }
    }
    
    public Screen getScreen() {
    	return screen;
    }
    
    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public void onBackPressed() {
        this.onBackPressed = true;
    }
    
    public static class MultiScreen extends ScreenAdapter {
        
        private Stage stage;

        public MultiScreen() {
            // Scaling.stretch fills the whole window and distorts the aspect ratio on any display
            // that is not 3:5.
            stage = new Stage(new ScalingViewport(Scaling.stretch, Game.width, Game.height, new OrthographicCamera()));
        }

        public Stage getStage() {
            return stage;
        }

        public void clearActors() {
            stage.getRoot().clear();
        }

        public void addActor(Actor actor) {
            stage.addActor(actor);
        }

        public void addAction(Action action) {
            stage.addAction(action);
        }

        public void onBackPressed() {
            // Does nothing by default; subclasses override.
        }
    }
}
