/*
 * Hosts the libGDX game in an Android activity and lays a text-entry overlay on top of the game's
 * GL view. Game code runs off the UI thread, so it calls the static show, hide and toast methods
 * here. Those methods only post message codes to one shared Handler. The Handler then changes the
 * overlay or shows a toast on its own thread. Lifecycle events go both to the game's current
 * screen and to the pay singleton.
 */
package com.yg.xmxx;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.dorvitia.mypay.MymmPay;

public class AndroidLauncher extends AndroidApplication {
    public static AndroidLauncher _activity = null;

    /**
     * Set in onCreate and used by the Handler to build toasts, so a toast requested before
     * onCreate has no context.
     */
    public static Context context;
    public static Toast toast;
    /**
     * Read when message 103 is handled, not when it is sent, so the toast shows whatever text was
     * stored last.
     */
    private static String text;

    public static CdkeyInput cdkeyInput;
    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that loads this class. Code 101 shows the overlay, 102 empties and hides it, and 103 shows a
     * short toast.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    cdkeyInput.setVisibility(View.VISIBLE);
                    break;
                case 102:
                    cdkeyInput.clearText();
                    cdkeyInput.setVisibility(View.GONE);
                    break;
                case 103:
                    // Cancelling the previous toast lets a new one replace it at once instead of
                    // queueing behind it.
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                    toast.show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        _activity = this;

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useImmersiveMode = false;
        config.useWakelock = true;

        // The game view is set first, so the overlay added next is drawn above it.
        initialize(new Game(), config);

        cdkeyInput = new CdkeyInput(this);
        addContentView(cdkeyInput, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts hidden, and only message 101 makes it visible.
        cdkeyInput.setVisibility(View.GONE);

        MymmPay.getInstance().init(this);
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so Back does not run the activity's default handling; the game
        // decides what Back does.
        Game.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        MymmPay.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The game screen is paused here as well; the null check covers a pause that comes before
        // Game.create has built the screen.
        if (Game.exist(Game.screen)) {
            Game.screen.pause();
        }
        MymmPay.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MymmPay.getInstance().onDestroy();
    }

    public static void showCdkeyInput() {
        handler.sendEmptyMessage(101);
    }

    public static void fadeCdkeyInput() {
        handler.sendEmptyMessage(102);
    }

    public static void showToast(String _text) {
        text = _text;
        handler.sendEmptyMessage(103);
    }

    public static void pay() {
        handler.sendEmptyMessage(500);
    }

    /**
     * An inner, non-static class, so it can use the activity's window manager to size itself.
     */
    public class CdkeyInput extends RelativeLayout {
        private String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        private EditText editText;

        public CdkeyInput(Context context) {
            super(context);

            DisplayMetrics dm = new DisplayMetrics();
            // Display size in pixels, used only to place the field vertically.
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            editText = new EditText(context);
            // Colour 0 is fully transparent, so only the text shows over the game view.
            editText.setBackgroundColor(0);
            editText.setSingleLine();
            editText.setTextColor(Color.BLACK);
            editText.setGravity(Gravity.CENTER);

            // Only the characters listed in chars (ASCII digits and letters) are accepted, and
            // other keys are dropped; TYPE_CLASS_TEXT makes the soft keyboard offer letters rather
            // than a number pad.
            editText.setKeyListener(new NumberKeyListener() {
                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_TEXT;
                }

                @Override
                protected char[] getAcceptedChars() {
                    return chars.toCharArray();
                }
            });

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Puts the field 42.5% of the way down the display; on a display 1920 pixels tall the
            // margin is (int)(1920 × 0.425) = 816 px.
            params.topMargin = (int) (dm.heightPixels * 0.425f);
            editText.setLayoutParams(params);

            addView(editText);
        }

        public String getText() {
            return editText.getText().toString();
        }

        /**
         * Called for message 102, so the overlay is empty the next time it opens.
         */
        public void clearText() {
            editText.setText("");
        }
    }
}
