package app.service.core.protocol.attach.notify;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.service.core.protocol.attach.SessionEvent;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * The session's panel (type 34), with the action buttons the server defines.
 */
public class SessionPanel extends ServiceAttachment implements SessionEvent {

    /** One button: its ActionItem type name, label and link. */
    public static class Action {
        public String type;
        public String label;
        public String url;
    }

    /** The panel's buttons. */
    public static class ActionConfig {
        public final List<Action> actions = new ArrayList<>();

        public List<Action> getActions() {
            return actions;
        }
    }

    /** Null when the panel defines no buttons. */
    public ActionConfig getActionConfig() {
        JSONArray array = data().optJSONArray(AttachmentParser.K_ACTIONS);
        if (array == null) {
            return null;
        }
        ActionConfig config = new ActionConfig();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            Action action = new Action();
            action.type = item.optString(AttachmentParser.K_TYPE);
            action.label = item.optString(AttachmentParser.K_LABEL);
            action.url = item.optString(AttachmentParser.K_URL);
            config.actions.add(action);
        }
        return config;
    }
}
