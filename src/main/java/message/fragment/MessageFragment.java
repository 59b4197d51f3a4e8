/*
 * Runs a chat screen for one account and session type. onCreateView inflates rootView, then
 * onActivityCreated finds the tip and ad views and reads the arguments into a MessageSession.
 * Then, either at once or when ConfigManager later fires initCallback, it registers for new
 * messages and builds the MessagePanel and MessageViewController over that session. onResume binds
 * the session, listens to audio playback and the proximity sensor, and sends session requests;
 * onPause undoes these and binds an empty account. While a voice clip plays near the face, a
 * full-screen lock overlay covers the window and playback moves to the voice-call stream.
 */
package message.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.message2.ConfigManager;
import app.message2.ConfigManager.InitCallback;
import app.message2.LayoutIds;
import app.message2.SessionPrefs;
import app.message2.StringIds;
import app.message2.TemplateMessage;
import app.message2.ViewIds;
import app.session.AccountStore;
import app.session.SessionHelper;
import app.service.core.ui.activity.LeaveMessageActivity;
import sdk.client.core.protocol.attachment.template.QuickEntryExtra;
import sdk.client.core.protocol.request.PendingMessage;
import sdk.client.ui.common.fragment.ActivityContext;
import app.ui.media.audio.AudioPlayer;
import app.ui.media.audio.ListAdapterBase.AudioPlayerListener;
import app.media.MessageCustomization;
import app.media.voice.AudioPlaybackManager;
import sdk.client.ui.session.module.MessageHost;
import sdk.client.ui.session.module.MessageSession;
import app.chat.menu.MessageViewController;
import app.chat.actions.MessagePanel;
import app.AppContext;
import f.j.a.config.SdkBootstrap;
import f.j.a.config.ValueConsumer;
import app.im.sdk.api.storage.MessageDao;
import sdk.core.api.services.msg.MessageHistoryService;
import sdk.core.api.services.msg.SessionService;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import sdk.message.MessageHelper;

import java.util.Iterator;
import java.util.List;

public class MessageFragment extends ActivityContext implements MessageHost {

	public LinearLayout adContainer;

	/**
	 * Read from the "customization" argument and may be null; in that case initPresenters sets no
	 * background and menu mode 0.
	 */
	public MessageCustomization customization;
	public TextView tipsLabel;
	public AudioPlayerListener audioListener;
	public View rootView;
	public String accountId;
	public SessionType sessionType;
	/**
	 * Handed to messageView.setInitialMessage on each initPresenters call; this class never
	 * assigns it.
	 */
	public String initialMessage;

	/**
	 * Registered with MessageHistoryService by registerCallbacks; each non-empty batch of new
	 * messages goes to the panel, then to showMessages.
	 */
	public ValueConsumer<List<ChatMessage>> sessionCallback;
	/**
	 * Holds the setup that needs ConfigManager to be ready. It is called directly from
	 * onActivityCreated or later by ConfigManager, and onDestroy unregisters it.
	 */
	public InitCallback initCallback;

	public MessagePanel chatPresenter;
	public MessageViewController messageView;
	/**
	 * Created lazily by showScreenLock inside the activity's decor view and then reused; null
	 * until the first lock.
	 */
	public View screenLockView;
	/**
	 * Set up once by initSensor. proximitySensor is null on a device without a proximity sensor,
	 * which makes registerProximity and unregisterProximity do nothing.
	 */
	public SensorManager sensorManager;
	public Sensor proximitySensor;
	public SensorEventListener proximityListener;
	public MessageSession session;
	public boolean resultPending = false;

