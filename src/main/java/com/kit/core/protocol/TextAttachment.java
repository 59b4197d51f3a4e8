package com.kit.core.protocol;

import android.content.Context;

/**
 * An attachment whose text can be copied.
 */
public interface TextAttachment {
    String getText(Context context);
}
