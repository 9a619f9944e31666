/*
 * Test helpers shared with AppTest, plus one test that renders the launch screen to a PNG. host
 * must run before launch: it hooks media player creation and registers PlayerService's binder, so
 * that the activity's bindService connects to this very instance. launch then starts whatever
 * activity the manifest marks as launcher.
 */
package com.telvalin.app.loc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telvalin.app.loc.Service.PlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/** Starts the app under Robolectric and writes a screenshot of its window to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The service's media player, which answers a call in the wrong state as a device's does. */
    static ShadowMediaPlayer player;

    /**
     * The host's part: PlayerService answers bindService, and the media player takes every track
     * as one second of sound.
     */
    static PlayerService host() {
        Application app = RuntimeEnvironment.getApplication();
        // The listener applies only to players created after it is set; player keeps the most
        // recent one.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            player = shadow;
        });
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        // The binder from onBind is what bindService hands to PlayerFragment's connection.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(null));
        // MediaInfo(1000, 0) gives every source a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return service;
    }

    /** Starts the activity that the manifest's launcher intent names. */
    static MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cast on the next line fails if the launcher activity is not MainActivity.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create and resume and makes the window visible, so views
        // have sizes before drawing.
        return (MainActivity) Robolectric.buildActivity(activity, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        host();
        View window = launch().getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels in this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist or opening the file throws; quality 100 is
        // ignored for lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
