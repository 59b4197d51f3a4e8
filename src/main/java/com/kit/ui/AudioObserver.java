package com.kit.ui;

/**
 * Watches voice playback.
 */
public class AudioObserver {

    /** A watcher of voice playback, registered with AudioPlayer. */
    public interface Listener {
    }
}
