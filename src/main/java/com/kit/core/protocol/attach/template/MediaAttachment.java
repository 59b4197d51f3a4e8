package com.kit.core.protocol.attach.template;

/**
 * An attachment whose media AttachmentCache may hold under its message's id.
 */
public interface MediaAttachment {
}
