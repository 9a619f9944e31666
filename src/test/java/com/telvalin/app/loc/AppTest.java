/*
 * Exercises the launched app end to end under Robolectric: the drawer menu, playback and its
 * loading dialog, the low-volume toast, the age switch, sharing with its permission answers, and
 * the pro purchase. Each test starts from a PlayerService hosted by StartApp and a freshly
 * launched MainActivity, and drives the UI by taps followed by running the main looper. Several
 * checks read the app's static state directly, PlayerService.currentTrack and trackIds and
 * MenuAdapter.menuItems, instead of the screen.
 */
package com.telvalin.app.loc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.preference.Preference;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvalin.app.loc.Service.PlayerService;
import com.telvalin.app.loc.c.DialogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Static, so it is put back to -1 (nothing played) in case an earlier test left a track
        // set.
        PlayerService.currentTrack = -1;
        // host must come first so that the activity's bindService reaches the hosted service.
        StartApp.host();
        activity = StartApp.launch();
    }

    private void idle() {
        // Runs every task already due on the main looper, such as posted events and fragment
        // commits, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws frames, as the screen would, until the drawer has slid in or out. */
    private void settleDrawer() {
        // DrawerLayout advances its slide from computeScroll during drawing, so idling the clock
        // alone would leave it midway; 60 frames of 16 ms give about 960 ms.
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    private View row(int position) {
        RecyclerView menu = activity.findViewById(R.id.menu);
        // Works only for a row the menu has laid out, otherwise the lookup gives null; position 0
        // is the header, 1 and 2 are the entries.
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(View view) {
        // Idling after the click lets the effects posted by the click run before the asserts.
        view.performClick();
        idle();
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private Button playButton() {
        return activity.findViewById(R.id.playButton);
    }

    /**
     * The index is on a scale up to the stream's maximum, 15 here; flags 0 asks for no volume UI
     * or sound.
     */
    private void setVolume(int index) {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
    }

    private Intent shareAfterPlay() {
        // Full volume avoids the low-volume toast, and playing first sets currentTrack so share
        // has a track to copy.
        setVolume(15);
        tap(playButton());
        tap(activity.findViewById(R.id.shareButton));
        // This is the chooser when the storage permission is held, or the permission request
        // otherwise.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsPlayerAndMenuDrawer() {
        // The first entry is opened on start because there is no saved state.
        assertTrue(content() instanceof PlayerFragment);
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Sending android.R.id.home is how the action bar's drawer button reaches the toggle.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Three adapter items: the header plus two entries.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.menu)).getAdapter().getItemCount());
        assertEquals("Ask gently", ((TextView) row(1).findViewById(R.id.rowText)).getText().toString());
        assertEquals("Settings", ((TextView) row(2).findViewById(R.id.rowText)).getText().toString());
        assertEquals(R.drawable.ic_speaker_phone_black_24dp,
                shadowOf(((ImageView) row(1).findViewById(R.id.rowIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_settings_black_24dp,
                shadowOf(((ImageView) row(2).findViewById(R.id.rowIcon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void menuRowOpensItsFragmentSelectsItAndClosesDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        drawer.openDrawer(GravityCompat.START);
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Row 2 is the Settings entry, menuItems index 1.
        tap(row(2));
        settleDrawer();
        assertTrue(content() instanceof SettingsFragment);
        assertFalse(MenuAdapter.menuItems.get(0).selected);
        assertTrue(MenuAdapter.menuItems.get(1).selected);
        assertTrue(row(2).isSelected());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Tapping the header is ignored, so Settings stays in place.
        tap(row(0));
        assertTrue(content() instanceof SettingsFragment);
        tap(row(1));
        assertTrue(content() instanceof PlayerFragment);
        assertTrue(MenuAdapter.menuItems.get(0).selected);
        assertFalse(MenuAdapter.menuItems.get(1).selected);
    }

    @Test
    public void playShowsLoadingThenStopAndBackToPlayOnStopOrTrackEnd() {
        setVolume(15);
        // No idle after this click, so the dialog can be seen before the PlaybackStateEvent closes
        // it.
        playButton().performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading", shadowOf((android.app.AlertDialog) loading).getMessage().toString());
        idle();
        assertFalse(loading.isShowing());
        assertEquals("Stop", playButton().getText().toString());
        int track = PlayerService.trackIds.get(PlayerService.currentTrack);
        // With the age switch off only the two _n_ tones are loaded.
        assertTrue(track == R.raw.tone_n_1 || track == R.raw.tone_n_2);

        tap(playButton());
        assertEquals("Play", playButton().getText().toString());
        // The media player emulates invalid-state errors, so a stop in the wrong state would leave
        // it in ERROR.
        assertNotEquals(ShadowMediaPlayer.State.ERROR, StartApp.player.getState());

        tap(playButton());
        assertEquals("Stop", playButton().getText().toString());
        // Two seconds outrun the one-second track length that StartApp.host sets, so the track
        // ends and the label returns to Play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Play", playButton().getText().toString());

        // With an empty track list a play tap leaves no loading dialog up and the label stays
        // Play.
        PlayerService.trackIds.clear();
        tap(playButton());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Play", playButton().getText().toString());
    }

    @Test
    public void volumeBelowEightyPercentOfMaximumShowsToast() {
        assertEquals(15, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // 11 of 15 is about 73%, under 80%, so playing warns; 12 of 15 is exactly 80% and passes
        // without a toast.
        setVolume(11);
        tap(playButton());
        assertEquals(app.getString(R.string.toast_volume_up), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        // This tap stops playback, so the next tap starts it again.
        tap(playButton());
        ShadowToast.reset();
        setVolume(12);
        tap(playButton());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void ageSwitchStoresSettingReloadsTracksAndKeepsStateOnRestart() throws Exception {
        CompoundButton ageSwitch = activity.findViewById(R.id.ageSwitch);
        assertFalse(ageSwitch.isChecked());
        // Turning the switch on adds the _p_ tone to the list, giving three ids.
        tap(ageSwitch);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("SETTING_LOW_LEVEL_BOOL", false));
        assertEquals(Arrays.asList(R.raw.tone_n_1, R.raw.tone_n_2, R.raw.tone_p_1), PlayerService.trackIds);

        // A new activity reads the stored preference, so its switch comes up checked.
        activity = StartApp.launch();
        ageSwitch = activity.findViewById(R.id.ageSwitch);
        assertTrue(ageSwitch.isChecked());
        tap(ageSwitch);
        assertEquals(Arrays.asList(R.raw.tone_n_1, R.raw.tone_n_2), PlayerService.trackIds);
    }

    @Test
    public void shareCopiesCurrentTrackAndOffersIt() throws Exception {
        // With the permission already granted, the share tap goes straight to copying with no
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent chooser = shareAfterPlay();

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mp3", send.getType());
        File file = new File(Environment.getExternalStorageDirectory(), DialogUtils.getCacheFileName(app));
        // The cache name comes from DialogUtils, and the copy must match the raw track byte for
        // byte.
        assertEquals("Ask_Gently_CACHE.mp3", file.getName());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        try (InputStream track = app.getResources().openRawResource(PlayerService.trackIds.get(PlayerService.currentTrack))) {
            assertArrayEquals(track.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void shareBeforeAnyPlayShowsError() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(activity.findViewById(R.id.shareButton));
        assertEquals(app.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());
        // No chooser is started when nothing has played.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void permissionAnswersShareOnGrantErrOnDenialAndIgnoreOtherRequests() {
        // No permission is granted here, so the share tap ends in a permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shareAfterPlay().getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        PlayerFragment player = (PlayerFragment) content();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Request code 1 is not the share request and is ignored: no toast, no activity.
        player.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Request code 0 is answered: a denial shows the share error, and a grant starts the
        // chooser.
        player.onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        player.onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void proPurchaseIsRecordedOnlyWhenPaid() {
        tap(row(2));
        SettingsFragment settings = (SettingsFragment) content();
        assertEquals("1.6.3", settings.findPreference("SETTING_VERSION").getSummary().toString());
        Preference pro = settings.findPreference("SETTING_PURCHASE");
        // The stub billing answers unpaid, so this click records nothing and the preference stays
        // enabled.
        pro.performClick();
        assertTrue(pro.isEnabled());
        assertFalse(DialogUtils.isProPurchased(app));

        // Once paid, the stub calls onProductPurchased, and MainActivity stores the purchase under
        // SETTING_PURCHASE.
        MainActivity.billingProcessor.setPaid(true);
        pro.performClick();
        assertTrue(DialogUtils.isProPurchased(app));
        // Reopening Settings builds a new fragment, which reads the stored purchase and disables
        // the preference.
        tap(row(2));
        pro = ((SettingsFragment) content()).findPreference("SETTING_PURCHASE");
        assertEquals(app.getString(R.string.pro_version_purchased_summary), pro.getSummary().toString());
        assertFalse(pro.isEnabled());
    }
}
