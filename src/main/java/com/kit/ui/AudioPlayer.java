/*
 * Keeps a process-wide list of playback watchers in a CopyOnWriteArrayList, so code that iterates
 * it sees a snapshot and does not throw while others register or unregister.
 */
package com.kit.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered watchers of voice playback.
 */
public class AudioPlayer {
    public static final List<AudioObserver.Listener> listeners = new CopyOnWriteArrayList<>();

    public static void register(AudioObserver.Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(AudioObserver.Listener listener) {
        listeners.remove(listener);
    }
}
