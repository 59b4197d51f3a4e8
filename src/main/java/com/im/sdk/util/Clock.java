package com.im.sdk.util;

/**
 * The time stamped on new messages.
 */
public class Clock {

    public static long now() {
        return System.currentTimeMillis();
    }
}
