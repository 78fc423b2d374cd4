/*
 * Launches the game activity under Robolectric and drives it by hand: launch resets shared game
 * state, gives graphics a GL that draws nothing, and runs a first frame, while tap, act and back
 * each end with frame, which draws once and drains the main looper.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.PopStar;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import billing.Billing;

/**
 * Stand-in for the device: a GL driver that accepts every call, and the GL thread, which this
 * class plays for the caller since Robolectric's GLSurfaceView never gets a surface.
 */
public class GameHost {
    private static final AtomicInteger ids = new AtomicInteger(1);
    /**
     * Unlike a real driver, shader and program queries give GL_TRUE only for compile and link
     * status and 0 for any other parameter, and generated names count up from 1 across all calls
     * without reuse.
     */
    public static final GL20 gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
            (proxy, method, args) -> {
                String name = method.getName();
                if (name.equals("glGetString")) {
                    return "OpenGL ES 2.0";
                }
                if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                    int pname = (Integer) args[1];
                    ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? GL20.GL_TRUE : 0);
                    return null;
                }
                if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                    if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                        IntBuffer buffer = (IntBuffer) args[1];
                        for (int i = 0; i < (Integer) args[0]; i++) {
                            buffer.put(buffer.position() + i, ids.getAndIncrement());
                        }
                        return null;
                    }
                    return ids.getAndIncrement();
                }
                if (name.equals("glCheckFramebufferStatus")) {
                    return GL20.GL_FRAMEBUFFER_COMPLETE;
                }
                if (name.endsWith("InfoLog")) {
                    return "";
                }
                return zero(method.getReturnType());
            });
    /**
     * glGetString gives the ES 2.0 string whatever name is asked for.
     */
    public static final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : zero(method.getReturnType()));

    private static Object zero(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        return null;
    }

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;

    private GameHost(ActivityController<AndroidLauncher> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.graphics = (AndroidGraphics) activity.getGraphics();
    }

    /**
     * Starts the activity as a new process would; before lets a test change the pay settings
     * read at onCreate before Game.create runs.
     */
    public static GameHost launch(Runnable before) {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        Menu.exit();
        PopStar.exit();
        Game.canTake = false;
        Billing.reset();
        GameHost host = new GameHost(Robolectric.buildActivity(AndroidLauncher.class).setup());
        if (before != null) {
            before.run();
        }
        host.graphics.setGL20(gl20);
        host.graphics.onSurfaceCreated(gl10, null);
        host.graphics.onSurfaceChanged(gl10, 480, 800);
        host.frame();
        return host;
    }

    public static GameHost launch() {
        return launch(null);
    }

    /** One frame of the GL thread, then the UI thread's queue. */
    public void frame() {
        graphics.onDrawFrame(gl10);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the stage's actions for the given seconds of game time, a tenth at a time. */
    public void act(float seconds) {
        for (float t = 0; t < seconds; t += 0.1f) {
            stage().act(0.1f);
        }
        frame();
    }

    public Stage stage() {
        return Game.screen.screen.getStage();
    }

    /** A tap at stage coordinates. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A tap on the middle of an actor. */
    public void tap(Actor actor) {
        com.badlogic.gdx.math.Vector2 at = actor.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(at.x, at.y);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 800 - y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    /** The back key, as the activity takes it, and a frame to handle it. */
    public void back() {
        activity.onBackPressed();
        frame();
    }
}
