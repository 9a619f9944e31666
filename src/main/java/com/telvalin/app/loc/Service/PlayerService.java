/*
 * Bound service that plays one randomly chosen raw audio clip per start and reports its state over
 * EventBus. onCreate builds the MediaPlayer and loads the clip list from RawAudioIds' public int
 * fields, filtered by a low-level preference. togglePlayback either starts a new clip (reset, data
 * source, prepareAsync, then onPrepared) or stops. Stops, completions, errors and failed starts
 * all post a not-playing PlaybackStateEvent. trackIds and currentTrack are static, so they are
 * shared beyond this instance.
 */
package com.telvalin.app.loc.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.telvalin.app.RawAudioIds;
import com.telvalin.app.loc.R;
import com.telvalin.app.loc.a.PlaybackStateEvent;
import com.telvalin.app.loc.a.ShutdownEvent;
import com.telvalin.app.loc.a.ToastEvent;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;

public class PlayerService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    //MediaPlayer
    private MediaPlayer mediaPlayer;
    /**
     * Stays -1 until the first start; after that it holds an index into trackIds, not a resource
     * id.
     */
    public static int currentTrack = -1;

    //tracks
    public static ArrayList<Integer> trackIds;

    //binder
    private final IBinder binder = new LocalBinder(this);

    public void setupPlayer(){
        //player
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);

        //load tracks
        loadTrackIds();
    }

    public void loadTrackIds(){
        // The setting is read on every call, so calling loadTrackIds again after the setting
        // changes rebuilds the list to match.
        boolean isLowLevelEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTING_LOW_LEVEL_BOOL", false);

        //load tracks
        trackIds = new ArrayList<>();
        try {
            // Each public field is read as a static int through getInt(null). A field that is not
            // an int throws, and the catch then ends the loop but keeps the ids added so far.
            Field[] fields = RawAudioIds.class.getFields();

            for (Field field : fields) {
                int id = field.getInt(null);
                String identifier = field.getName();

                // With the setting on, names containing "_n_" or "_p_" are kept; with it off, only
                // names containing "_n_" are kept.
                if(isLowLevelEnabled){
                    if(identifier.contains("_n_") || identifier.contains("_p_")) {
                        trackIds.add(id);
                    }
                } else {
                    if(identifier.contains("_n_")) {
                        trackIds.add(id);
                    }
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public ArrayList<Integer> getTrackIds(){
        // Loads the list lazily if onCreate has not filled it yet.
        if(trackIds == null){
            loadTrackIds();
        }

        return trackIds;
    }

    public void togglePlayback(){
        // The reset comes before setDataSource because the player may still hold the previous,
        // completed clip.
        if(!mediaPlayer.isPlaying()){
            //reset
            mediaPlayer.reset();

            //warn if the volume is low
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volIndex = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Warns below 80% of the maximum, truncated: with a maximum of 15 the threshold is
            // (int)12.0 = 12, so index 11 warns and index 12 does not.
            if(volIndex < (int)(80F / 100F * maxVolume)) {
                EventBus.getDefault().post(new ToastEvent(this.getApplicationContext(), R.string.toast_volume_up));
            }

            //get track
            try{
                Random rand = new Random();
                // With an empty track list, nextInt throws IllegalArgumentException, and the catch
                // below posts the stopped state instead of preparing a player with no data source.
                currentTrack = rand.nextInt(trackIds.size());

                AssetFileDescriptor afd = getApplicationContext().getResources().openRawResourceFd(trackIds.get(currentTrack));
                if (afd != null) {
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                }
            } catch(Exception e){
                e.printStackTrace();
                EventBus.getDefault().post(new PlaybackStateEvent(false));
                return;
            }

            // Returns at once; playback starts, and the playing event is posted, in onPrepared.
            mediaPlayer.prepareAsync();

        } else {
            stopPlayback();
        }
    }

    public void stopPlayback(){
        // Stop and reset run only while playing, but both events are posted in every case, so an
        // idle player still reports stopped and shutdown.
        if(mediaPlayer.isPlaying()){
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        EventBus.getDefault().post(new PlaybackStateEvent(false));
        EventBus.getDefault().post(new ShutdownEvent());
    }

    //service overrides
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        EventBus.getDefault().post(new PlaybackStateEvent(false));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();

        setupPlayer();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        EventBus.getDefault().post(new PlaybackStateEvent(false));
        // Returning false tells MediaPlayer the error was not handled, so onCompletion also runs
        // and posts the stopped event again.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            mp.start();
            EventBus.getDefault().post(new PlaybackStateEvent(true));
        } catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Frees the player on unbind; only onCreate builds a new one. Returning false means
        // onRebind is not requested.
        if(mediaPlayer != null) {
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        return false;
    }
}
