package net.melnovio;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Needs a non-null context, because its application context is read.
 */
public class ContextInitializer {

    public ContextInitializer(Context context) {
        Map<String, String> map = new HashMap<>();
        Context appCtx = context.getApplicationContext();
    }

}
