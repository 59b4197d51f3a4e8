/*
 * One shared instance over the chat server serves every service interface it implements, and
 * getService gives null for any other type. Sending saves the message as sending at once; a task
 * posted to the main looper then reads the attachment file in 64 KB parts with progress events,
 * hands the message to the server, marks it success or fail, saves it and tells the change
 * observers. If enqueue runs before login, the message waits in the outbox, and a successful login
 * sends it out. Received messages are marked unread, saved and passed to the new-message
 * observers. Those outside the session set by bindSession also feed the unread map for the
 * notification sender, and binding an account other than EMPTY_ACCOUNT clears that map. Each
 * observer is registered at most once.
 */
package app.im.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.sdk.config.msg.attachment.ClickableListViewHolder;
import app.im.sdk.api.LoginStatus;
import app.im.sdk.api.auth.AuthObserverService;
import app.im.sdk.api.msg.MessageObserverService;
import app.im.sdk.api.msg.MessageService;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.msg.model.IncomingMessage;
import app.im.sdk.api.storage.MessageDao;
import app.im.server.ChatServer;
import app.chat.Link;
import app.notification.NotificationSender;
import com.im.sdk.api.msg.model.ProgressEvent;
import com.im.sdk.api.msg.model.QueryDirection;
import f.j.a.config.ValueConsumer;
import sdk.core.api.services.msg.MessageHistoryService;
import sdk.core.api.services.msg.SessionService;
import sdk.im.core.config.PendingResult;
import sdk.im.core.config.model.message.OutgoingCommand;
import sdk.im.core.config.service.CommandService;

/**
 * Stand-in for the IM messaging SDK's client, in-process: one object serves every IM service
 * (getService), keeps the message store, talks to the chat-server stand-in and tells the
 * observers, on the calling thread; a message's transfer, its progress and its outcome come later,
 * on the main thread.
 */
