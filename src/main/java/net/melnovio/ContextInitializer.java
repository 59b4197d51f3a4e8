package net.melnovio;

import android.content.Context;

/**
 * Needs a non-null context, because its application context is read.
 */
public class ContextInitializer {

    public ContextInitializer(Context context) {
        context.getApplicationContext();
    }

}