	public MessageFragment() {
		this.initCallback = new InitCallback() {
			@Override
			public void onInit() {
				registerCallbacks(true);
				initPresenters();
				// If the fragment is already resumed, onResume ran before config was ready and
				// skipped binding, so the session is bound here instead.
				if (isResumed())
				{
					SdkBootstrap.obtain(SessionService.class).bindSession(accountId, sessionType);
				}
			}
		};

		audioListener = new AudioPlayerListener() {
			@Override
			public void onAudioStart(AudioPlayer audioPlayer) {
				// Keeps the screen on while a clip plays; onAudioStop clears the flag again.
				getActivity().getWindow()
						.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
								WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				// When getOutputDevice reports 0, the panel shows the tip that playback is on the
				// earphone.
				if (AudioPlaybackManager.getInstance(getActivity()).getOutputDevice() == 0) {
					chatPresenter.showAudioModeTips(StringIds.ysf_audio_is_playing_by_earphone);
				}
			}

			@Override
			public void onAudioStop(AudioPlayer audioPlayer) {
				getActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				// Stopping playback also lifts any proximity lock.
				hideScreenLock();
			}

			@Override
			public void onAudioProgress(AudioPlayer audioPlayer, long progress) {
			}
		};

		sessionCallback = new ValueConsumer<List<ChatMessage>>() {
			@Override
			public void accept(List<ChatMessage> messages) {
				// Null and empty batches are dropped, so showMessages only ever receives at least
				// one message.
				if(messages!=null && !messages.isEmpty()){
					chatPresenter.addMessages(messages);
					showMessages(messages);
				}
			}
		};
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews reads rootView, so it relies on onCreateView having run first. readArguments
		// must come before initCallback, because initPresenters uses the session it builds.
		initViews();
		readArguments();

		if (ConfigManager.isReady()) {
			initCallback.onInit();
		} else {
			ConfigManager.register(initCallback);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 16 is handled here: RESULT_SENT finishes the activity, any other result sets
		// resultPending for the next resume. Other requests go to the view controller and presenter.
		if (requestCode == 16) {
			if (resultCode == LeaveMessageActivity.RESULT_SENT && getActivity() != null) {
				getActivity().finish();
			} else {
				// The next onResume (returning from that screen) returns before refreshing,
				// attaching audio or binding; the following onPause clears it.
				resultPending = true;
			}
		} else {
			messageView.handleActivityResult(requestCode, resultCode, data);
			chatPresenter.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (messageView != null) {
			// Only the view controller reacts to a configuration change; before initPresenters
			// there is nothing to lay out again.
			messageView.refreshLayout();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.ysf_message_fragment, container, false);
		return rootView;
	}

	@Override
	public void onDestroy() {
		if (chatPresenter != null) {
			chatPresenter.release();
		}
		unregisterProximity();
		// registerCallbacks(false) runs only when config is ready, since only then did onInit
		// register. Unregistering initCallback covers the case where it is still waiting.
		if (ConfigManager.isReady()) {
			registerCallbacks(false);
		}
		ConfigManager.unregister(initCallback);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (messageView != null) {
			messageView.pause();
		}
		if (chatPresenter != null) {
			chatPresenter.pauseUpdates();
		}

		// Playback stops and the listener is dropped so that audio does not go on or drive the
		// lock while the screen is hidden; onResume adds the listener again.
		AudioPlaybackManager.getInstance(getActivity()).release();
		AudioPlaybackManager.getInstance(getActivity()).removeListener(audioListener);
		unregisterProximity();

		// dismiss accounts
		if (ConfigManager.isReady()) {
			// Binding the empty account with SessionType.None detaches the session while the
			// screen is not visible; onResume binds the real account again.
			SdkBootstrap.obtain(SessionService.class)
					.bindSession(SessionService.EMPTY_ACCOUNT, SessionType.None);
		}
		// Cleared here after the skipped resume, so the next resume does its full work.
		resultPending = false;

	}

	@Override
	public void onResume() {
		super.onResume();

		if (resultPending) {
			return;
		}

		// The panel refreshes before the view controller resumes and updates restart. The null
		// checks cover a resume that comes before config is ready.
		if (chatPresenter != null) {
			chatPresenter.notifyDataChanged();
		}
		if (messageView != null) {
			messageView.resume();
		}

		if (chatPresenter != null) {
			chatPresenter.resumeUpdates();
		}

		attachAudioAndSensor();

		// Without config, binding waits for initCallback, which binds if the fragment is resumed
		// but does not send the requests below.
		if (ConfigManager.isReady()) {
			// bind account
			SdkBootstrap.obtain(SessionService.class).bindSession(accountId, sessionType);
			// A new session request is sent only when the store has a session for this session id
			// and the account has no unread messages; the session key goes out as text.
			if (AccountStore.getInstance().getSession(session.sessionId) != null &&
					AccountStore.getInstance().getUnreadCount(accountId) == 0) {
				PendingMessage message = new PendingMessage();
				message.setSessionKey(String.valueOf(AccountStore.getInstance().getSessionKey(accountId)));
				//发起会话请求
				SessionHelper.sendRequest(message, accountId);
			}

			// send waiting message
			sendPendingMessages();
		}
	}

	@Override
	public boolean sendMessage(ChatMessage message, boolean skipUI) {
		// isReady always returns true here, so this check only matters where a subclass overrides
		// it.
		if (!isReady(true)) {
			return false;
		}

		// If a quick-entry message is remembered for this session key, it is marked as shown on
		// the attachment and in its template values, then resent with the change. After that
		// update the id is stored as empty, so later sends skip this step.
		if (!TextUtils.isEmpty(
				SessionPrefs.getPendingMessageId(AccountStore.getInstance().getSessionKey(accountId)))) {
			ChatMessage chatMessage = MessageHelper.queryMessageByUuid(
					SessionPrefs.getPendingMessageId(AccountStore.getInstance().getSessionKey(accountId)));
			if (chatMessage != null && chatMessage.getAttachment() != null
					&& chatMessage.getAttachment() instanceof QuickEntryExtra) {
				QuickEntryExtra entryExtra = (QuickEntryExtra) chatMessage.getAttachment();
				entryExtra.setShown(true);
				((TemplateMessage) entryExtra.getTemplate()).putTemplateValue(
						"isAlreadyShowQuickEntry", true);
				SdkBootstrap.obtain(MessageDao.class).resend(chatMessage, true);
				SessionPrefs.setPendingMessageId(AccountStore.getInstance().getSessionKey(accountId),
						"");
			}
		}
		// With skipUI set, the message is only handed to MessageDao; otherwise it is also added to
		// the panel at once. Returns false only when isReady fails.
		SdkBootstrap.obtain(MessageDao.class).send(message, skipUI);
		if (!skipUI) {
			chatPresenter.addMessage(message);
		}

		return true;
	}

	@Override
	public void onPageHidden() {
		messageView.hideMenu();
	}

	@Override
	public boolean shouldHandleBack() {
		return !messageView.isMenuShowing();
	}

	@Override
	public void dispatchMessage(ChatMessage message, boolean skipUI, boolean remote) {
		if (!isReady(true)) {
			return;
		}

		// Remote messages are queued through MessageDao; local ones are only added to the panel
		// here.
		if (remote)
		{
			SdkBootstrap.obtain(MessageDao.class).enqueue(message, skipUI);
		} else
		{
			chatPresenter.addMessage(message);
		}
	}

	@Override
	public boolean isReady(boolean showToast) {
		return true;
	}

	/**
	 * Needs readArguments to have created the session. Updates the field, the session and the
	 * service binding together so they all follow the same account, and keeps the current
	 * sessionType.
	 */
	public void setAccount(String account) {
		accountId = account;
		session.setAccount(account);

		SdkBootstrap.obtain(SessionService.class).bindSession(account, sessionType);
	}

	/**
	 * Pass true to subscribe this fragment to new messages and make it SessionHelper's listener,
	 * false to undo both; onInit and onDestroy call it as a pair.
	 */
	public final void registerCallbacks(boolean enabled) {
		SdkBootstrap.obtain(MessageHistoryService.class).observeNewMessages(sessionCallback, enabled);
		SessionHelper.setListener(enabled? this:null);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public final void setSystemUiVisible(boolean visible) {
		// Below API 14 the call is skipped and the system bars stay as they are.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			View decor = getActivity().getWindow().getDecorView();
			if (visible) {
				decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			} else {
				decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}
		}
	}

	public final void hideScreenLock() {
		// Returns early when the fragment is detached, when no lock was ever shown, or when the
		// lock is already hidden, so repeated far readings and audio stops do nothing.
		if ((getActivity() == null) || (screenLockView == null) || (screenLockView != null
				&& screenLockView.getVisibility() == View.GONE)) {
			return;
		}
		// Whether the list is at the bottom is read before the overlay is removed, and loadMore is
		// called later only in that case.
		boolean needRefresh = chatPresenter.isAtBottom();

		// Undoes the cheek-press and full-screen flags that showScreenLock set.
		getActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES);
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setSystemUiVisible(true);

		if (screenLockView != null) {
			screenLockView.setVisibility(View.GONE);
		}
		if (needRefresh) {
			chatPresenter.loadMore();
		}
		// If earphone mode is off and a clip on the earpiece moves back to the speaker, volume keys
		// switch to the music stream and a tip is shown.
		if (!SessionPrefs.isEarphoneMode() && AudioPlaybackManager.getInstance(getActivity())
				.switchToSpeaker()) {
			getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
			chatPresenter.showAudioModeTips(StringIds.ysf_audio_switch_to_speaker);
		}
	}

	public final void initViews() {
		tipsLabel = (TextView) rootView.findViewById(ViewIds.message_tips_label);
		tipsLabel.setMovementMethod(LinkMovementMethod.getInstance());
		adContainer = (LinearLayout) rootView.findViewById(ViewIds.ll_message_fragment_ad);
	}

	public final void showScreenLock() {

		if (getActivity() == null) {
			return;
		}

		// Ignoring cheek presses and going full screen keep a face pressed against the screen from
		// touching the chat.
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES,
				WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES);
		getActivity().getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		if (screenLockView == null) {
			// The lock layout is added to the decor view once, over the whole window, and then
			// found again by its id.
			View.inflate(getActivity(), LayoutIds.ysf_screen_lock_layout,
					(ViewGroup) getActivity().getWindow().getDecorView());
			screenLockView = getActivity().findViewById(ViewIds.screen_lock_layout);
		}
		screenLockView.setVisibility(View.VISIBLE);

		// With earphone mode off, playback moves to the voice-call stream; the volume keys follow
		// it when a clip was playing.
		if (!SessionPrefs.isEarphoneMode() && AudioPlaybackManager.getInstance(getActivity())
				.switchStream(AudioManager.STREAM_VOICE_CALL)) {
			getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		}
	}

