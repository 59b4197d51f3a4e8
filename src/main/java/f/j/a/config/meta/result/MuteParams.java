/*
 * Adds a mute flag to the id-list parse.
 */
package f.j.a.config.meta.result;

import im.sdk.core.util.JsonHelper;

import org.json.JSONObject;

/**
 * 静音参数
 */

public class MuteParams extends IdListParams {

    public boolean mute;

    @Override
    public void parse(JSONObject data) {
        super.parse(data);
        if(data.has("mute")) {
            // Only an integer 1 sets true; other numbers give false, and a missing key keeps the
            // prior value.
            mute = JsonHelper.getInt(data, "mute") == 1;
        }
    }

    public boolean getMute() {
        return mute;
    }
}