public class ImClient implements MessageDao, MessageHistoryService, SessionService, MessageService,
        MessageObserverService, AuthObserverService, CommandService, ChatServer.Client {

    private static final ImClient INSTANCE = new ImClient(ChatServer.getInstance());

    private final ChatServer server;

    private final MessageStore store = new MessageStore();

    private final List<ValueConsumer<List<ChatMessage>>> newObservers = new CopyOnWriteArrayList<>();

    private final List<ValueConsumer<ChatMessage>> changeObservers = new CopyOnWriteArrayList<>();

    private final List<ValueConsumer<IncomingMessage>> eventObservers = new CopyOnWriteArrayList<>();

    private final List<ValueConsumer<ProgressEvent>> progressObservers = new CopyOnWriteArrayList<>();

    private final List<ValueConsumer<LoginStatus>> loginObservers = new CopyOnWriteArrayList<>();

    private final List<ChatMessage> outbox = new ArrayList<>();

    private volatile LoginStatus loginStatus = LoginStatus.UNLOGIN;

    private volatile String account;

    private volatile String boundAccount = EMPTY_ACCOUNT;

    private volatile SessionType boundType = SessionType.None;

    private volatile NotificationSender notificationSender;

    /** The latest unread message of each session that arrived off screen, and their count. */
    private final Map<String, Link> unread = new HashMap<>();

    private int unreadCount;

    ImClient(ChatServer server) {
        this.server = server;
    }

    public static ImClient getInstance() {
        return INSTANCE;
    }

    /** The IM service of that type (this client), or null for a type that is not an IM service. */
    public static <T> T getService(Class<T> type) {
        return type.isInstance(INSTANCE) ? type.cast(INSTANCE) : null;
    }

    /** The status-bar notifier of messages that arrive off screen; null: none. */
    public void setNotificationSender(NotificationSender sender) {
        notificationSender = sender;
    }

    public MessageStore getStore() {
        return store;
    }

    /** The logged-in account (the sender of new messages), null before login. */
    public String getAccount() {
        return account;
    }

    /**
     * Logs the account in with the chat server; the login observers get LOGINING, then LOGINED
     * (and the queued messages go out) or LOGIN_FAILED.
     */
    public void login(String account) {
        this.account = account;
        setLoginStatus(LoginStatus.LOGINING);
        if (!server.login(account, this)) {
            setLoginStatus(LoginStatus.LOGIN_FAILED);
            return;
        }
        setLoginStatus(LoginStatus.LOGINED);
        List<ChatMessage> queued;
        synchronized (outbox) {
            queued = new ArrayList<>(outbox);
            outbox.clear();
        }
        for (ChatMessage message : queued) {
            transmit(message);
        }
    }

    private void setLoginStatus(LoginStatus status) {
        loginStatus = status;
        for (ValueConsumer<LoginStatus> observer : loginObservers) {
            observer.accept(status);
        }
    }

    private static <T> void register(List<ValueConsumer<T>> observers, ValueConsumer<T> observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    private void notifyNew(ChatMessage message) {
        for (ValueConsumer<List<ChatMessage>> observer : newObservers) {
            observer.accept(new ArrayList<>(Collections.singletonList(message)));
        }
    }

    private void notifyChanged(ChatMessage message) {
        for (ValueConsumer<ChatMessage> observer : changeObservers) {
            observer.accept(message);
        }
    }

    /**
     * Reads the local file of the message's file attachment in 64 KB parts, as its upload does,
     * and tells the progress observers after each part.
     */
    private void upload(ChatMessage message) {
        if (!(message.getAttachment() instanceof ClickableListViewHolder) || ((ClickableListViewHolder) message.getAttachment()).getPath() == null) {
            return;
        }
        File file = new File(((ClickableListViewHolder) message.getAttachment()).getPath());
        byte[] buffer = new byte[64 * 1024];
        long done = 0;
        try (InputStream in = new FileInputStream(file)) {
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                done += n;
                ProgressEvent event = new ProgressEvent(message.getUuid(), done, file.length());
                for (ValueConsumer<ProgressEvent> observer : progressObservers) {
                    observer.accept(event);
                }
            }
        } catch (IOException e) {
            return;
        }
    }

    /**
     * Stores the message as sending; then, on the main thread, uploads its file, hands it to the
     * server and stores its outcome.
     */
    private void transmit(final ChatMessage message) {
        message.setStatus(MessageStatus.sending);
        store.save(message);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loginStatus == LoginStatus.LOGINED) {
                    upload(message);
                }
                boolean accepted = loginStatus == LoginStatus.LOGINED && server.receiveMessage(account, message);
                message.setStatus(accepted ? MessageStatus.success : MessageStatus.fail);
                store.save(message);
                notifyChanged(message);
            }
        });
    }

    @Override
    public void send(ChatMessage message, boolean skipUI) {
        transmit(message);
    }

    @Override
    public void resend(ChatMessage message, boolean notify) {
        transmit(message);
    }

    @Override
    public void enqueue(ChatMessage message, boolean skipUI) {
        if (loginStatus == LoginStatus.LOGINED) {
            transmit(message);
            return;
        }
        message.setStatus(MessageStatus.sending);
        store.save(message);
        synchronized (outbox) {
            outbox.add(message);
        }
    }

    @Override
    public void saveMessage(ChatMessage message, boolean notify) {
        store.save(message);
        if (notify) {
            notifyNew(message);
        }
    }

    @Override
    public void update(ChatMessage message, boolean notify) {
        store.save(message);
        if (notify) {
            notifyChanged(message);
        }
    }

    @Override
    public void markRead(ChatMessage message, boolean notify) {
        message.setStatus(MessageStatus.read);
        update(message, notify);
    }

    @Override
    public void deleteMessage(ChatMessage message) {
        store.remove(message);
    }

    @Override
    public void remove(ChatMessage message) {
        store.remove(message);
    }

    @Override
    public void bindSession(String account, SessionType type) {
        boundAccount = account;
        boundType = type;
        NotificationSender sender = notificationSender;
        if (!EMPTY_ACCOUNT.equals(account) && sender != null) {
            synchronized (unread) {
                unread.clear();
                unreadCount = 0;
            }
            sender.cancelNotification();
        }
    }

    @Override
    public PendingResult<List<ChatMessage>> query(ChatMessage anchor, QueryDirection direction, int limit, boolean asc) {
        List<ChatMessage> page = store.query(anchor, direction, limit);
        if (!asc) {
            Collections.reverse(page);
        }
        PendingResult<List<ChatMessage>> result = new PendingResult<>();
        result.complete(ChatServer.CODE_OK, page);
        return result;
    }

    @Override
    public PendingResult<List<ChatMessage>> pullHistory(ChatMessage anchor, int limit, boolean persist) {
        PendingResult<List<ChatMessage>> result = new PendingResult<>();
        if (loginStatus != LoginStatus.LOGINED) {
            result.fail(new IllegalStateException("not logged in"));
            return result;
        }
        List<ChatMessage> page = new ArrayList<>();
        List<ChatMessage> history = server.getHistory(anchor.getSessionId());
        for (int i = history.size() - 1; i >= 0 && page.size() < limit; i--) {
            ChatMessage message = history.get(i);
            if (anchor.getTime() == 0 || message.getTime() < anchor.getTime()) {
                page.add(message);
                if (persist) {
                    store.save(message);
                }
            }
        }
        result.complete(ChatServer.CODE_OK, page);
        return result;
    }

    @Override
    public PendingResult<Void> request(OutgoingCommand command) {
        PendingResult<Void> result = new PendingResult<>();
        if (loginStatus != LoginStatus.LOGINED) {
            result.fail(new IllegalStateException("not logged in"));
        } else {
            result.complete(server.receiveCommand(account, command), null);
        }
        return result;
    }

    /** A message received from the server, unread; one whose session is on screen is not notified. */
    @Override
    public void onMessage(ChatMessage message) {
        boolean onScreen = boundAccount.equals(message.getSessionId()) && message.getSessionType() == boundType;
        message.setStatus(MessageStatus.unread);
        store.save(message);
        notifyNew(message);
        NotificationSender sender = notificationSender;
        if (!onScreen && sender != null) {
            synchronized (unread) {
                unread.put(message.getSessionId(), (Link) message);
                unreadCount++;
                sender.showNotification((Link) message, new HashMap<>(unread),
                        store.findNick(message.getFromAccount()), unreadCount, false);
            }
        }
    }

    /** An event from the server: it reaches the custom observers. */
    @Override
    public void onEvent(IncomingMessage event) {
        for (ValueConsumer<IncomingMessage> observer : eventObservers) {
            observer.accept(event);
        }
    }

    @Override
    public void observeNewMessages(ValueConsumer<List<ChatMessage>> observer, boolean register) {
        register(newObservers, observer, register);
    }

    @Override
    public void observeMessage(ValueConsumer<ChatMessage> observer, boolean register) {
        register(changeObservers, observer, register);
    }

    @Override
    public void observeCustom(ValueConsumer<IncomingMessage> observer, boolean register) {
        register(eventObservers, observer, register);
    }

    @Override
    public void observeIncomingMessage(ValueConsumer<IncomingMessage> observer, boolean register) {
        register(eventObservers, observer, register);
    }

    @Override
    public void observeProgress(ValueConsumer<ProgressEvent> observer, boolean register) {
        register(progressObservers, observer, register);
    }

    @Override
    public void observeLoginStatus(ValueConsumer<LoginStatus> observer, boolean register) {
        register(loginObservers, observer, register);
    }
}
