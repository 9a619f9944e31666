/*
 * Reports whether playback is running, along with the string for the opposite action: stop while
 * playing, play otherwise.
 */
package com.telvalin.app.loc.a;

import com.telvalin.app.loc.R;

public class PlaybackStateEvent {

    public final int labelRes;
    public final boolean playing;

    public PlaybackStateEvent(boolean playbackInProgress){
        this.labelRes = playbackInProgress ? R.string.stop : R.string.play;
        this.playing = playbackInProgress;
    }
}
