package app.kit.chat.protocol.config;

import org.json.JSONObject;

import sdk.support.app.model.AttachmentParser;

/**
 * Settings of a robot evaluation invite: its text, type (2 = the host's own screen) and the
 * texts of the evaluation screen.
 */
public class EvaluateConfig {
    public JSONObject data;

    public EvaluateConfig(JSONObject data) {
        this.data = data;
    }

    public String getContent() {
        return data.optString(AttachmentParser.K_CONTENT);
    }

    public int getType() {
        return data.optInt(AttachmentParser.K_TYPE);
    }

    public int getLevel() {
        return data.optInt(AttachmentParser.K_LEVEL);
    }

    public String getTitle() {
        return data.optString(AttachmentParser.K_TITLE);
    }

    public String getIntro() {
        return data.optString(AttachmentParser.K_INTRO);
    }

    public String getTag() {
        return data.optString(AttachmentParser.K_TAG);
    }

    public String getHint() {
        return data.optString(AttachmentParser.K_HINT);
    }
}
