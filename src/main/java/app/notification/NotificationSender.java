/*
 * Builds and posts message notifications and chooses how they alert. The constructor reads the
 * notification config, fixes the mode, picks a handler for that mode, gets the system
 * NotificationManager and creates the channels. showNotification resolves the title, the sender
 * label, the text, the summary and the icons, and has the handler supply the id and the tap
 * intent. It then throttles sound and vibration that come within 1500 ms of the last alert, picks
 * a channel, builds the notification, lets the handler adjust it, and posts it. When the config
 * was missing at construction, the handler stays null, so showNotification and cancelNotification
 * do nothing.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import app.AppContext;
import f.j.a.config.ContactListMode;
import f.j.a.config.NavigationConfig;
import f.j.a.config.NotifyStrings;
import im.sdk.core.config.image.ImageProvider;
import app.config.info.SuperTeamMember;
import f.j.a.config.meta.result.Describable;
import app.config.msg.ExtendedMessageTextProvider;
import im.sdk.core.config.message.MessageTextProvider;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.chat.Link;
import app.superteam.SuperTeamUtils;
import app.team.TeamUtils;
import app.notification.compat.NotificationHelper.NotificationBuilder;

import java.util.Map;

/**
 * 消息提醒通知栏，消息提醒模块
 */
public class NotificationSender {
    public Context context;

    /**
     * Set only when a notification config exists at construction.
     */
    public ContactListMode notifyMode;
    /**
     * Cached app icon bitmap, filled by getLargeIcon the first time it falls back to the
     * application icon.
     */
    public Bitmap largeIcon;

    public NotificationManager notificationManager;
    /**
     * SystemClock.elapsedRealtime of the last alert that was not throttled. Throttled calls leave
     * it unchanged.
     */
    public long lastNotifyTime = 0;

    public NotificationHandler handler;

    public NotificationSender() {
        this.context = AppContext.getContext();

        // 通知栏显示配置
        NavigationConfig config = AppContext.getOptions().notificationConfig;
        if (config != null) {
            // 消息提醒模式
            if (config.mode == null) {
                // Writes the ALL default back into the shared config object, so later readers see
                // it too.
                config.mode = ContactListMode.ALL;
            }
            notifyMode = config.mode;
            // Must come after notifyMode is set, since switching on a null enum in createHandler
            // would throw NullPointerException.
            createHandler();
        }

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are created up front so the channel ids chosen in showNotification already
        // exist.
        NotifyChannelHelper.createChannels(context);
    }

    public final PendingIntent createPendingIntent(final Map<String, Link> messages) {
        return handler.createIntent(messages);
    }

    /**
     * 读取消息提醒的图标（非应用的Icon）
     */
    public final Bitmap getLargeIcon(NavigationConfig config, Link message, Map<String, Link> map) {
        // 是否通过图片加载器来获取
        Bitmap iconBmp = null;
        // With hideContent, the sender or team avatar is skipped, so the icon comes from the cache
        // or from the app icon.
        if (!config.hideContent) {
            // 获取图片加载器
            iconBmp = getAvatar(message, map);
        }

        if (iconBmp != null) {
            return iconBmp;
        }

        // 如果通过图片加载器获取图标失败，读取缓存
        if (largeIcon != null) {
            return largeIcon;
        }

        // 如果缓存为空，读取应用的图标
        PackageManager pm = context.getPackageManager();
        Drawable drawable = context.getApplicationInfo().loadIcon(pm);
        // loadIcon normally returns a placeholder rather than null. This guard returns no icon if
        // it does not.
        if (drawable == null) {
            return null;
        }

        // 抽取Icon
        if (drawable instanceof BitmapDrawable) {
            largeIcon = ((BitmapDrawable) drawable).getBitmap();

            return largeIcon;
        }

        return null;
    }

    /**
     * 获取自定义的头像
     */
    public final Bitmap getAvatar(final ChatMessage message, Map<String, Link> map) {
        // 图片加载器
        ImageProvider provider = AppContext.getOptions().imageProvider;
        if (provider == null) {
            return null;
        }

        // A DefaultNotifyHandler notification covering more than one message gets no single
        // avatar. The map must be non-null once a provider exists.
        if (handler instanceof DefaultNotifyHandler && map.size() > 1) {
            return null;
        }

        // P2P avatars are looked up by sender account and team avatars by session id. Ysf avatars
        // go through a separate provider, and any other session type gets none.
        if (message.getSessionType() == SessionType.P2P) {
            return provider.getAvatar(SessionType.P2P, message.getFromAccount());
        } else if (message.getSessionType() == SessionType.Team) {
            return provider.getAvatar(SessionType.Team, message.getSessionId());
        } else if (message.getSessionType() == SessionType.SUPER_TEAM) {
            return provider.getAvatar(SessionType.SUPER_TEAM, message.getSessionId());
        } else if (message.getSessionType() == SessionType.Ysf) {
            return AppContext.getYsfInfoProvider().getAvatar(SessionType.Ysf, message.getFromAccount());
        }


        return null;
    }

