/*
 * Reads the tinfo object of a JSON attachment into a map keyed by InfoField. Every InfoField
 * constant is tried in turn; its key is looked up as text, and the raw value is converted by the
 * field's declared value type, with strings and integers read directly and the join, auth,
 * permission and mute enums built through fromValue, which maps unknown numbers to a default.
 */
package f.j.a.config.meta.result;

import im.sdk.core.config.message.attachment.JsonAttachment;
import f.j.a.config.meta.type.AddPermission;
import f.j.a.config.meta.type.AuthType;
import im.sdk.core.config.meta.type.InfoField;
import f.j.a.config.meta.type.InvitePermission;
import f.j.a.config.meta.type.JoinType;
import f.j.a.config.meta.type.ModifyPermission;
import f.j.a.config.meta.type.MuteType;
import im.sdk.core.util.JsonHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Tag值信息
 */

public class TagInfoParams extends JsonAttachment {

    public HashMap<InfoField, Object> values = new HashMap<InfoField, Object>(1);

    @Override
    public final void parse(JSONObject data) {
        JSONObject object = JsonHelper.getObject(data, "tinfo");
        // With no tinfo object, parse returns and values keeps whatever it held.
        if(object == null) {
            return;
        }
        for(InfoField type: InfoField.values()) {
            // A key of 5, say, is looked up under the JSON name "5".
            String key = String.valueOf(type.getKey());
            if(object.has(key)) {
                Object value = null;
                if(type.getValueType() == String.class) {
                    value = JsonHelper.getString(object, key);
                } else if (type.getValueType() == JoinType.class) {
                    value = JoinType.fromValue(JsonHelper.getInt(object, key));
                } else if (type.getValueType() == AuthType.class) {
                    value = AuthType.fromValue(JsonHelper.getInt(object, key));
                } else if (type.getValueType() == ModifyPermission.class) {
                    value = ModifyPermission.fromValue(JsonHelper.getInt(object, key));
                } else if (type.getValueType() == InvitePermission.class) {
                    value = InvitePermission.fromValue(JsonHelper.getInt(object, key));
                } else if (type.getValueType() == AddPermission.class) {
                    value = AddPermission.fromValue(JsonHelper.getInt(object, key));
                } else if (type.getValueType() == Integer.class) {
                    value = JsonHelper.getInt(object, key);
                } else if (type.getValueType() == MuteType.class) {
                    value = MuteType.fromValue(JsonHelper.getInt(object, key));
                }
                // A present key whose value type fits no branch is stored as null, and repeated
                // parses overwrite earlier entries.
                values.put(type, value);
            }
        }
    }
}
