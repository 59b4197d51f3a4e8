/*
 * Reads a question template's title, option labels and two display flags from the attachment's
 * data. It also writes back whether the entry animation has run, so a later redraw can skip it.
 */
package app.message2.template;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.message2.TemplateMessage;
import sdk.support.app.model.AttachmentParser;

/**
 * A question with quick answers shown as chips under it.
 */
public class RadioButtonMessage extends TemplateMessage {

    /** One quick answer. */
    public static class Option {
        public String label;

        public String getLabel() {
            return label;
        }
    }

    public String getTitle() {
        return getString(AttachmentParser.K_TITLE);
    }

    public List<Option> getOptions() {
        // Each call builds fresh Option objects from the K_OPTIONS array in order, so changes to
        // the returned options are not written back.
        List<Option> list = new ArrayList<>();
        JSONArray array = getArray(AttachmentParser.K_OPTIONS);
        for (int i = 0; i < array.length(); i++) {
            Option option = new Option();
            option.label = array.optJSONObject(i).optString(AttachmentParser.K_LABEL);
            list.add(option);
        }
        return list;
    }

    public boolean isAlreadyShowAnimation() {
        return getBoolean(AttachmentParser.K_ANIMATION_SHOWN);
    }

    /**
     * The flag is stored in the template's own data, which is where isAlreadyShowAnimation reads
     * it.
     */
    public void setAlreadyShowAnimation(boolean shown) {
        put(AttachmentParser.K_ANIMATION_SHOWN, shown);
    }

    /**
     * Returns the message itself, so the template and the message are the same object.
     */
    public Object getTemplate() {
        return this;
    }

    public boolean isOptionsHidden() {
        return getBoolean(AttachmentParser.K_OPTIONS_HIDDEN);
    }
}
