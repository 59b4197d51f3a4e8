/*
 * Renders an option-list attachment as clickable TransferInfo rows and, on each bind, may also
 * open a dialog with the same options. A choice from either a row click or the dialog goes through
 * sendOptionMessage. That method checks the message age against the account timeout, disables the
 * attachment and persists it through MessageDao. It then stores the option text as a new chat
 * message and posts an OptionEvent. Once the attachment is disabled, getItems returns an empty
 * list and later selections return early.
 */
package app.chat.ui.viewholder;

import android.view.Gravity;
import android.widget.TextView;

import f.j.a.config.SdkBootstrap;
import app.im.sdk.api.msg.MessageFactory;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.storage.MessageDao;
import app.message2.ConfigManager;
import app.kit.chat.model.OptionEvent;
import app.service.core.model.TransferInfo;
import app.kit.session.UiOptions;
import app.kit.chat.protocol.attachment.OptionListMessage;
import app.session.AccountStore;
import app.util.ToastUtils;
import app.kit.chat.widget.dialog.OptionDialog;
import app.kit.chat.widget.dialog.OptionPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionListHolder extends MessageViewHolder<TransferInfo> {
    @Override
    public boolean isItemEnabled() {
        OptionListMessage content = (OptionListMessage) message.getAttachment();

        // A message older than the account timeout counts as expired, so its rows are not
        // clickable even while the attachment is still enabled.
        if (System.currentTimeMillis() - message.getTime() > AccountStore.getInstance().getTimeout()) {
            return false;
        }

        return content.isEnabled();
    }

    @Override
    public String getTitle() {
        OptionListMessage content = (OptionListMessage) message.getAttachment();
        return content.getTitle();
    }

    @Override
    public String getFooter() {
        return null;
    }

    @Override
    public List<TransferInfo> getItems() {
        OptionListMessage content = (OptionListMessage) message.getAttachment();
        // An empty list rather than null, so after a choice the row area renders nothing.
        if (!content.isEnabled()) {
            return new ArrayList<>();
        }
        return content.getOptions();
    }

    @Override
    public void bindItem(TextView text, TransferInfo item) {
        text.setText(item.text);
    }

    public final void showOptionDialog(final ChatMessage chatMessage) {
        UiOptions uiOptions = ConfigManager.getUiOptions();
        // A retryCount of zero or less turns the dialog off. A value of 1 centres it, and any
        // larger value anchors it at the bottom.
        if (uiOptions.retryCount <= 0) {
            return;
        }
        final OptionListMessage content = (OptionListMessage) chatMessage.getAttachment();
        // Attachments already answered or marked selected get no dialog, so rebinding such a row
        // does not reopen it.
        if (!content.isEnabled() || content.isSelected()) {
            return;
        }
        final List<TransferInfo> list = content.getOptions();
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).text;
        }
        int gravity = uiOptions.retryCount == 1 ? Gravity.CENTER : Gravity.BOTTOM;
        OptionDialog dialog = new OptionDialog(context, gravity);
        dialog.setTitle(content.getTitle());
        dialog.setOptions(strings);
        dialog.setListener(new OptionPicker.Listener() {
            @Override
            public void onSelect(int index) {
                sendOptionMessage(chatMessage, list.get(index));
            }
        });
        dialog.show();

        // Records that the dialog was shown and persists that flag together with the message.
        content.setShown(true);
        SdkBootstrap.obtain(MessageDao.class).update(chatMessage, true);
    }

    public final void sendOptionMessage(ChatMessage chatMessage, TransferInfo option) {
        OptionListMessage content = (OptionListMessage) chatMessage.getAttachment();
        // Example: with a 600000 ms timeout, a message 700000 ms old only gets a toast and a
        // persist. It stays enabled and sends nothing.
        if (System.currentTimeMillis() - chatMessage.getTime() > AccountStore.getInstance().getTimeout()) {
            ToastUtils.showLongToast("消息已失效，请输入消息重新连接客服");
            SdkBootstrap.obtain(MessageDao.class).update(chatMessage, true);
            return;
        }

        if (!content.isEnabled()) {
            return;
        }
        // The attachment is disabled and persisted before the reply is sent, so a second tap from
        // the list or the dialog fails the isEnabled check above.
        content.setEnabled(false);
        SdkBootstrap.obtain(MessageDao.class).update(chatMessage, true);
        sendOptionReply(option);
        OptionEvent event = new OptionEvent(chatMessage.getSessionId());
        event.setSubmit(true);
        event.setOption(option);
        // The event's option id falls back to 0 when no option is given.
        event.setOptionId(option == null ? 0 : option.id);
        AccountStore.getInstance().post(event);
    }

    @Override
    public void onItemClick(TransferInfo option) {
        sendOptionMessage(message, option);
    }

    public final void sendOptionReply(TransferInfo option) {
        // The reply uses the holder's own message session. It is marked success and saved straight
        // through MessageDao, not handed to a sender.
        ChatMessage msg = MessageFactory.create(message.getSessionId(), SessionType.Ysf, option.text);
        msg.setStatus(MessageStatus.success);
        SdkBootstrap.obtain(MessageDao.class).saveMessage(msg, true);
    }

    @Override
    public void bindContent() {
        super.bindContent();
        // This runs on every bind; the checks inside showOptionDialog decide whether a dialog
        // actually appears.
        showOptionDialog(message);
    }
}
