/*
 * Tests the path from an incoming message to a status-bar notification. Each test starts the SDK
 * through start, pushes messages through the ChatServer singleton and reads the result from
 * Robolectric's shadow NotificationManager. The session bound in SessionService counts as on
 * screen and gets no notification. The folding mode decides which tag and id a notification is
 * posted under: one per message in EXPAND, the absolute hash of the session id in CONTACT, and a
 * single folded one in ALL.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.AppContext;
import app.chat.Link;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.server.ChatServer;
import f.j.a.config.ContactListMode;
import f.j.a.config.NavigationConfig;
import f.j.a.config.Options;
import f.j.a.config.SdkBootstrap;
import im.sdk.core.config.message.MessageTextProvider;
import sdk.core.api.services.msg.SessionService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Messages that arrive off screen become status-bar notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSenderTest {

    /**
     * Robolectric's application, shared by the SDK init, the notification manager and the
     * started-activity checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The shadow of this manager records every notification posted or cancelled, which is what
     * posted and of read.
     */
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Starts the SDK with the chat of session "open" on screen, 2 s after the last notification. */
    private Options start(ContactListMode mode, boolean enabled) {
        SdkBootstrap.obtain(SessionService.class).bindSession("open", SessionType.Ysf);
        // The 2 s idle moves the clock past the 1.5 s window noted in the first test, so the first
        // message of a test goes to the sound-and-vibrate channel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Options options = new Options();
        options.enableNotification = enabled;
        options.notificationConfig = new NavigationConfig();
        options.notificationConfig.mode = mode;
        // Tapping a notification starts this class, which the first test checks by its component
        // name.
        options.notificationConfig.activityClass = Activity.class;
        // The Options object is returned and not copied by the tests, so later changes to its
        // provider or hideContent affect the next notification shown.
        SdkBootstrap.init(app, null, options);
        return options;
    }

    private List<Notification> posted() {
        return shadowOf(manager).getAllNotifications();
    }

    /** The notification of a message in mode EXPAND. */
    private Notification of(Link message) {
        // The lookup only finds a notification if the sender posted it under this tag and the
        // absolute value of the message's unique id narrowed to int. Otherwise getNotification
        // returns null, and text then throws.
        return shadowOf(manager).getNotification(NotifyChannel.MESSAGE.getTag(), Math.abs((int) message.getUniqueId()));
    }

    private static CharSequence text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    private static CharSequence title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE);
    }

    @Test
    public void messageOffScreenIsNotifiedOnChannelAndTapOpensEntry() throws Exception {
        start(ContactListMode.EXPAND, true);

        ChatServer.getInstance().pushMessage("open", "staff", "on screen");
        // A message for the bound session "open" posts nothing.
        assertEquals(0, posted().size());
        Link message = (Link) ChatServer.getInstance().pushMessage("other", "staff", "hello");

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("staff", title(notification).toString());
        assertEquals("hello", text(notification).toString());
        // All four notification channels exist once the first notification has been posted.
        assertEquals(4, manager.getNotificationChannels().size());
        assertEquals(NotifyChannelHelper.getSoundAndVibrateChannelId(app), notification.getChannelId());
        // a second message within 1.5 s goes to the silent channel
        Link again = (Link) ChatServer.getInstance().pushMessage("other", "staff", "again");
        assertEquals(NotifyChannelHelper.getSilentChannelId(app), of(again).getChannelId());

        // The content intent starts the configured activity with a single extra. The test reads
        // that extra by its only key, without naming it, and expects a list whose first element is
        // the notified message.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), opened.getComponent().getClassName());
        String key = opened.getExtras().keySet().iterator().next();
        ArrayList<?> messages = (ArrayList<?>) opened.getSerializableExtra(key);
        assertEquals(message.getUuid(), ((Link) messages.get(0)).getUuid());
    }

    @Test
    public void bindingTheChatOrCancelRemovesNotifications() {
        start(ContactListMode.EXPAND, true);
        ChatServer.getInstance().pushMessage("other", "staff", "one");
        ChatServer.getInstance().pushMessage("third", "staff", "two");
        assertEquals(2, posted().size());

        SdkBootstrap.obtain(SessionService.class).bindSession("other", SessionType.Ysf);
        // Binding "other" clears both notifications, including the one for "third".
        assertEquals(0, posted().size());

        NotificationSender sender = new NotificationSender();
        Link link = new Link("s", SessionType.Ysf, ItemEntry.text, MessageDirection.In, "staff");
        // Calls the sender directly with the message, a session-to-message map, the display name
        // and a count of 1, bypassing ChatServer.
        sender.showNotification(link, Collections.singletonMap("s", link), "staff", 1, false);
        assertEquals(1, posted().size());
        // cancelNotification removes what this sender just posted.
        sender.cancelNotification();
        assertEquals(0, posted().size());
    }

    @Test
    public void nothingIsPostedWhenNotificationsAreOff() {
        // With enableNotification false, a message for an unbound session posts nothing, even in
        // ALL mode.
        start(ContactListMode.ALL, false);

        ChatServer.getInstance().pushMessage("other", "staff", "hello");

        assertEquals(0, posted().size());
    }

    @Test
    public void modesFoldAsTheySay() {
        start(ContactListMode.ALL, true);
        ChatServer.getInstance().pushMessage("a", "staff", "one");
        ChatServer.getInstance().pushMessage("b", "staff", "two");
        // In ALL mode, two sessions fold into one notification. It shows the latest text, a number
        // of 2 and the app label as its title.
        assertEquals(1, posted().size());
        assertEquals("two", text(posted().get(0)).toString());
        assertEquals(2, posted().get(0).number);
        assertEquals(new DefaultNotifyHandler(app).getAppLabel(), String.valueOf(title(posted().get(0))));

        // Calling start again binds "open" once more, which clears the earlier notification, so
        // the counts below start from zero.
        start(ContactListMode.CONTACT, true);
        ChatServer.getInstance().pushMessage("a", "staff", "one");
        ChatServer.getInstance().pushMessage("a", "staff", "two");
        ChatServer.getInstance().pushMessage("b", "staff", "three");
        // In CONTACT mode, two messages from "a" share one notification that shows the later text,
        // and "b" gets its own, giving 2 in total.
        assertEquals(2, posted().size());
        assertEquals("two", text(shadowOf(manager).getNotification(NotifyChannel.MESSAGE.getTag(),
                Math.abs("a".hashCode()))).toString());

        start(ContactListMode.EXPAND, true);
        ChatServer.getInstance().pushMessage("a", "staff", "one");
        ChatServer.getInstance().pushMessage("a", "staff", "two");
        // In EXPAND mode, each message has its own notification, even within one session.
        assertEquals(2, posted().size());
    }

    @Test
    public void textFollowsSessionTypeProviderAndHideContent() {
        Options options = start(ContactListMode.EXPAND, true);
        NotificationSender sender = new NotificationSender();

        Link team = new Link("team1", SessionType.Team, ItemEntry.text, MessageDirection.In, "bob");
        team.setContent("hi all");
        sender.showNotification(team, Collections.singletonMap("team1", team), "bob", 1, false);
        // A Team session prefixes the text with the sender's name and a colon.
        assertEquals("bob: hi all", text(of(team)).toString());

        Link image = new Link("p", SessionType.P2P, ItemEntry.image, MessageDirection.In, "bob");
        sender.showNotification(image, Collections.singletonMap("p", image), "bob", 1, false);
        // A non-text item such as an image is shown through imageFormat, filled with the sender's
        // name, rather than its content.
        assertEquals(String.format(AppContext.getNotifyStrings().imageFormat, "bob"), text(of(image)).toString());

        // A host-supplied provider replaces the built-in text with whatever makeContent returns.
        options.messageTextProvider = new MessageTextProvider() {
            @Override
            public CharSequence makeContent(String name, Link message) {
                return "from host";
            }

            @Override
            public CharSequence makeSummary(String name, Link message) {
                return null;
            }
        };
        Link text = new Link("p", SessionType.P2P, ItemEntry.text, MessageDirection.In, "bob");
        sender.showNotification(text, Collections.singletonMap("p", text), "bob", 1, false);
        assertEquals("from host", text(of(text)).toString());

        // hideContent overrides the provider: the text becomes hiddenContentText even though the
        // provider is still set.
        options.notificationConfig.hideContent = true;
        Link hidden = new Link("p", SessionType.P2P, ItemEntry.text, MessageDirection.In, "bob");
        sender.showNotification(hidden, Collections.singletonMap("p", hidden), "bob", 1, false);
        assertEquals(AppContext.getNotifyStrings().hiddenContentText, text(of(hidden)).toString());
    }
}
