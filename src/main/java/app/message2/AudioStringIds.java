/*
 * Holds one int identifier that callers read from the field at run time.
 */
package app.message2;

public final class AudioStringIds {

    public static final int ysf_audio_end_tip;

    static {
        ysf_audio_end_tip = 2131623936;
    }
}
