package app.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import app.core.sdk.config.msg.attachment.BaseContent;
import app.im.sdk.api.LoginStatus;
import app.im.sdk.api.auth.AuthObserverService;
import app.im.sdk.api.msg.MessageFactory;
import app.im.sdk.api.msg.MessageObserverService;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.msg.model.IncomingMessage;
import app.im.sdk.api.storage.MessageDao;
import app.im.server.ChatServer;
import com.im.sdk.api.msg.model.QueryDirection;
import f.j.a.config.ResultAdapter;
import f.j.a.config.ValueConsumer;
import sdk.core.api.services.msg.MessageHistoryService;
import sdk.core.api.services.msg.SessionService;
import sdk.im.core.config.service.CommandService;
import sdk.im.core.dispatch.MessageBuilder;
import sdk.message.MessageHelper;

/** The IM stand-in as the program uses it: send, push, commands, login. */
public class ImStandInTest {

    private static <T> ValueConsumer<T> collect(final List<T> into) {
        return new ValueConsumer<T>() {
            @Override
            public void accept(T value) {
                into.add(value);
            }
        };
    }

    @Before
    public void login() {
        ImClient.getInstance().login("user");
    }

    @Test
    public void sentTextEndsSuccessInHistoryAndObservers() {
        List<ChatMessage> changed = new ArrayList<>();
        ImClient.getService(MessageHistoryService.class).observeMessage(collect(changed), true);
        ChatMessage message = MessageFactory.createTextMessage("svc-send", SessionType.Ysf, "hello");

        ImClient.getService(MessageDao.class).send(message, false);

        assertEquals(MessageStatus.success, message.getStatus());
        assertSame(message, changed.get(changed.size() - 1));
        final List<List<ChatMessage>> pages = new ArrayList<>();
        ImClient.getService(SessionService.class)
                .query(MessageFactory.createPlaceholder("svc-send", SessionType.Ysf, 0L), QueryDirection.QUERY_OLD, 20, true)
                .start(new ResultAdapter<List<ChatMessage>>() {
                    @Override
                    public void onResult(int code, List<ChatMessage> result, Throwable cause) {
                        pages.add(result);
                    }
                });
        assertEquals(1, pages.get(0).size());
        assertSame(message, pages.get(0).get(0));
    }

    @Test
    public void serverPushesReachObserversAndStore() {
        List<List<ChatMessage>> received = new ArrayList<>();
        List<IncomingMessage> events = new ArrayList<>();
        ImClient.getService(MessageHistoryService.class).loadHistory(collect(received), true);
        ImClient.getService(MessageObserverService.class).observeIncomingMessage(collect(events), true);

        ChatMessage pushed = ChatServer.getInstance().pushMessage("svc-push", "staff", "hi there");
        ChatServer.getInstance().pushEvent("svc-push", "{\"cmd\":2}");

        assertSame(pushed, received.get(received.size() - 1).get(0));
        assertSame(pushed, MessageHelper.findMessage(pushed.getUuid()));
        assertEquals(MessageStatus.unread, pushed.getStatus());
        assertEquals("{\"cmd\":2}", events.get(events.size() - 1).getContent());
    }

    @Test
    public void commandCodeReachesSetCallbackAndEnqueue() {
        final List<Integer> codes = new ArrayList<>();
        ResultAdapter<Void> callback = new ResultAdapter<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable cause) {
                codes.add(code);
            }
        };
        BaseContent attachment = new BaseContent() {
        };
        CommandService commands = ImClient.getService(CommandService.class);

        commands.request(MessageBuilder.createCommand(attachment, "svc-cmd")).setCallback(callback);
        commands.request(MessageBuilder.createCommand(attachment, "")).enqueue(callback);

        assertEquals(200, (int) codes.get(0));
        assertEquals(ChatServer.CODE_NOT_FOUND, (int) codes.get(1));
    }

    @Test
    public void loginStatusReachesObserver() {
        List<LoginStatus> statuses = new ArrayList<>();
        ImClient.getService(AuthObserverService.class).observeLoginStatus(collect(statuses), true);

        ImClient.getInstance().login("user");

        assertEquals(LoginStatus.LOGINED, statuses.get(statuses.size() - 1));
    }
}
