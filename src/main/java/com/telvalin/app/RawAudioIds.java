/*
 * Copies the generated R.raw ids of the three bundled tones into public static fields, which stay
 * assignable because none is final.
 */
package com.telvalin.app;

import com.telvalin.app.loc.R;

/**
 * One field per bundled track in res/raw. PlayerService picks tracks by the field names: "_n_"
 * tracks always play, "_p_" tracks only while the low-level setting is on.
 */
public class RawAudioIds {
    public static int tone_n_1 = R.raw.tone_n_1;
    public static int tone_n_2 = R.raw.tone_n_2;
    public static int tone_p_1 = R.raw.tone_p_1;
}
