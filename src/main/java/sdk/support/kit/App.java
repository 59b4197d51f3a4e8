package sdk.support.kit;

import android.content.Context;

import app.AppContext;
import app.chat.item.MessageViewFactory;
import app.chat.item.MessageViewHolderBase;
import app.core.sdk.config.msg.attachment.BaseContent;
import app.kit.session.ActionHandler;
import app.kit.session.UiOptions;
import app.message2.ConfigManager;

/**
 * The UI kit as the rows see it: the holder registry, the host's action handler and the
 * application context.
 */
public class App {

    /** Shows messages whose attachment is of type attachment with rows of class holder. */
    public static void register(Class<? extends BaseContent> attachment, Class<? extends MessageViewHolderBase> holder) {
        MessageViewFactory.registerItemType(attachment, holder, false);
    }

    public static ActionHandler getActionHandler() {
        UiOptions options = ConfigManager.getOptions();
        return options == null ? null : options.actionHandler;
    }

    public static Context getApplication() {
        return AppContext.getContext();
    }
}