    /**
     * The provider's summary wins when non-empty; otherwise summaryFormat is filled with
     * senderName.
     */
    public final CharSequence getSummary(Link message, String name, String senderName) {
        CharSequence summary = null;

        MessageTextProvider textProvider = AppContext.getOptions().messageTextProvider;
        if (textProvider != null) {
            if (textProvider instanceof ExtendedMessageTextProvider) {
                ExtendedMessageTextProvider extendedMessageTextProvider = (ExtendedMessageTextProvider) textProvider;
                summary = extendedMessageTextProvider.makeExtendedSummary(name, message);
            } else {
                summary = textProvider.makeSummary(name, message);
            }

            if (!TextUtils.isEmpty(summary)) {
                return summary;
            }
        }

        // 默认文案
        return String.format(getStrings().summaryFormat, senderName);
    }

    /**
     * 获取联系人信息
     */
    public final String getTitle(final ChatMessage message, String senderName) {
        // Resolution order: the provider's display title, then the team or super-team member
        // description, then senderName, then the raw sender account.
        String contactId = message.getFromAccount();
        String sessionId = message.getSessionId();
        String name = "";

        ImageProvider provider = AppContext.getOptions().imageProvider;
        if (provider != null) {
            name = provider.getDisplayTitle(contactId, sessionId, message.getSessionType());
            if (!TextUtils.isEmpty(name)) {
                // 第三方通知栏标题
                return name;
            }
        }

        if (message.getSessionType() == SessionType.Team) {
            Describable member = TeamUtils.getMember(message.getSessionId(), message.getFromAccount());
            if (member != null && !TextUtils.isEmpty(member.describe())) {
                return member.describe();
            }
        }
        if (message.getSessionType() == SessionType.SUPER_TEAM) {
            SuperTeamMember member = SuperTeamUtils.getMember(message.getSessionId(), message.getFromAccount());
            if (member != null && !TextUtils.isEmpty(member.describe())) {
                return member.describe();
            }
        }


        name = !TextUtils.isEmpty(senderName) ? senderName : contactId;
        return name;
    }

    /**
     * P2P and Ysf keep the given name. Teams use the team name, then the configured appName, then
     * the team id. Other session types use the app label.
     */
    public final String getSenderName(Link message, String senderName) {
        SessionType sessionType = message.getSessionType();
        String messageFrom = senderName;
        if ((sessionType == SessionType.P2P) || (sessionType == SessionType.Ysf)) {
            messageFrom = senderName;
        } else if ((sessionType == SessionType.Team) || (sessionType == SessionType.SUPER_TEAM)) {
            String teamId = message.getSessionId();
            String teamName = "";
            if (sessionType == SessionType.Team) {
                teamName = TeamUtils.getTeamName(teamId);
            } else {
                teamName = SuperTeamUtils.getTeamName(teamId);
            }
            // If the team name is "" and no appName is configured, "" is returned as the label.
            // The team id is used only when the lookup returned null.
            if (TextUtils.isEmpty(teamName)) {
                teamName = resolveAppName(teamName);
            }

            messageFrom = teamName != null ? teamName : teamId;
        } else {
            // 应用的名称
            if (context.getApplicationInfo().labelRes == 0) {
                // A fixed text is used when the app label is not a string resource.
                messageFrom = "客服消息";
            } else {
                messageFrom = context.getString(context.getApplicationInfo().labelRes);
            }
        }

        return messageFrom;
    }

    public final String resolveAppName(String name) {
        NavigationConfig config = AppContext.getOptions().notificationConfig;
        if (config != null && !TextUtils.isEmpty(config.appName)) {
            return config.appName;
        } else {
            return name;
        }
    }

    public void createHandler() {
        // There is no default branch, so a mode outside these three leaves handler null and
        // disables notifications.
        switch (notifyMode) {
            case ALL:
                handler = new DefaultNotifyHandler(context);
                break;
            case EXPAND:
                handler = new ActivityNotificationHandler(context);
                break;
            case CONTACT:
                handler = new ContactNotifyHandler(context);
                break;
        }
    }

    public final NotifyStrings getStrings() {
        return AppContext.getNotifyStrings();
    }

    public final void setLights(NotificationBuilder notificationBuilder, NavigationConfig config) {
        notificationBuilder.setLights(config.ledColor, config.ledOnMs, config.ledOffMs);
    }

