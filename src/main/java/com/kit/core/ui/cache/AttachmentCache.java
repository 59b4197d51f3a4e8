/*
 * Holds attachment media in a static concurrent map keyed by message id; remove skips a null id,
 * which ConcurrentHashMap would reject.
 */
package com.kit.core.ui.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Media of attachments kept by message id.
 */
public class AttachmentCache {
    public static final Map<String, Object> entries = new ConcurrentHashMap<>();

    public static void remove(String messageId) {
        if (messageId != null) {
            entries.remove(messageId);
        }
    }
}
