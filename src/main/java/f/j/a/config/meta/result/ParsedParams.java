/*
 * JSON attachment whose final parse reads nothing, so subclasses cannot add parsing.
 */
package f.j.a.config.meta.result;

import im.sdk.core.config.message.attachment.JsonAttachment;

import org.json.JSONObject;

public class ParsedParams extends JsonAttachment {
    @Override
    public final void parse(JSONObject data) {

    }
}
