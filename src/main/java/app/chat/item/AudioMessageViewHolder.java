/*
 * Shows a voice message in a chat list, either as a play bubble or, when the attachment carries
 * text, as that text in its own bubble. The base class's bind calls bindContent, which picks the
 * mode; the bubble path styles the container, sets indicator visibility, sizes the bubble from the
 * duration and registers playListener with the shared AudioPlaybackManager. A tap reaches
 * onContentClick, which starts playback, and the manager's start and stop callbacks animate only
 * the holder whose bound message is the one playing. onRecycle and onDetach remove the listener so
 * a reused holder stops reacting to its old message.
 */
package app.chat.item;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import sdk.client.msg.attachment.MessageContent;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.core.sdk.config.msg.constant.TransferStatus;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.util.TimeUtils;
import app.message2.ColorRes;
import app.message2.ConfigManager;
import app.message2.ConfigManager.SessionPrefs;
import app.message2.Drawable;
import app.message2.LayoutIds;
import app.message2.StringIds;
import app.message2.ViewIds;
import app.session.AccountStore;
import app.kit.session.UiConfig;
import app.kit.chat.theme.ThemeManager;
import app.util.DensityUtils;
import app.util.ToastUtils;
import app.ui.media.audio.ListAdapterBase.AudioPlayerListener;
import app.ui.media.audio.AudioPlayer;
import app.media.voice.AudioMessageWrapper;
import app.media.voice.AudioPlaybackManager;
import sticker.picker.EmojiParser;
import app.media.text.SpannableBuilder;
import app.media.text.TouchEffectListener;

public class AudioMessageViewHolder extends MessageViewHolderBase {
    public TextView durationText;
    public View containerView;
    public View unreadIndicator;
    public ImageView playingAnimation;
    /**
     * Obtained through getInstance in findViews; the same instance receives addListener in
     * attachPlayer and removeListener on recycle or detach, so the calls must pair on one object.
     */
    public AudioPlaybackManager audioPlayer;
    public TextView textBody;
    /**
     * Set to true by updateStatus on sending and cleared after the transcription-failure toast, so
     * that toast appears at most once per send attempt.
     */
    public boolean alertShown;

    /**
     * Example: on a 1080-pixel-wide screen this returns 648.
     */
    public static int getMaxWidth() {
        return (int) (DensityUtils.getScreenWidth() * 0.6);
    }

    /**
     * Example: on a 1080-pixel-wide screen 1080 * 0.1875 = 202.5, truncated to 202.
     */
    public static int getMinWidth() {
        return (int) (DensityUtils.getScreenWidth() * 0.1875);
    }

    @Override
    public void findViews() {
        durationText = (TextView) findViewById(ViewIds.message_item_audio_duration);
        containerView = findViewById(ViewIds.message_item_audio_container);
        unreadIndicator = findViewById(ViewIds.message_item_audio_unread_indicator);
        playingAnimation = (ImageView) findViewById(ViewIds.message_item_audio_playing_animation);
        textBody = (TextView) findViewById(ViewIds.nim_message_item_text_body);
        // Must run after the base class has inflated the content layout, since these ids live
        // inside it.
        audioPlayer = AudioPlaybackManager.getInstance(context);
    }

    @Override
    public int getContentLayoutId() {
        return LayoutIds.ysf_message_item_audio;
    }