	public final void initPresenters() {
		if (chatPresenter == null) {
			chatPresenter = new MessagePanel(session, rootView, false, false);
		} else {
			chatPresenter.resetSession(session, null);
		}

		if (messageView == null) {
			messageView = new MessageViewController(session, rootView, customization);
		} else {
			messageView.bindSession(session);
		}

		messageView.setInitialMessage(initialMessage);

		if (customization != null) {
			messageView.setMenuMode(customization.menuMode);
			chatPresenter.setSessionBackground(customization.backgroundUri, customization.backgroundColor);
		} else {
			chatPresenter.setSessionBackground(null, 0);
			messageView.setMenuMode(0);
		}
	}

	/**
	 * Runs once; later calls return because sensorManager is already set. The listener is created
	 * even when no proximity sensor exists.
	 */
	public final void initSensor() {
		if (sensorManager != null) {
			return;
		}
		sensorManager = (SensorManager) getActivity().getSystemService(Activity.SENSOR_SERVICE);
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		proximityListener = new SensorEventListener() {
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}

			@Override
			public void onSensorChanged(SensorEvent event) {
				if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
					float value = event.values[0];
					// A reading counts as near when it is below 5 and below the sensor's maximum
					// range. For example, a sensor with range 5 that reports 5 when far stays
					// unlocked, while a reading of 0 locks the screen. A near reading locks only
					// while audio plays; any far reading unlocks.
					if ((value < 5.0f) && (value < event.sensor.getMaximumRange())) {
						if (AudioPlaybackManager.getInstance(getActivity()).isPlaying()) {
							showScreenLock();
						}
					} else {
						hideScreenLock();
					}
				}
			}
		};
	}

	public final void attachAudioAndSensor() {
		// onPause undoes this with removeListener and unregisterProximity.
		AudioPlaybackManager.getInstance(getActivity()).addListener(audioListener);
		initSensor();
		registerProximity();

		// The volume keys target the voice-call stream in earphone mode and the music stream
		// otherwise.
		if (SessionPrefs.isEarphoneMode()) {
			getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		} else {
			getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
	}

	public final void readArguments() {
		// The account falls back from the argument to the saved account id, then to
		// SessionHelper's session id; that last step runs only when AppContext has a context.
		// getArguments must not be null.
		accountId = getArguments().getString("account");
		if (TextUtils.isEmpty(accountId)) {
			accountId = SessionPrefs.getAccountId();
		}
		if (TextUtils.isEmpty(accountId) && AppContext.getContext() != null) {
			accountId = SessionHelper.getSessionId();
		}
		sessionType = (SessionType) getArguments().getSerializable("type");
		customization = (MessageCustomization) getArguments().getSerializable("customization");

		// The session is rebuilt from these values, and initPresenters and setAccount use it.
		session = new MessageSession(this, accountId, sessionType, this);
	}

	public final void registerProximity() {
		if (proximitySensor != null && sensorManager != null && proximityListener != null) {
			sensorManager.registerListener(proximityListener, proximitySensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public void reloadMessages() {
		// Reloads the panel's messages by resetting it to the same session; needs initPresenters
		// to have run.
		chatPresenter.resetSession(session, null);
	}

	public final void unregisterProximity() {
		if (proximitySensor != null && sensorManager != null && proximityListener != null) {
			sensorManager.unregisterListener(proximityListener);
		}
	}

	/**
	 * Hook for the messages just received; a subclass refines it, the base does nothing.
	 */
	public void showMessages(List<ChatMessage> messages) {
	}

	public final void sendPendingMessages() {
		// Each stored id is used as a session key for one session request on the current account,
		// and the whole list is cleared after the loop.
		List<String> pendingMessagesId = SessionPrefs.getPendingMessageIds();
		if (pendingMessagesId.size() == 0) {
			return;
		}

		String sessionKey;
		PendingMessage pendingMessage;
		for (Iterator<String> iterator = pendingMessagesId.iterator(); iterator.hasNext(); ) {
			sessionKey = iterator.next();
			pendingMessage = new PendingMessage();
			pendingMessage.setSessionKey(sessionKey);
			SessionHelper.sendRequest(pendingMessage, accountId);
		}

		SessionPrefs.clearPendingMessageIds();
	}
}