    /********************************** 对外接口 **********************************/
    public void showNotification(Link message, Map<String, Link> hashMap, String messageFrom,
                                 int totalNum, boolean hideDetail) {
        // 通知栏显示配置
        NavigationConfig config = AppContext.getOptions().notificationConfig;
        // Without config or handler, nothing is posted and the throttle clock is untouched.
        if (config == null || handler == null) {
            return;
        }

        // 标题
        String title = getTitle(message, messageFrom);

        // 通知显示的来源
        String senderName = getSenderName(message, title);

        // 标题
        String notificationTitle = config.hideContent ? "新消息" : handler.getTitle(message, totalNum, hashMap, senderName, config.showAppNameAsTitle);
        // 摘要
        CharSequence tickerText = handler.getDisplayText(message, title, hashMap, config.hideContent);
        // 消息提醒ID
        int messageId = handler.getNotifyId(message);

        // 消息摘要
        CharSequence summary = getSummary(message, title, senderName);
        // 小图标
        int iconResId = getIconRes(config);
        try {
            // Probes the icon resource; if it cannot be loaded, the application icon is used
            // instead.
            context.getResources().getDrawable(iconResId);
        } catch (Throwable e) {
            iconResId = context.getApplicationInfo().icon;
        }

        long when = message.getTime();// 推送时间
        // 大图标
        Bitmap largeIcon = getLargeIcon(config, message, hashMap);

        // PendingIntent，点击时发送该Intent
        PendingIntent pendingIntent = createPendingIntent(hashMap);
        // Returning here happens before isThrottled, so an aborted notification does not restart
        // the 1500 ms window.
        if (pendingIntent == null) {
            return;
        }

        // Called once per posted notification, since each call that passes resets lastNotifyTime.
        boolean throttled = isThrottled();
        boolean needSound = config.soundEnabled && !throttled;
        boolean needVibrate = config.vibrateEnabled && !throttled;

        // 创建通知栏消息
        String channelId = NotifyChannelHelper.getSoundAndVibrateChannelId(context);
        // Silent whenever details are hidden, both alerts are off, or the alert is throttled.
        // Otherwise exactly one of the branches below matches; for example, sound on and vibrate
        // off picks the sound channel. On Android 8 and later, the channel decides sound and
        // vibration.
        if (hideDetail || (!config.soundEnabled && !config.vibrateEnabled) || throttled) {
            channelId = NotifyChannelHelper.getSilentChannelId(context);
        } else {
            if (needSound && needVibrate) {
                channelId = NotifyChannelHelper.getSoundAndVibrateChannelId(context);
            } else if (needSound) {
                channelId = NotifyChannelHelper.getSoundChannelId(context);
            } else if (needVibrate) {
                channelId = NotifyChannelHelper.getVibrateChannelId(context);
            }
        }

        NotificationBuilder notificationBuilder = new NotificationBuilder(context, channelId);
        notificationBuilder.setContentTitle(notificationTitle);
        notificationBuilder.setContentText(tickerText);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSummaryText(summary);
        notificationBuilder.setSmallIcon(iconResId);
        notificationBuilder.setWhen(when);
        notificationBuilder.setLargeIcon(largeIcon);

        notificationBuilder.setBadgeIconType(config.badgeIconType);

        // 配置开关、铃声、震动、LED等
        configureNotification(needSound && !hideDetail, needVibrate && !hideDetail, config, notificationBuilder);

        Notification notification = notificationBuilder.build();
        handler.applyNotification(notification, totalNum);
        // Posting with the same tag and id replaces an existing notification; cancelAll uses the
        // same tag.
        notificationManager.notify(NotifyChannel.MESSAGE.getTag(), messageId, notification);
    }

    public final void configureNotification(boolean needSound, boolean needVibrate, NavigationConfig config, NotificationBuilder notificationBuilder) {
        boolean enableLight = isLedEnabled(config);

        // Default lights are requested only when no valid custom LED setting exists; otherwise
        // setLights below supplies them.
        int defaults = (enableLight ? 0 : Notification.DEFAULT_LIGHTS);
        defaults |= (needVibrate ? Notification.DEFAULT_VIBRATE : 0);
        if (needSound) {
            // A configured sound URI replaces DEFAULT_SOUND instead of being combined with it.
            if (config.soundUri != null) {
                notificationBuilder.setSound(Uri.parse(config.soundUri));
            } else {
                defaults |= Notification.DEFAULT_SOUND;
            }
        }

        notificationBuilder.setDefaults(defaults);

        if (enableLight) {
            setLights(notificationBuilder, config);
        }
    }

    public final boolean isLedEnabled(NavigationConfig config) {
        // A colour of -1 means no custom LED. Both durations must be positive, for example 1000
        // and 1500.
        return config.ledColor != -1 && config.ledOnMs > 0 && config.ledOffMs > 0;
    }

    public final int getIconRes(NavigationConfig config) {
        // An iconResId of 0 means none is configured, so the app icon is used.
        return config.iconResId == 0 ? context.getApplicationInfo().icon : config.iconResId;
    }

    public void cancelNotification() {
        if (handler != null) {
            handler.cancelAll(notificationManager);
        }
    }

    public final boolean isThrottled() {
        long now = SystemClock.elapsedRealtime();
        // With the last alert at 10000 ms, a call at 11000 is throttled and keeps 10000. A call at
        // 11600 passes and stores 11600.
        if (now - lastNotifyTime < 1500) {
            return true;
        } else {
            lastNotifyTime = now;
            return false;
        }
    }
}
