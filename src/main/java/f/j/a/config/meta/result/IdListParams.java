/*
 * Parses a JSON attachment into a list of id strings, taken from the ids array or else from a
 * single id field, and forwards any attach string to AttachHandler.
 */
package f.j.a.config.meta.result;

import im.sdk.core.attach.AttachHandler;
import im.sdk.core.config.message.attachment.JsonAttachment;
import im.sdk.core.util.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账号列表
 */

public class IdListParams extends JsonAttachment {

    /**
     * Left unchanged, initially null, when data has neither ids nor id.
     */
    public ArrayList<String> ids;

    @Override
    public void parse(JSONObject data) {
        // id list
        if(data.has("ids")) {
            // When both keys are present only ids is read and id is ignored.
            JSONArray idArray = JsonHelper.getArray(data, "ids");
            ids = new ArrayList<String>(idArray.length());
            for(int i = 0; i < idArray.length(); i++) {
                ids.add(JsonHelper.getString(idArray, i));
            }
        }
        // single id
        else if(data.has("id")) {
            ids = new ArrayList<String>(1);
            String id = JsonHelper.getString(data, "id");
            ids.add(id);
        }

        if(data.has("attach")) {
            String attach = JsonHelper.getString(data, "attach");
            AttachHandler.handle(attach);
        }
    }

    public ArrayList<String> getIds() {
        return ids;
    }
}