    @Override
    public void onContentClick() {
        // In text mode the container is GONE, so a tap on the text body does not start playback.
        if (containerView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (audioPlayer == null) {
            return;
        }
        // An incoming voice clip plays only once its transfer status is transferred; otherwise a
        // toast is shown and nothing plays.
        if (isIncoming() && message.getTransferStatus() != TransferStatus.transferred) {
            // 只允许下载以后播放对方语音。
            ToastUtils.showShortToast(StringIds.ysf_no_permission_audio_error);
            return;
        }
        // Only the red dot is hidden here; the message status itself is not changed by this
        // method.
        if (message.getStatus() != MessageStatus.read) {
            unreadIndicator.setVisibility(View.GONE);
        }
        // Earphone mode sends audio to the voice-call stream; otherwise it goes to the music
        // stream.
        int audioStreamType = SessionPrefs.isEarphoneMode() ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
        audioPlayer.playWithOffset(500L, message, audioStreamType);
        audioPlayer.setPlayContext(true, adapter, message);
    }

    @Override
    public void bindContent() {
        MessageContent content = (MessageContent) message.getAttachment();

        // Text mode needs both hasText and a non-null text; a message with hasText but null text
        // falls back to the play bubble.
        if (content.hasText() && content.getText() != null) {
            setContentVisible(true);

            applyTextStyle();

            textBody.setText(getDisplayText());
            textBody.setLinkTextColor(getLinkColor(textBody));
            textBody.setOnTouchListener(TouchEffectListener.getInstance());
        } else {
            // setContentVisible(false) makes the unread dot visible unconditionally, so
            // updateViewVisibility must run afterwards to settle its real state.
            setContentVisible(false);

            applyBubbleStyle();
            updateViewVisibility();
            attachPlayer();
        }
    }

    /**
     * Runs on every bind of a voice bubble, so it also restores the right look when a holder is
     * rebound while its message is still playing.
     */
    public final void attachPlayer() {
        long duration = ((MessageContent) message.getAttachment()).getDuration();
        setBubbleWidth(duration);

        // When the shared player is already playing this message, the animation restarts and the
        // duration text is left unchanged; otherwise the duration is shown and the animation rests
        // on its last frame.
        if (!isPlayingMessage(audioPlayer, message)) {
            setDurationText(duration);
            stopAnimation();
        } else {
            startAnimation();
        }

        // Added on each bind; the removal in onRecycle and onDetach keeps one holder from piling
        // up registrations.
        audioPlayer.addListener(playListener);
    }

    public final void applyBubbleStyle() {
        // Incoming bubbles put the animation on the left and the duration on the right; outgoing
        // ones mirror this, never show the unread dot, and are the only ones themed.
        if (isIncoming()) {
            setGravity(playingAnimation, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            setGravity(durationText, Gravity.CENTER_VERTICAL | Gravity.RIGHT);

            containerView.setBackgroundResource(getLeftBackRes());
            playingAnimation.setBackgroundResource(getLeftAnimRes());

            durationText.setTextColor(getLeftTextColor());
        } else {
            setGravity(playingAnimation, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            setGravity(durationText, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            unreadIndicator.setVisibility(View.GONE);

            containerView.setBackgroundResource(getRightBackRes());
            ThemeManager.getInstance().applyTheme(containerView);

            playingAnimation.setBackgroundResource(getRightAnimRes());

            durationText.setTextColor(getRightTextColor());
        }
    }

    public final void updateViewVisibility() {
        MessageContent content = (MessageContent) message.getAttachment();
        MessageStatus status = message.getStatus();
        TransferStatus transferStatus = message.getTransferStatus();

        // alert遇到文件状态失败时才显示
        if (TextUtils.isEmpty(content.getPath())) {
            if (transferStatus == TransferStatus.fail || status == MessageStatus.fail) {
                alertView.setVisibility(View.VISIBLE);
            } else {
                alertView.setVisibility(View.GONE);
            }
        }

        // 进度条
        if (status == MessageStatus.sending || transferStatus == TransferStatus.transferring) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // 未读标记
        if (!isIncoming() || transferStatus != TransferStatus.transferred || status == MessageStatus.read) {
            unreadIndicator.setVisibility(View.GONE);
        } else {
            unreadIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateStatus() {
        MessageStatus status = message.getStatus();

        switch (status) {
            case sending:
                progressBar.setVisibility(View.VISIBLE);
                alertView.setVisibility(View.GONE);
                alertShown = true;
                return;
            case read:
                // The read label appears only when the sender's account info exists and its flag
                // is "1"; without that, this case leaves the views as they were.
                if (AccountStore.getInstance().getAccountInfo(message.getFromAccount()) != null && "1".equals(AccountStore.getInstance().getAccountInfo(message.getFromAccount()).getFlag())) {
                    progressBar.setVisibility(View.GONE);
                    alertView.setVisibility(View.GONE);
                    readStatusText.setVisibility(View.VISIBLE);
                    readStatusText.setText("已读");
                    readStatusText.setTextColor(Color.rgb(177, 177, 177));
                }
                return;
            case unread:
                if (AccountStore.getInstance().getAccountInfo(message.getFromAccount()) != null && "1".equals(AccountStore.getInstance().getAccountInfo(message.getFromAccount()).getFlag())) {
                    progressBar.setVisibility(View.GONE);
                    alertView.setVisibility(View.GONE);
                    readStatusText.setVisibility(View.VISIBLE);
                    readStatusText.setText("未读");
                    readStatusText.setTextColor(Color.rgb(51, 136, 255));
                } else {
                    progressBar.setVisibility(View.GONE);
                    alertView.setVisibility(View.GONE);
                    readStatusText.setVisibility(View.GONE);
                }
                return;
            case fail:
                progressBar.setVisibility(View.GONE);
                alertView.setVisibility(View.VISIBLE);
                // The toast is limited to messages with transcribed text, and clearing alertShown
                // stops repeat toasts when the holder is rebound while the status is still fail.
                if (((MessageContent) message.getAttachment()).hasText() && alertShown) {
                    ToastUtils.showShortToast(StringIds.ysf_audio_translate_to_text_failed);
                    alertShown = false;
                }
                return;
            default:
                progressBar.setVisibility(View.GONE);
                alertView.setVisibility(View.GONE);
        }
    }

    public final CharSequence getDisplayText() {
        // 语音转成文字
        SpannableString spannableString = EmojiParser.parse(context, ((MessageContent) message.getAttachment()).getText());
        return SpannableBuilder.build(this.context, spannableString);
    }

    public final void applyTextStyle() {
        // Outgoing text gets the theme applied on top of its background, matching
        // applyBubbleStyle.
        if (isIncoming()) {
            textBody.setBackgroundResource(getLeftBackRes());
            textBody.setTextColor(getLeftTextColor());
            //获取到相应的 UIKIT的颜色
        } else {
            textBody.setBackgroundResource(getRightBackRes());
            textBody.setTextColor(getRightTextColor());
            ThemeManager.getInstance().applyTheme(textBody);
        }
        applyTextSize();
    }

    public final void startAnimation() {
        // The background can be any resource set through UiConfig, so animation calls are made
        // only when it is an AnimationDrawable.
        if (playingAnimation.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable ad = (AnimationDrawable) playingAnimation.getBackground();
            ad.start();
        }
    }

    public final void stopAnimation() {
        if (playingAnimation.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable ad = (AnimationDrawable) playingAnimation.getBackground();
            ad.stop();
            // Selecting the last frame leaves a still icon in place of a half-finished animation
            // frame.
            ad.selectDrawable(ad.getNumberOfFrames() - 1);
        }
    }

    public final void setBubbleWidth(long duration) {
        // The value from TimeUtils.toSeconds is passed with a cap of 120; anything longer gets the
        // maximum width.
        int bubbleWidth = computeWidth(TimeUtils.toSeconds(duration), 120);
        ViewGroup.LayoutParams lp = containerView.getLayoutParams();
        lp.width = bubbleWidth;
        containerView.setLayoutParams(lp);
    }

    public final void setDurationText(long duration) {
        long durationInSeconds = TimeUtils.toSeconds(duration);
        // A negative value gives empty text; zero shows as 0".
        if(durationInSeconds >= 0L) {
            durationText.setText(durationInSeconds + "\"");
        } else {
            durationText.setText("");
        }
    }

    /**
     * Width grows along an arctangent curve of the duration. Example with a 1080-pixel screen (min
     * 202, max 648) and 10: atan(1) * 0.6366197723675814 ≈ 0.5, so the width is 446 * 0.5 + 202 =
     * 425. A duration of 0 or less gives 202, and more than maxDuration gives 648.
     */
    public final int computeWidth(long duration, int maxDuration) {
        int maxWidth = getMaxWidth();
        int minWidth = getMinWidth();
        int bubbleWidth = minWidth;
        if (duration <= 0L) {
            bubbleWidth = minWidth;
        } else if (duration > 0L && duration <= maxDuration) {
            double percent = 0.6366197723675814 * Math.atan(duration / 10.0);
            bubbleWidth = (int) ((maxWidth - minWidth) * percent + minWidth);
        } else if (duration > maxDuration) {
            bubbleWidth = maxWidth;
        }

        // The final clamp keeps the result within the minimum and maximum width whichever branch
        // produced it.
        if (bubbleWidth < minWidth) {
            bubbleWidth = minWidth;
        } else if (bubbleWidth > maxWidth) {
            bubbleWidth = maxWidth;
        }

        return bubbleWidth;
    }

    /**
     * Text mode and bubble mode are exclusive: true shows only the text body, false shows the
     * container and the unread dot.
     */
    public final void setContentVisible(boolean visible) {
        textBody.setVisibility(visible ? View.VISIBLE : View.GONE);
        containerView.setVisibility(visible ? View.GONE : View.VISIBLE);
        unreadIndicator.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Matches by content, so another object with the same content also counts. isBoundMessage below
     * requires the very same object instead.
     */
    public final boolean isPlayingMessage(AudioPlaybackManager player, ChatMessage message) {
        return player.getPlayingMessage() != null && player.getPlayingMessage().isTheSame(message);
    }

    /**
     * A non-zero link color from UiConfig for the message's side wins. Otherwise the text's
     * current color is used, unless its RGB bits are all zero. Example: 0xFF000000 & 0x00FFFFFF is
     * 0, so opaque black is replaced by the blue link color resource.
     */
    public final int getLinkColor(TextView tv) {
        UiConfig cfg = ConfigManager.getInstance().uiConfig;
        if (cfg != null) {
            int linkColor;
            if (isIncoming()) {
                linkColor = cfg.leftLinkColor;
                if (linkColor != 0) {
                    return linkColor;
                }
            }
            if (!isIncoming()) {
                linkColor = cfg.rightLinkColor;
                if (linkColor != 0) {
                    return linkColor;
                }
            }
        }
        int color = tv.getCurrentTextColor();
        if ((0x00FFFFFF & color) == 0) {
            color = tv.getContext().getResources().getColor(ColorRes.ysf_text_link_color_blue);
        }
        return color;
    }


    /**
     * Shared with the playback manager; progress events are ignored and only start and stop change
     * this row.
     */
    public AudioPlayerListener playListener = new AudioPlayerListener() {
        @Override
        public void onAudioProgress(AudioPlayer player, long duration) {
        }

        @Override
        public void onAudioStart(AudioPlayer player) {
            if (AudioMessageViewHolder.this.isBoundMessage(player)) {
                AudioMessageViewHolder.this.startAnimation();
            }
        }

        @Override
        public void onAudioStop(AudioPlayer player) {
            if (AudioMessageViewHolder.this.isBoundMessage(player)) {
                // After a stop the duration text is rewritten from the player's duration and the
                // icon returns to its still frame.
                AudioMessageViewHolder.this.setDurationText(player.getDuration());
                AudioMessageViewHolder.this.stopAnimation();
            }
        }
    };

    public final boolean isBoundMessage(AudioPlayer player) {
        // Compares message objects by reference, so a holder rebound to another message ignores
        // callbacks for its previous one.
        return player instanceof AudioMessageWrapper && ((AudioMessageWrapper) player).getMessage() == message;
    }

    @Override
    public void onRecycle() {
        // Detaching the listener first keeps playback callbacks from reaching a holder that is
        // being reused.
        audioPlayer.removeListener(playListener);
        stopAnimation();
        super.onRecycle();
    }

    @Override
    public void onDetach() {
        audioPlayer.removeListener(playListener);
        stopAnimation();
        super.onDetach();
    }

    // 背景由语音容器或文本自行设置
    @Override
    public int getLeftBubbleRes() {
        // Returning 0 makes layoutBubble call setBackgroundResource(0), which removes any
        // background from contentLayout.
        return 0;
    }

    @Override
    public int getRightBubbleRes() {
        return 0;
    }

    //自定义UI参照
    public final void applyTextSize() {
        UiConfig cfg = ConfigManager.getInstance().uiConfig;
        // A size of 0 or less keeps the text body's size from the layout.
        if (cfg != null && cfg.textSize > 0) {
            textBody.setTextSize(cfg.textSize);
        }
    }

    //自定义UI参照
    public final int getLeftTextColor() {
        UiConfig cfg = ConfigManager.getInstance().uiConfig;
        // A configured color of 0 counts as unset, so the fallback is black for incoming text and
        // white for outgoing text.
        if (cfg != null && cfg.leftTextColor != 0) {
            return cfg.leftTextColor;
        }
        return Color.BLACK;
    }

    //自定义UI参照
    public final int getRightTextColor() {
        UiConfig cfg = ConfigManager.getInstance().uiConfig;
        if (cfg != null && cfg.rightTextColor != 0) {
            return cfg.rightTextColor;
        }
        return Color.WHITE;
    }

    //自定义UI参照
    public final int getLeftAnimRes() {
        UiConfig cfg = ConfigManager.getInstance().uiConfig;
        // A resource id of 0 or less counts as unset and falls back to the built-in resource; the
        // other three resource getters below follow the same rule.
        if (cfg == null || cfg.leftAnimRes <= 0) {
            return Drawable.ysf_audio_animation_list_left;
        }
        return cfg.leftAnimRes;
    }

    //自定义UI参照
    public final int getLeftBackRes() {
        UiConfig cfg = ConfigManager.getInstance().uiConfig;
        if (cfg == null || cfg.leftBackRes <= 0) {
            return Drawable.ysf_msg_back_left_selector;
        }
        return cfg.leftBackRes;
    }

    //自定义UI参照
    public final int getRightAnimRes() {
        UiConfig cfg = ConfigManager.getInstance().uiConfig;
        if (cfg == null || cfg.rightAnimRes <= 0) {
            return Drawable.ysf_audio_animation_list_right;
        }
        return cfg.rightAnimRes;
    }

    //自定义UI参照
    public final int getRightBackRes() {
        UiConfig cfg = ConfigManager.getInstance().uiConfig;
        if (cfg == null || cfg.rightBackRes <= 0) {
            return Drawable.ysf_msg_blue_back_rigth_selector;
        }
        return cfg.rightBackRes;
    }

}
