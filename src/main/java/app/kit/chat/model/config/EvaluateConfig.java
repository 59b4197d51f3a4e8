package app.kit.chat.model.config;

import org.json.JSONObject;

import sdk.support.app.model.AttachmentParser;

/**
 * Settings of a staff evaluation invite: time limit (minutes), mode (2 = the host's own screen)
 * and the template the host screen uses.
 */
public class EvaluateConfig {
    public JSONObject data;

    public EvaluateConfig(JSONObject data) {
        this.data = data;
    }

    public long getTimeLimit() {
        return data.optLong(AttachmentParser.K_TIME_LIMIT);
    }

    public int getEvaluateMode() {
        return data.optInt(AttachmentParser.K_MODE);
    }

    public String getAccountId() {
        return data.optString(AttachmentParser.K_ACCOUNT_ID);
    }

    public long getTemplateId() {
        return data.optLong(AttachmentParser.K_TEMPLATE_ID);
    }

    public long getOptionId() {
        return data.optLong(AttachmentParser.K_OPTION_ID);
    }

    public int getEvaluateType() {
        return data.optInt(AttachmentParser.K_TYPE);
    }

    public String getRemark() {
        return data.optString(AttachmentParser.K_REMARK);
    }
}
