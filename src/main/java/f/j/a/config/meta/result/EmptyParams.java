/*
 * JSON attachment whose parse ignores its input, leaving no fields to fill.
 */
package f.j.a.config.meta.result;

import im.sdk.core.config.message.attachment.JsonAttachment;

import org.json.JSONObject;

/**
 * 空参数
 *
 */

public class EmptyParams extends JsonAttachment {

    @Override
    public void parse(JSONObject data) {
    }
}
