package io.flutter.plugin.common;

import android.app.Activity;

/** Stand-in for the Flutter engine's plug-in registry (v1 embedding). */
public interface PluginRegistry {

    /** What a plug-in is registered with: the host activity and the engine's messenger. */
    class Registrar {

        private final Activity activity;

        private final BinaryMessenger messenger;

        public Registrar(Activity activity, BinaryMessenger messenger) {
            this.activity = activity;
            this.messenger = messenger;
        }

        public Activity activity() {
            return activity;
        }

        public BinaryMessenger messenger() {
            return messenger;
        }
    }
}
