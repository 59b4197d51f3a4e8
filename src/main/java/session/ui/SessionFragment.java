/*
 * Drives a customer-service chat screen for one account as a small state machine held in
 * sessionState, using the SESSION_ constants. onActivityCreated builds the panels and helpers,
 * then runs sessionInitCallback at once or after ConfigManager initializes; that callback
 * registers store and SDK listeners, derives the first state from AccountStore, and restores or
 * requests a session. Server events arrive as incoming messages, are parsed into SessionEvent
 * objects and dispatched to handlers that change the state. Most changes end in startSession or
 * updateViews, which re-render the tips label, input, toolbar, quick entries and action panel. The
 * AccountStore singleton and the static productSessionId are shared beyond one instance, and a
 * configured product is auto-sent on a 250 ms delay once a session is open.
 */
package session.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.service.core.ui.activity.LeaveMessageActivity;
import app.service.core.ui.activity.ServiceMessageActivity;

import app.im.sdk.api.LoginStatus;
import f.j.a.config.ResultAdapter;
import f.j.a.config.SdkBootstrap;
import f.j.a.config.ValueConsumer;
import app.im.sdk.api.auth.AuthObserverService;
import sdk.im.core.dispatch.MessageBuilder;
import app.im.sdk.api.msg.MessageObserverService;
import app.im.sdk.api.msg.MessageService;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.msg.model.IncomingMessage;
import app.im.sdk.api.storage.MessageDao;
import app.im.sdk.api.user.model.UserInfo;
import app.im.sdk.data.MessageDbHelper;
import app.im.sdk.data.MessageImpl;
import app.im.sdk.api.msg.MessageFactory;
import app.im.core.util.NetworkUtils;
import app.sdk.uikit.ImageLoader;
import app.service.kit.KitCore;
import app.media.MessageCustomization;
import message.fragment.MessageFragment;
import app.chat.actions.MessageListAdapter;
import app.message2.ArrayIds;
import app.message2.ConfigManager;
import app.message2.Drawable;
import app.service.core.EvaluationState;
import app.message2.StringIds;
import app.message2.ViewIds;
import app.kit.session.ImageLoadCallback;
import app.kit.session.LinkHandler;
import app.service.core.config.ProductDetail;
import app.kit.session.SessionInfo;
import app.kit.session.UiConfig;
import app.kit.session.UiOptions;
import app.service.core.config.entrance.SessionListEntrance;
import app.service.core.config.entrance.ShopEntrance;
import app.service.core.config.entrance.ShopEntranceHandler;
import app.service.core.config.event.EventProcessor;
import app.service.core.config.event.model.SessionStatusEvent;
import app.kit.core.session.queue.QueueConfig;
import app.service.core.config.queue.QueueListener;
import app.service.core.config.template.product.RequestBuilder;
import app.service.core.config.ui.style.MessageStyle;
import app.service.core.feature.FeatureConfig;
import app.log.Logger;
import app.service.core.model.QueueInfo;
import app.message2.model.ServiceSession;
import app.service.core.model.SessionRequest;
import app.service.core.model.TransferInfo;
import app.service.core.protocol.attach.SessionEvent;
import app.service.core.protocol.attach.notify.EvaluateMessage;
import app.service.core.protocol.attach.notify.MessageEvent;
import app.service.core.protocol.attach.notify.QueueResult;
import app.service.core.protocol.attach.notify.SessionPanel;
import app.service.core.protocol.attach.notify.SessionRefresh;
import app.service.core.protocol.attach.notify.SessionResponse;
import app.service.core.protocol.attach.notify.StaffChange;
import app.service.core.protocol.attach.notify.StaffWithdrawal;
import app.service.core.protocol.attach.notify.TextContent;
import app.service.core.protocol.attach.notify.TransferStatus;
import app.service.core.protocol.attach.request.QuitRequest;
import app.service.core.protocol.attach.request.StaffRequest;
import app.session.AccountStore;
import app.session.SessionHelper;
import app.service.core.ui.action.ActionItem;
import app.service.core.ui.action.ActionPanel;
import app.ui.bot.drag.DragControlPresenter;
import app.kit.sdk.ui.message.ToolbarHelper;
import app.service.core.ui.helper.InputPanel;
import app.service.core.util.DropDownHelper;
import app.util.ToastUtils;
import app.service.core.widget.dialog.DialogHelper;
import app.service.core.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * sessionState is the one value the rendering in updateViews reads; most transitions in this class
 * set it and then call startSession or updateViews so the views follow. The exception is
 * onActivityCreated, which sets NO_STAFF and the title directly while it waits for initialization.
 */
public class SessionFragment extends MessageFragment {
    /**
     * define current session state
     */
    public static final int SESSION_FAILED = -1;
    /**
     * Several of these constants are also passed as the source argument of requestSession, for
     * example SESSION_BOT_QUEUE from isReady and SESSION_INIT from the login listener, so
     * renumbering them also changes the source sent with those requests.
     */
    public static final int SESSION_INIT = 0;
    public static final int SESSION_WAITING = 1;
    public static final int SESSION_NO_STAFF = 2;
    public static final int SESSION_CLOSED = 3;
    /**
     * QUEUING and STAFF_QUEUING both count as in a queue for isInQueue; STAFF_QUEUING additionally
     * turns on robot mode, the store's quick entries, the order drag bar and the toolbar in
     * updateViews.
     */
    public static final int SESSION_QUEUING = 4;
    public static final int SESSION_INVALID = 5;
    public static final int SESSION_INTEL_HANDLE = 6;
    /**
     * Entered while the store holds an unresolved group message, or on event type 90. In this
     * state login changes are ignored, and requestSession only asks for staff when a staff id or
     * group id is configured.
     */
    public static final int SESSION_BOT_QUEUE = 7;
    public static final int SESSION_EVALUATE = 8;
    public static final int SESSION_ROBOT_CLOSED = 9;
    public static final int SESSION_STAFF_QUEUING = 10;

    /**
     * Source value sent by onResume when a login came back while the fragment was not resumed and
     * the session had failed.
     */
    private static final int REQUEST_TIMEOUT_TYPE = 100;
    /**
     * Static, so it is shared by every instance of this fragment in the process. It holds the
     * session id for which the configured product was last sent. A recreated fragment therefore
     * does not send the product again for the same session.
     */
    public static long productSessionId;
    /**
     * Set only by bindSession. ActionPanel is built on it in onActivityCreated, and
     * initActionHandler returns early when it is null, so bindSession must run before
     * onActivityCreated for the action panel to get its listener.
     */
    public ViewGroup containerView;

    /**
     * initSessionConfig assigns a default QueueConfig when the session config has none, so the
     * close and quit checks can call it without a null check.
     */
    public QueueConfig queueConfig;
    /**
     * Taken from the config's queueConfig in bindSession and left null otherwise; both leave paths
     * check it before use.
     */
    public QueueListener queueListener;

    /**
     * Both helpers are created in onActivityCreated before sessionInitCallback runs, and the store
     * callbacks and updateViews call them without null checks, so those paths depend on that
     * order.
     */
    public DragControlPresenter bottomBar;
    public ToolbarHelper toolbarHelper;

    /**
     * Read from the "source" argument that bindSession stores; initSessionConfig replaces a
     * missing one with an empty SessionInfo so later reads of its fields need no null check until
     * onDestroy clears it.
     */
    public SessionInfo sessionConfig;

    public ActionPanel actionPanel;
    public InputPanel inputPanel;

    // Dynamic states
    public int sessionState = SESSION_INIT;
    /**
     * Set by the store's onTransfer callback and sent with the next staff request from
     * connectSession or requestSession, together with its source; dispatchSystemMessage clears it
     * after handling a type 2 session response.
     */
    public TransferInfo pendingTransfer;
    /**
     * Set by sendMessage(ProductDetail) once a product goes out; the delayed auto-send in
     * updateViews skips when it is true, so one fragment does not send again through that path.
     */
    public boolean productSent = false;
    /**
     * Set by restoreSession when the account manager reports no login; the next LOGINED status
     * then calls connectSession instead of requestSession.
     */
    public boolean notLoggedIn = false;
    /**
     * Seeded from the store in onActivityCreated, recomputed from every successful session
     * response, and set by onEvaluationChanged only in WAITING; updateActionPanel offers the
     * evaluate entry only while it is true.
     */
    public boolean evaluatable = false;
    /**
     * Seeded from the store, recomputed on responses with code 200 or 203, and set by
     * onOrderInfoChanged in robot states; updateViews shows the order drag bar only when it is
     * true and the state is INTEL_HANDLE or STAFF_QUEUING.
     */
    public boolean hasOrderInfo = false;
    /**
     * Set when login returns while the fragment is not resumed and the state is FAILED; onResume
     * clears it and requests a session with REQUEST_TIMEOUT_TYPE.
     */
    public boolean pendingResume = false;

    /**
     * Runs either directly from onActivityCreated or later when ConfigManager finishes
     * initializing. The order matters: the store must know the current source and the listeners
     * must be registered before initState renders, and restoreSession may then request a session
     * whose response arrives through those listeners.
     */
    public ConfigManager.InitCallback sessionInitCallback = new ConfigManager.InitCallback() {
        @Override
        public void onInit() {
            AccountStore.getInstance().setCurrentSource(sessionConfig);
            setListeningEnabled(true);
            initState();
            registerEventListener();
            restoreSession();
        }
    };

    /**
     * Filters the SDK-wide incoming stream down to this account's Ysf session; messages for other
     * sessions are ignored. It is added and removed through setListeningEnabled with the same
     * instance.
     */
    public ValueConsumer<IncomingMessage> staffMessageListener = new ValueConsumer<IncomingMessage>() {
        @Override
        public void accept(IncomingMessage message) {
            if (TextUtils.equals(accountId, message.getSessionId()) && message.getSessionType() == SessionType.Ysf) {
                handleIncomingMessage(message);
            }
        }
    };
    public ValueConsumer<LoginStatus> loginStatusListener = new ValueConsumer<LoginStatus>() {
        @Override
        public void accept(LoginStatus status) {
            // While the group choice is still open, login changes are ignored entirely so the bot
            // queue is not replaced by a reconnect or a failure state.
            if (sessionState == SESSION_BOT_QUEUE && !AccountStore.getInstance().isGroupResolved(accountId)) {
                return;
            }
            // On LOGINED: reconnect when restoreSession found no login, retry now when FAILED and
            // resumed, or defer the retry to onResume through pendingResume when FAILED but not
            // resumed. Other states are left as they are.
            if (status == LoginStatus.LOGINED) {
                if (notLoggedIn) {
                    connectSession();
                } else if (isResumed() && sessionState == SESSION_FAILED) {
                    requestSession(SESSION_INIT, false);
                } else if (sessionState == SESSION_FAILED) {
                    pendingResume = true;
                }
            } else if (status.isFailed() || status.isLoggedOut()) {
                Logger.warn("sdk status change" + status);
                sessionState = SESSION_FAILED;
                startSession();
            }
        }
    };

    /**
     * Registers (true) or removes (false) everything this fragment listens to: the store's
     * per-session callbacks, the store's activity reference, the observed flag for this account
     * and the two SDK observers. Only onInit enables it, and onDestroy disables it only when
     * ConfigManager is initialized, which matches when onInit can have run.
     */
    private void setListeningEnabled(boolean enabled) {
        AccountStore store = AccountStore.getInstance();
        FragmentActivity activity;
        if (enabled) {
            // Each callback compares the given session id with accountId and does nothing for
            // other sessions.
            store.setSessionListener(new AccountStore.SessionListener() {
                @Override
                public void onEvaluationChanged(String sessionId) {
                    if (TextUtils.equals(accountId, sessionId)) {
                        // Evaluation becomes available only during a staff session; in other
                        // states the panel still refreshes but the flag keeps its previous value.
                        if (sessionState == SESSION_WAITING) {
                            evaluatable = true;
                        }
                        messageView.refreshEvaluation();
                        updateActionPanel();
                        inputPanel.refresh();
                    }
                }

                @Override
                public void onTransfer(String sessionId, TransferInfo transfer) {
                    if (TextUtils.equals(accountId, sessionId)) {
                        // A transfer moves the screen to NO_STAFF and keeps the transfer so the
                        // next staff request carries it and its source.
                        sessionState = SESSION_NO_STAFF;
                        pendingTransfer = transfer;
                        startSession();
                    }
                }

                @Override
                public void onOrderInfoChanged(String sessionId) {
                    if (TextUtils.equals(accountId, sessionId)) {
                        // The order bar is shown only in robot states; in other states only the
                        // toolbar refreshes and hasOrderInfo keeps its value.
                        if (sessionState == SESSION_INTEL_HANDLE || sessionState == SESSION_STAFF_QUEUING) {
                            bottomBar.setDragVisibility(View.VISIBLE);
                            hasOrderInfo = true;
                        }
                        toolbarHelper.refresh();
                    }
                }

                @Override
                public void onToolbarChanged(String sessionId) {
                    if (TextUtils.equals(accountId, sessionId)) {
                        toolbarHelper.refresh();
                    }
                }

                @Override
                public void onInputChanged(String sessionId) {
                    if (TextUtils.equals(accountId, sessionId)) {
                        inputPanel.refresh();
                    }
                }
            });
            activity = getActivity();
        } else {
            activity = null;
            store.setSessionListener(null);
        }
        // Disabling passes null here, so the store drops its reference to the activity.
        store.setActivity(activity);
        AccountStore.getInstance().setSessionObserved(accountId, enabled);
        SdkBootstrap.obtain(MessageObserverService.class).observeIncomingMessage(staffMessageListener, enabled);
        SdkBootstrap.obtain(AuthObserverService.class).observeLoginStatus(loginStatusListener, enabled);
    }

    /**
     * Derives the starting state from what the store already holds, checked in priority order: an
     * unresolved group message beats a queue, a queue beats a running staff request, then the
     * service type decides. Example: service type 2 with session id 0 matches no assignment, so
     * the state stays INIT; service type 1 gives INTEL_HANDLE. It always ends by rendering.
     */
    private void initState() {
        AccountStore store = AccountStore.getInstance();
        if (store.getGroupMessage(accountId) != null && !store.isGroupResolved(accountId)) {
            sessionState = SESSION_BOT_QUEUE;
        } else if (store.getQueueingSessionId(accountId) > 0) {
            // The staffQueue flag of the stored queue info picks STAFF_QUEUING over QUEUING.
            sessionState = store.getQueueInfo(accountId).staffQueue ? SESSION_STAFF_QUEUING : SESSION_QUEUING;
        } else if (store.isRequestingStaff(accountId)) {
            sessionState = SESSION_NO_STAFF;
        } else if (store.getServiceType(accountId) != 1) {
            if (store.getSessionId(accountId) > 0L) {
                sessionState = SESSION_WAITING;
            }
        } else {
            sessionState = SESSION_INTEL_HANDLE;
        }
        startSession();
    }

    /**
     * Returns true when it showed the dialog, so a caller can treat the action as handled; false
     * when not queued or the config forbids quitting. The title falls back to a string resource
     * when the configured tip is empty.
     */
    public boolean showQueueDialog() {
        if (isInQueue() && queueConfig.canQuitQueue()) {
            String title = queueConfig.getQueueTip();
            if (TextUtils.isEmpty(title)) {
                title = getString(StringIds.ysf_dialog_message_queue);
            }
            String[] choiceItems = getResources().getStringArray(ArrayIds.ysf_dialog_items_queue);
            DialogHelper.showItemsDialog(getContext(), null, title, choiceItems, true, new DialogHelper.DialogCallback() {
                @Override
                public void onClick(int result) {
                    // Choice 0 only informs the queue listener; choice 1 leaves the queue and
                    // rechecks isInQueue because the state may have changed while the dialog was
                    // open.
                    switch (result) {
                        case 0:
                            if (queueListener != null) {
                                queueListener.onLeaveQueue();
                            }
                            break;
                        case 1:
                            if (isInQueue()) {
                                leaveQueue(true);
                            }
                            break;
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Only a staff session (WAITING) or a queue can be closed; in any other state a fixed toast is
     * shown and no dialog opens.
     */
    public final void confirmClose() {
        if (sessionState != SESSION_WAITING && !isInQueue()) {
            ToastUtils.showShortToast("会话已退出");
            return;
        }
        // Captured before the dialog so the confirm handler can require that the same kind of
        // state still holds; a session that became queued while the dialog was open is neither
        // quit nor left.
        final boolean inQueue = isInQueue();
        int tipRes = inQueue ?
                StringIds.ysf_dialog_quit_queue :
                StringIds.ysf_dialog_close_session;
        DialogHelper.showConfirmDialog(getContext(), null, getString(tipRes), true, new DialogHelper.DialogCallback() {
            @Override
            public void onClick(int result) {
                if (result != 0) {
                    return;
                }
                // Quitting a staff session uses the session id the store holds at confirmation
                // time.
                if (!inQueue && sessionState == SESSION_WAITING) {
                    sendQuitRequest(AccountStore.getInstance().getSessionId(accountId));
                } else if (inQueue && isInQueue()) {
                    leaveQueue(true);
                }
            }
        });
    }

    /**
     * Called after login returns when restoreSession had found none. The request always has byUser
     * false and carries any pending transfer with its source, or source 0 without one.
     */
    public final void connectSession() {
        notLoggedIn = false;
        // When no account is known yet it is taken from the saved prefs and pushed to the input
        // panel, toolbar, evaluation inviter and the "account" argument, so a recreated fragment
        // reads the same account.
        if (TextUtils.isEmpty(accountId)) {
            setAccount(ConfigManager.SessionPrefs.getAccount());
            inputPanel.setAccount(accountId);
            toolbarHelper.setAccount(accountId);
            AccountStore.getInstance().getEvaluationInviter().register(this, accountId);
            Bundle args = getArguments();
            if (args != null) {
                args.putString("account", accountId);
            }
        }

        registerCallbacks(true);

        SessionRequest request = new SessionRequest(accountId);
        request.setByUser(false);
        request.setTransfer(pendingTransfer);
        request.setSource(pendingTransfer == null ? 0 : pendingTransfer.source);
        AccountStore.getInstance().requestStaff(request);
    }

    /**
     * Passing 1 as closeReason means a closed state never opens the leave-message screen from here; a
     * tip message is stored instead.
     */
    public final void startSession() {
        // tip null and group id 0 mean there is no server text, so a closed state stores the
        // default no-staff text.
        updateViews(null, 1, 0L);
    }

    /**
     * Lets items in the message list ask for staff (source INTEL_HANDLE, no forced new session) or
     * leave the queue without informing the queue listener; leaving that way stores a local quit
     * message instead.
     */
    public final void registerEventListener() {
        chatPresenter.getMessageAdapter().setStateListener(new MessageListAdapter.StateListener() {
            @Override
            public void onRequestStaff() {
                requestSession(SESSION_INTEL_HANDLE, false);
            }

            @Override
            public void onLeaveQueue() {
                leaveQueue(false);
            }
        });
    }

    /**
     * The error text is followed by a clickable retry span; updateViews sets LinkMovementMethod on
     * the tips label so the span receives taps. A tap requests a session with source 4 and no
     * forced new session.
     */
    public final CharSequence buildRetryMessage() {
        final SpannableStringBuilder builder = new SpannableStringBuilder(getString(StringIds.ysf_some_error_happened));
        SpannableString span = new SpannableString(getString(StringIds.ysf_retry_connect));
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                requestSession(4, false);
            }
        }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(span);
        return builder;
    }

    /**
     * Replaces whatever adContainer holds with a fresh view from the configured banner provider;
     * without a provider the container keeps its current content.
     */
    public final void refreshCustomView() {
        UiOptions options = ConfigManager.getOptions();
        if (options != null && options.bannerConfig != null && options.bannerConfig.viewProvider != null) {
            adContainer.removeAllViews();
            adContainer.addView(options.bannerConfig.viewProvider.createView(getContext()));
        }
    }

    public final boolean isInQueue() {
        return sessionState == SESSION_QUEUING || sessionState == SESSION_STAFF_QUEUING;
    }

    /**
     * 初始化会话管理器右上角一系列操作
     */
    public final void updateActionPanel() {
        if (actionPanel == null) {
            return;
        }

        // In custom action mode every state except INTEL_HANDLE, NO_STAFF and INIT takes its
        // buttons from the stored session panel instead of the list built below.
        if (FeatureConfig.getInstance().isCustomActionMode()) {
            if (sessionState != SESSION_INTEL_HANDLE &&
                    sessionState != SESSION_NO_STAFF &&
                    sessionState != SESSION_INIT) {
                updateActionButtons(AccountStore.getInstance().getSessionPanel(accountId));
                return;
            }
        }

        // The list is rebuilt from scratch in a fixed order: shop entrance, evaluate, switch to
        // human, close.
        final List<ActionItem> list = new ArrayList<>();

        // 添加购物车入口
        ShopEntrance shopEntrance = sessionConfig.shopEntrance;
        if (shopEntrance != null) {
            list.add(new ActionItem(ActionItem.ActionType.SHOP_ENTRANCE, shopEntrance.getName(), shopEntrance.getLogoUrl(), null));
        }

        // 添加评价入口
        if ((sessionState == SESSION_WAITING ||
                sessionState == SESSION_INIT ||
                sessionState == SESSION_EVALUATE) &&
                EvaluationState.getInstance().getPendingEvaluation() == null && evaluatable) {
            // Evaluate also requires that EvaluationState has no pending evaluation and that
            // evaluatable is true; states other than WAITING, INIT and EVALUATE never show it.
            list.add(new ActionItem(ActionItem.ActionType.EVALUATE));
        }

        // Switch to human appears only in robot mode and only when the store allows it for this
        // account.
        boolean showSwitch = sessionState == SESSION_INTEL_HANDLE && AccountStore.getInstance().canSwitchHuman(accountId);
        if (showSwitch) {
            list.add(new ActionItem(ActionItem.ActionType.SWITCH_HUMAN));
        }

        // add close entrance
        if (sessionState == SESSION_WAITING && queueConfig.canCloseSession()) {
            // At most one close entry is added, chosen in this order; its second argument is true
            // for an open staff session or queue and false in EVALUATE.
            list.add(new ActionItem(ActionItem.ActionType.CLOSE, true));
        } else if (isInQueue() && queueConfig.canQuitQueue()) {
            list.add(new ActionItem(ActionItem.ActionType.CLOSE, true));
        } else if (sessionState == SESSION_EVALUATE && queueConfig.canCloseSession()) {
            list.add(new ActionItem(ActionItem.ActionType.CLOSE, false));
        }

        actionPanel.setItems(list);
    }

    /**
     * Quits the session sessionId. A callback that arrives after the fragment is
     * detached only closes the loading dialog.
     */
    public final void sendQuitRequest(long sessionId) {
        // The loading dialog is shown before the request is sent and is closed or timed out in
        // every callback path.
        final LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        final QuitRequest request = new QuitRequest();
        request.setSessionId(sessionId);
        SessionHelper.sendRequest(request, accountId)
                .setCallback(new ResultAdapter<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (!isAdded()) {
                            dialog.cancel();
                            return;
                        }

                        // status to session
                        if (code == 200) {
                            dialog.cancel();
                            MessageImpl message = MessageFactory.create(accountId, SessionType.Ysf, request);
                            SdkBootstrap.obtain(MessageDao.class).saveMessage(message, true);
                        } else {
                            // On failure the dialog switches to an error message and closes itself
                            // after 1000 ms.
                            dialog.setLoading(false);
                            dialog.setMessage(ConfigManager.getContext().getString(StringIds.ysf_msg_quit_session_failed));
                            dialog.dismissDelayed(1000L);
                        }
                    }
                });
    }

    /**
     * Content that does not parse into a SessionEvent is ignored.
     */
    public void handleIncomingMessage(IncomingMessage message) {
        SessionEvent event = SessionEvent.parse(message.getContent());
        if (event != null) {
            dispatchSystemMessage(event);
        }
    }

    /**
     * Null does nothing. Afterwards productSent, productSessionId and the store's last product are
     * updated unless the chat message could not be sent.
     */
    public final void sendMessage(ProductDetail config) {
        if (config == null) return;
        RequestBuilder builder = new RequestBuilder();
        builder.setProduct(config, true);

        // Send type 1 or local-only 1 builds a chat message already marked success; any other
        // combination goes out as a plain request without a chat message.
        if (builder.getSendType() == 1 || builder.getLocalOnly() == 1) {
            ChatMessage message = MessageBuilder.createMessage(accountId, SessionType.Ysf, builder);
            message.setStatus(MessageStatus.success);

            // Local-only messages are only appended to the list; otherwise
            // sendMessage(ChatMessage, false) is used and a false result returns before anything
            // is marked as sent.
            if (1 == builder.getLocalOnly()) {
                chatPresenter.appendMessage(message);
            } else if (!sendMessage(message, false)) {
                return;
            }
        } else {
            SessionHelper.sendRequest(builder, accountId);
        }
        // Marks the product as sent for this fragment and this session and records a copy.
        // updateViews compares against this copy to avoid sending the same product twice.
        productSent = true;
        productSessionId = AccountStore.getInstance().getSessionId(accountId);
        AccountStore.getInstance().setLastProduct(accountId, config.clone());
    }

    /**
     * Dispatches by event type and casts to the class named in each case, so the parser must
     * return that class for that type. Types not listed are ignored.
     */
    public final void dispatchSystemMessage(SessionEvent event) {
        switch (event.getType()) {
            // The transfer is consumed once its response arrives, so later staff requests no
            // longer carry it.
            case 2:
                handleRequestState((SessionResponse) event);
                pendingTransfer = null;
                break;
            // Any transfer status other than 1 also clears the input panel before the screen
            // re-renders as EVALUATE.
            case 6:
                sessionState = SESSION_EVALUATE;
                if (((TransferStatus) event).getStatus() != 1) {
                    inputPanel.clear();
                }
                startSession();
                break;
            case 15:
                handleQueueResult((QueueResult) event);
                break;
            case 25:
                messageView.handleMessageEvent((MessageEvent) event);
                break;
            case 28:
                handleStaffWithdrawal((StaffWithdrawal) event);
                break;
            case 34:
                updateMessageView((SessionPanel) event);
                break;
            case 59:
                handleSessionRefresh((SessionRefresh) event);
                break;
            case 90:
                sessionState = SESSION_BOT_QUEUE;
                startSession();
                break;
            case 211:
                handleStaffChange((StaffChange) event);
                break;
        }
    }

    /**
     * Maps the server code to a state: 200 gives INTEL_HANDLE for service type 1 and WAITING
     * otherwise; 201 CLOSED, 203 a queue state, 204 INVALID, 205 ROBOT_CLOSED and any other code
     * FAILED. The response then updates the title avatar and the event processor, and updateViews
     * renders it with the server message, close reason and group id.
     */
    public final void handleSessionResponse(SessionResponse response) {
        final int code = response.getCode();
        if (code == 200) {
            sessionState = AccountStore.getInstance().getServiceType(accountId) == 1
                    ? SESSION_INTEL_HANDLE : SESSION_WAITING;

            // Both flags are recomputed from this response; a missing config turns them off.
            evaluatable = response.getEvaluationConfig() != null && response.getEvaluationConfig().isEvaluable();
            hasOrderInfo = response.getOrderConfig() != null && response.getOrderConfig().getShowType() == 1;

            // send the configured product once the session is established
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sessionConfig.productDetail != null &&
                            sessionConfig.productDetail.isValid() &&
                            AccountStore.getInstance().getSessionId(accountId) != productSessionId &&
                            (sessionState == SESSION_WAITING ||
                                    sessionState == SESSION_INTEL_HANDLE && sessionConfig.sendProductInRobot)) {
                        if (sessionState == SESSION_INTEL_HANDLE && sessionConfig.productDetail.isAlwaysSend()) {
                            ProductDetail config = sessionConfig.productDetail.clone();
                            if (config != null) {
                                config.setAlwaysSend(false);
                                sendMessage(config);
                            }
                        } else {
                            sendMessage(sessionConfig.productDetail);
                        }
                        // Written again after sendMessage, which also sets it, so the session
                        // counts as handled even when sendMessage returned early.
                        productSessionId = AccountStore.getInstance().getSessionId(accountId);
                    }
                }
            }, 250L);

            // Stored as a text message only in a staff session and only when both a custom staff
            // name and a custom first message are set.
            if (sessionConfig != null && !TextUtils.isEmpty(sessionConfig.customStaffName)
                    && !TextUtils.isEmpty(sessionConfig.customFirstMessage) && sessionState == SESSION_WAITING) {
                ChatMessage message = MessageBuilder.createTextMessage(accountId, SessionType.Ysf, sessionConfig.customFirstMessage);
                SdkBootstrap.obtain(MessageDao.class).saveMessage(message, false);
            }
        } else {
            if (code == 201) {
                sessionState = SESSION_CLOSED;
            } else if (code == 203) {
                // Queue responses also refresh hasOrderInfo, since robot queues can show the order
                // bar.
                hasOrderInfo = response.getOrderConfig() != null && response.getOrderConfig().getShowType() == 1;
                sessionState = response.isStaffQueue() ? SESSION_STAFF_QUEUING : SESSION_QUEUING;
            } else if (code == 204) {
                sessionState = SESSION_INVALID;
            } else if (code == 205) {
                sessionState = SESSION_ROBOT_CLOSED;
            } else {
                sessionState = SESSION_FAILED;
            }
        }

        applySessionResponse(response);
        updateViews(response.getMessage(), response.getCloseReason(), response.getGroupId());
    }

    /**
     * Panel events update the message view when it exists and always rebuild the queue action
     * buttons.
     */
    public void updateMessageView(SessionPanel state) {
        if (messageView != null) {
            messageView.updatePanel(state);
        }
        updateActionButtons(state);
    }

    /**
     * Stores the new staff info before showing it so the store and the view agree.
     */
    public final void handleStaffChange(StaffChange event) {
        AccountStore.getInstance().updateStaffInfo(accountId, event.getInfo());
        messageView.updateStaffInfo(event.getInfo(), false);
    }

    /**
     * Refreshes only when the event is for the session id the store currently holds for this
     * account.
     */
    public void handleSessionRefresh(SessionRefresh event) {
        if (event.getSessionId() == AccountStore.getInstance().getSessionId(accountId)) {
            if (messageView != null) {
                messageView.refreshSession();
            }
        }
    }

    /**
     * A withdrawn message is looked up in local storage and nothing happens when it is not found.
     * Otherwise it is deleted, removed from the list and replaced by a saved notice naming the
     * original sender.
     */
    public final void handleStaffWithdrawal(StaffWithdrawal event) {
        ChatMessage message = MessageDbHelper.queryMessage(event.getMessageId());
        if (message == null) return;

        SdkBootstrap.obtain(MessageService.class).deleteMessage(message);
        chatPresenter.removeMessage(message);

        // The sender name comes from the user info provider for the withdrawn message's
        // from-account.
        UserInfo info = KitCore.getUserInfoProvider().getUserInfo(message.getFromAccount());
        event.setText(getString(StringIds.ysf_staff_withdrawal_str, info.getName()));
        ChatMessage msg = MessageBuilder.createMessage(accountId, SessionType.Ysf, event);
        SdkBootstrap.obtain(MessageDao.class).saveMessage(msg, true);
    }

    /**
     * Queue results are ignored once a staff session is running.
     */
    public final void handleQueueResult(QueueResult event) {
        if (sessionState == SESSION_WAITING) {
            return;
        }

        // 200 changes nothing. 301 moves to WAITING and 301 or unknown codes re-render through
        // startSession. 302 and 303 close the session and store the server text as a tip.
        switch (event.getCode()) {
            case 200:
                return;
            case 301:
                sessionState = SESSION_WAITING;
                break;
            case 302:
                sessionState = SESSION_CLOSED;
                // closeReason 1 makes updateViews store the server message as a tip rather than open
                // the leave-message screen.
                updateViews(event.getMessage(), 1, 0L);
                return;
            case 303:
                sessionState = SESSION_ROBOT_CLOSED;
                updateViews(event.getMessage(), 1, 0L);
                return;
            default:
                sessionState = SESSION_FAILED;
                break;
        }
        startSession();
    }

    /**
     * A CLOSED state with closeReason 0 opens the leave-message screen. Any other closed case stores
     * the tip, or the default no-staff text, as a message. defaultGroupId is the group id to use when
     * the session config has none.
     */
    public final void updateViews(String tip, int closeReason, long defaultGroupId) {
        // Returns without effect when the fragment has no activity, so delayed callers need no
        // check of their own.
        if (getActivity() == null) return;

        // The title is reset from the arguments on every render; NO_STAFF then overrides it with
        // the requesting-staff text.
        getActivity().setTitle(getArguments().getString("title"));
        tipsLabel.setMovementMethod(LinkMovementMethod.getInstance());
        tipsLabel.setOnClickListener(null);
        tipsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Only the first matching branch runs; states not listed here hide the tips label.
        if (sessionState == SESSION_NO_STAFF) {
            tipsLabel.setVisibility(View.GONE);
            getActivity().setTitle(StringIds.ysf_requesting_staff);
        } else if (sessionState == SESSION_CLOSED || sessionState == SESSION_ROBOT_CLOSED) {
            // deal close type
            if (closeReason == 0 && sessionState == SESSION_CLOSED) {
                // groupId 0 means none is configured. For example, groupId 0 with defaultGroupId 42
                // opens the screen for group 42, while groupId 7 always wins.
                long groupId = sessionConfig.groupId == 0L ? defaultGroupId : sessionConfig.groupId;
                // The leave-message screen is started for a result with request code 16;
                // onActivityResult here only forwards to super.
                LeaveMessageActivity.startForResult(this, accountId, tip, groupId, 16);
            } else {
                // An empty tip falls back to the no-staff string; otherwise the tip text is used
                // as is.
                TextContent content = new TextContent();
                if (TextUtils.isEmpty(tip)) {
                    content.setText(getResources().getString(StringIds.ysf_no_staff));
                } else {
                    content.setText(tip);
                }
                // The tip is saved as a successful local message so it appears in the chat.
                ChatMessage message = MessageFactory.create(accountId, SessionType.Ysf, content);
                message.setStatus(MessageStatus.success);
                SdkBootstrap.obtain(MessageDao.class).saveMessage(message, true);
            }
        } else if (sessionState == SESSION_FAILED) {
            tipsLabel.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isAvailable(getContext())) {
                tipsLabel.setText(StringIds.ysf_network_error);
            } else {
                tipsLabel.setText(buildRetryMessage());
            }
        } else if (sessionState == SESSION_INVALID) {
            tipsLabel.setVisibility(View.VISIBLE);
            tipsLabel.setText(StringIds.ysf_service_product_invalid);
        } else {
            tipsLabel.setVisibility(View.GONE);
        }

        // Rebuilt after the tips so the action panel matches the new state.
        updateActionPanel();

        // NO_STAFF leaves input, robot mode, panel and audio settings as they were.
        if (sessionState != SESSION_NO_STAFF) {
            // A closed session that opened leave-message disables input; otherwise input is
            // disabled only for ROBOT_CLOSED, which re-enables it in every other state.
            if (closeReason == 0 && sessionState == SESSION_CLOSED) {
                messageView.setInputDisabled(true);
            } else {
                messageView.setInputDisabled(sessionState == SESSION_ROBOT_CLOSED);
            }

            messageView.setRobotMode(sessionState == SESSION_INTEL_HANDLE || sessionState == SESSION_STAFF_QUEUING);

            // The stored panel is shown only if the store has one; BOT_QUEUE gets an empty panel
            // to clear any earlier one.
            if ((sessionState == SESSION_WAITING || sessionState == SESSION_QUEUING || sessionState == SESSION_CLOSED)
                    && AccountStore.getInstance().getSessionPanel(accountId) != null) {
                messageView.updatePanel(AccountStore.getInstance().getSessionPanel(accountId));
            } else if (sessionState == SESSION_BOT_QUEUE) {
                messageView.updatePanel(new SessionPanel());
            }
            chatPresenter.setPlayingAudio(sessionState == SESSION_INTEL_HANDLE || sessionState == SESSION_STAFF_QUEUING);
        }

        // Robot states show the store's quick entries, staff and closed states the configured
        // list, and every other state none; the boolean differs between these groups.
        if (sessionState == SESSION_INTEL_HANDLE || sessionState == SESSION_STAFF_QUEUING) {
            messageView.showMessages(AccountStore.getInstance().getQuickEntries(accountId), false);
        } else if (sessionState == SESSION_WAITING || sessionState == SESSION_CLOSED) {
            messageView.showMessages(sessionConfig.quickEntryList, true);
        } else if (sessionState == SESSION_BOT_QUEUE) {
            messageView.showMessages(null, false);
        } else {
            messageView.showMessages(null, true);
        }

        // Open order view
        if (hasOrderInfo && (sessionState == SESSION_INTEL_HANDLE || sessionState == SESSION_STAFF_QUEUING)) {
            // The order bar needs both saved order info and a robot state; every other case hides
            // it.
            bottomBar.setDragVisibility(View.VISIBLE);
        } else {
            bottomBar.setDragVisibility(View.GONE);
        }

        // The toolbar is enabled in robot and bot-queue states, the input panel only in WAITING,
        // INIT and EVALUATE.
        toolbarHelper.setEnabled(sessionState == SESSION_INTEL_HANDLE || sessionState ==
                SESSION_STAFF_QUEUING || sessionState == SESSION_BOT_QUEUE);
        inputPanel.setEnabled(sessionState == SESSION_WAITING || sessionState == SESSION_INIT || sessionState == SESSION_EVALUATE);

        // The delayed auto-send runs 250 ms later and skips once productSent is set. It also skips
        // a product equal to the store's last sent copy unless it is always-send. Example: a
        // second fragment for the same account, whose store still holds an equal copy, does not
        // send it unless alwaysSend is true.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!productSent && sessionConfig.productDetail != null && sessionConfig.productDetail.isValid() &&
                        sessionConfig.productDetail.isAutoSend() &&
                        (!sessionConfig.productDetail.equals(AccountStore.getInstance().getLastProduct(accountId)) || sessionConfig.productDetail.isAlwaysSend()) &&
                        (sessionState == SESSION_WAITING ||
                                sessionState == SESSION_INTEL_HANDLE && sessionConfig.sendProductInRobot)) {
                    if (sessionState == SESSION_INTEL_HANDLE && sessionConfig.productDetail.isAlwaysSend()) {
                        ProductDetail config = sessionConfig.productDetail.clone();
                        if (config != null) {
                            config.setAlwaysSend(false);
                            sendMessage(config);
                        }
                    } else {
                        sendMessage(sessionConfig.productDetail);
                    }
                }
            }
        }, 250L);
    }

    /**
     * Must run before the fragment is created: it writes the title, the session config, the
     * account, the session type and the UI customization into the arguments. onActivityCreated
     * reads "source" and updateViews reads "title".
     */
    public void bindSession(String title, SessionInfo config, ViewGroup view) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }

        // header title
        initialMessage = title;
        containerView = view;
        args.putString("title", title);

        if (config != null) {
            args.putSerializable("source", config);
            if (!TextUtils.isEmpty(config.shopId)) {
                // The account key is the shop id in lower case, for example "ShopA" becomes
                // "shopa"; without a shop id the key is left untouched.
                args.putString("account", config.shopId.toLowerCase());
            }

            if (config.queueConfig != null) {
                queueListener = config.queueConfig.getQueueListener();
            }
        }

        args.putSerializable("type", SessionType.Ysf);

        UiConfig uiConfig = getTheme();
        MessageStyle styleConfig = getStyleConfig();
        MessageCustomization customization = new MessageCustomization();

        // custom ui customization options
        if (uiConfig != null) {
            customization.backgroundUri = uiConfig.backgroundUri;
            customization.backgroundColor = uiConfig.backgroundColor;
        }

        if (styleConfig != null) {
            // A zero color is treated as unset and not copied, for each of the four colors.
            if (styleConfig.rightTextColor != 0) {
                customization.rightTextColor = styleConfig.rightTextColor;
            }

            if (styleConfig.tipsTextColor != 0) {
                customization.tipsTextColor = styleConfig.tipsTextColor;
            }

            if (styleConfig.leftTextColor != 0) {
                customization.leftTextColor = styleConfig.leftTextColor;
            }

            if (styleConfig.hyperlinkColor != 0) {
                customization.hyperlinkColor = styleConfig.hyperlinkColor;
            }

            // Assignment inside the condition: showAvatar is always copied, and the avatar
            // resource is taken only when it is true and an avatar config exists.
            if (customization.showAvatar = styleConfig.showAvatar) {
                if (styleConfig.avatarConfig != null) {
                    customization.avatarResId = styleConfig.avatarConfig.resId;
                }
            }
        }

        // The customization is stored only when a theme or a style exists.
        if (uiConfig != null || styleConfig != null) {
            args.putSerializable("customization", customization);
        }
    }

    @Override
    public void showMessages(List<ChatMessage> messages) {
        // messages.get(0) requires a non-empty list; only the first message is checked, and a
        // batch for another session is skipped entirely.
        if (!isSameSessionMessage(messages.get(0))) return;

        if (sessionConfig != null && !TextUtils.isEmpty(sessionConfig.customWelcome) &&
                !TextUtils.isEmpty(sessionConfig.customStaffName) && !TextUtils.isEmpty(sessionConfig.customAvatar)
                && sessionState == SESSION_WAITING) {
            // With all three custom fields set in a staff session, every message in the batch gets
            // the custom staff nick and is updated in storage. Session responses also get the
            // welcome text cut to 100 characters, so a 150-character welcome keeps its first 100.
            for (ChatMessage message : messages) {
                if (message.getAttachment() instanceof SessionResponse) {
                    SessionResponse resp = (SessionResponse) message.getAttachment();
                    resp.setWelcomeEnabled(true);
                    resp.setWelcomeText(sessionConfig.customWelcome.length() > 100 ? sessionConfig.customWelcome.substring(0, 100) :
                            sessionConfig.customWelcome);
                }
                message.setSenderNick(sessionConfig.customStaffName);
                SdkBootstrap.obtain(MessageDao.class).update(message, true);
            }
        }

        // Each batch also retries staff ids left pending by earlier failures.
        retryPendingRequests();

        // A transfer setting other than -1 refreshes the input panel.
        if (ConfigManager.SessionPrefs.getTransferSet(accountId) != -1) {
            inputPanel.refresh();
        }
    }

    /**
     * Returns true when a staff request is now pending (NO_STAFF) or the group choice is still
     * open (BOT_QUEUE), which callers use to block sending. The plain request is only used to
     * leave an unresolved BOT_QUEUE; every other state sends the request carrying the pending
     * transfer and its source. It re-renders only if the state changed.
     */
    public final boolean requestSession(int source, boolean forceNew) {
        int lastSessionState = sessionState;
        SessionRequest request = new SessionRequest(accountId);
        request.setByUser(false);
        request.setSource(source);
        request.setForceNew(forceNew ? 1 : 0);

        SessionRequest pendingReq = new SessionRequest(accountId);
        pendingReq.setByUser(false);
        pendingReq.setTransfer(pendingTransfer);
        pendingReq.setSource(pendingTransfer == null ? source : pendingTransfer.source);
        pendingReq.setForceNew(forceNew ? 1 : 0);

        // With an open group choice, staff is requested only when a staff id or group id is
        // configured; otherwise nothing is sent and the state stays BOT_QUEUE.
        if (sessionState == SESSION_BOT_QUEUE && !AccountStore.getInstance().isGroupResolved(accountId)) {
            if (sessionConfig.staffId > 0L || sessionConfig.groupId > 0L) {
                ChatMessage groupMessage = AccountStore.getInstance().getGroupMessage(accountId);
                if (groupMessage != null) {
                    ((EvaluateMessage) (groupMessage.getAttachment())).setActive(false);
                    SdkBootstrap.obtain(MessageDao.class).update(groupMessage, true);
                }
                if (AccountStore.getInstance().requestStaff(request)) {
                    sessionState = SESSION_NO_STAFF;
                }
            }
        } else if (AccountStore.getInstance().requestStaff(pendingReq)) {
            // A CLOSED state stays CLOSED even when the store accepts the request.
            if (sessionState != SESSION_NO_STAFF && sessionState != SESSION_CLOSED) {
                sessionState = SESSION_NO_STAFF;
            }
        }

        if (sessionState != lastSessionState) {
            startSession();
        }
        // Example: called in BOT_QUEUE with no configured staff or group, nothing is sent and the
        // result is still true.
        return sessionState == SESSION_NO_STAFF || sessionState == SESSION_BOT_QUEUE;
    }

    public final boolean isSameSessionMessage(ChatMessage message) {
        return message.getSessionType() == SessionType.Ysf &&
                TextUtils.equals(accountId, message.getSessionId());
    }


    @Override
    public boolean isReady(boolean checkNet) {
        if (ConfigManager.isInitialized()) {
            if (sessionState == SESSION_WAITING ||
                    sessionState == SESSION_INTEL_HANDLE ||
                    sessionState == SESSION_CLOSED ||
                    isInQueue()) {
                return true;
            }
            // need request session
            if (!checkNet) {
                return false;
            }
            // A staff request already running blocks sending with a toast.
            if (AccountStore.getInstance().isRequestingStaff(accountId)) {
                ToastUtils.showShortToast(StringIds.ysf_send_message_disallow_as_requesting);
                return false;
            }
            // Starting a request here also blocks sending; the toast tells whether the group
            // choice is still open. Only when no request starts does the superclass decide.
            if (requestSession(SessionFragment.SESSION_BOT_QUEUE, false)) {
                ToastUtils.showShortToast(sessionState == SESSION_BOT_QUEUE &&
                        !AccountStore.getInstance().isGroupResolved(accountId) ?
                        StringIds.ysf_group_status_toast :
                        StringIds.ysf_send_message_disallow_as_requesting);
                return false;
            }
            return super.isReady(checkNet);
        }
        ToastUtils.showShortToast(StringIds.ysf_send_message_disallow_as_requesting);
        return false;
    }

    /**
     * Shows the staff avatar in the title when hosted in ServiceMessageActivity, using the default
     * drawable without an icon URL or loading it asynchronously otherwise, and then reports a
     * SessionStatusEvent to the configured event processor.
     */
    public final void applySessionResponse(SessionResponse response) {
        // update title icon
        if (getActivity() instanceof ServiceMessageActivity && getActivity() != null) {
            if (TextUtils.isEmpty(response.getStaffIcon())) {
                ((ServiceMessageActivity) getActivity()).showStaffAvatar(BitmapFactory.decodeResource(getResources(), Drawable.ysf_def_avatar_staff));
            } else {
                ImageLoader.load(response.getStaffIcon(), new ImageLoadCallback() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        if (getActivity() != null && bitmap != null) {
                            ((ServiceMessageActivity) getActivity()).showStaffAvatar(bitmap);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }
                });
            }
        }

        // notify session status
        if (ConfigManager.getOptions().eventConfig != null && ConfigManager.getOptions().eventConfig.processFactory != null) {
            // The processor is created with type 1 and may be null, in which case nothing is
            // reported.
            EventProcessor processor = ConfigManager.getOptions().eventConfig.processFactory.create(1);
            if (processor != null) {
                SessionStatusEvent data = new SessionStatusEvent();
                // On success staff type 1 is reported as 0 and any other value as 1, with result
                // type 0. On failure result type is 1 and network state is 1 when online and 0
                // when offline.
                if (response.getCode() == 200) {
                    data.setStaffType(response.getStaffType() == 1 ? 0 : 1);
                    data.setResultType(0);
                    if (sessionState == SESSION_WAITING) {
                        // In a staff session without a session config nothing is reported at all.
                        if (sessionConfig == null) {
                            return;
                        }

                        if (!TextUtils.isEmpty(sessionConfig.customStaffName)) {
                            data.setCustomStaffName(sessionConfig.customStaffName);
                        }

                        if (!TextUtils.isEmpty(sessionConfig.customAvatar)) {
                            data.setCustomAvatar(sessionConfig.customAvatar);
                        }

                        if (!TextUtils.isEmpty(sessionConfig.customGroupName)) {
                            // group name is cut to 40 characters
                            data.setCustomGroupName(sessionConfig.customGroupName.length() > 40 ?
                                    sessionConfig.customGroupName.substring(0, 40) :
                                    sessionConfig.customGroupName);
                        }
                    }

                    data.setStaffId(response.getStaffId());
                    data.setRealStaffId(response.getRealStaffId());
                    data.setStaffIcon(response.getStaffIcon());
                    data.setStaffName(response.getStaffName());
                    data.setGroupId(response.getGroupId());
                    data.setCode(response.getCode());
                } else {
                    data.setCode(response.getCode());
                    data.setResultType(1);
                    if (NetworkUtils.isAvailable(getContext())) {
                        data.setNetworkState(1);
                    } else {
                        data.setNetworkState(0);
                    }
                }
                processor.onEvent(data, getContext(), null);
            }
        }
    }

    /**
     * Builds the queue-area buttons from the server's action config; STAFF_QUEUING, a null panel
     * or a missing config clears them by passing an empty list.
     */
    public final void updateActionButtons(SessionPanel settings) {
        if (settings != null && settings.getActionConfig() != null && sessionState != SESSION_STAFF_QUEUING) {
            List<ActionItem> items = new ArrayList<>();
            for (SessionPanel.Action action : settings.getActionConfig().getActions()) {
                // Each action type string must equal an ActionType constant name, since valueOf
                // maps it by name.
                items.add(new ActionItem(ActionItem.ActionType.valueOf(action.type), action.label, null, action.url));
            }
            actionPanel.setQueueItems(null, items);
            return;
        }
        actionPanel.setQueueItems(null, new ArrayList<ActionItem>());
    }

    /**
     * A conflict (type 1) asks the user, with the text chosen by whether the code is 200:
     * confirming forces a new session with source INIT, cancelling saves this response in the
     * store and handles it.
     */
    public final void handleRequestState(final SessionResponse response) {
        if (response.getConflictType() == 1) {
            String tip = response.getCode() == 200 ? "您有会话正在进行中，是否结束会话发起新的咨询" : "您已在另一个入口排队，是否退出排队发起新的咨询";
            DialogHelper.showConfirmDialog(getContext(), null, tip, true, new DialogHelper.DialogCallback() {
                @Override
                public void onClick(int result) {
                    if (result == 0) {
                        requestSession(SESSION_INIT, true);
                    } else {
                        AccountStore.getInstance().saveSessionResponse(accountId, response);
                        handleSessionResponse(response);
                    }
                }
            });
        } else {
            // Without a conflict, codes 200 and 201 are handled at once and any other code after
            // 1000 ms.
            if (response.getCode() == 200 || response.getCode() == 201) {
                handleSessionResponse(response);
            } else {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleSessionResponse(response);
                    }
                }, 1000L);
            }
        }
    }

    /**
     * Does nothing without stored queue info; the quit request uses the queue's session id rather
     * than the store's current session id.
     */
    public final void leaveQueue(final boolean needNotify) {
        QueueInfo details = AccountStore.getInstance().getQueueInfo(accountId);
        if (details == null) {
            return;
        }

        final QuitRequest request = new QuitRequest();
        request.setSessionId(details.sessionId);
        SessionHelper.sendRequest(request, accountId)
                .setCallback(new ResultAdapter<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        // On 200 the store forgets the queue and the state returns to INIT; any
                        // other code only shows a toast and keeps the queue state.
                        if (code == 200) {
                            AccountStore.getInstance().clearQueue(accountId);
                            sessionState = SESSION_INIT;
                            startSession();

                            // When the listener is not told, the request is marked as a queue quit
                            // and saved as a local message instead.
                            if (!needNotify) {
                                request.setQueue(true);
                                MessageImpl message = MessageFactory.create(accountId, SessionType.Ysf, request);
                                SdkBootstrap.obtain(MessageDao.class).saveMessage(message, true);
                            }
                        } else {
                            ToastUtils.showShortToast(StringIds.ysf_msg_quit_queue_failed);
                        }
                    }
                });
        // The listener is told right away, before the server answers, so it hears about the leave
        // even when the request later fails.
        if (needNotify && queueListener != null) {
            queueListener.onLeaveQueue();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        sessionConfig = (SessionInfo) getArguments().getSerializable("source");
        initSessionConfig();
        actionPanel = new ActionPanel(containerView);
        // Flags start from what the store saved, so a recreated screen keeps them until a new
        // response arrives.
        evaluatable = AccountStore.getInstance().isEvaluable(accountId);
        // Currently has order info
        hasOrderInfo = AccountStore.getInstance().isOrderInfoShown(accountId);
        inputPanel = new InputPanel(this, accountId);
        toolbarHelper = new ToolbarHelper(this, accountId);
        bottomBar = new DragControlPresenter(rootView, toolbarHelper);

        initActionHandler();
        initListEntrance();
        applyCustomColors();
        refreshCustomView();

        // Before ConfigManager is initialized the screen shows NO_STAFF with the requesting-staff
        // title and waits for the callback.
        if (ConfigManager.isInitialized()) {
            sessionInitCallback.onInit();
        } else {
            sessionState = SESSION_NO_STAFF;
            getActivity().setTitle(StringIds.ysf_requesting_staff);
            ConfigManager.addInitCallback(sessionInitCallback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        ImageLoader.clear();

        AccountStore.getInstance().getEvaluationInviter().unregister();
        AccountStore.getInstance().setForeground(accountId, false);

        sessionConfig = null;

        // Clear session info while destroy
        if (ConfigManager.isInitialized()) {
            setListeningEnabled(false);
            AccountStore.getInstance().setCurrentSource(null);
            sessionConfig = null;
        }

        ConfigManager.removeInitCallback(sessionInitCallback);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            AccountStore.getInstance().getEvaluationInviter().pause();
        } catch (NullPointerException exception) {
            Logger.warn("NullPointerException", "邀请评价发生异常", exception);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!resultPending) {
            try {
                AccountStore.getInstance().getEvaluationInviter().register(this, accountId);
                AccountStore.getInstance().setForeground(accountId, true);
            } catch (NullPointerException exception) {
                Logger.warn("NullPointerException", "邀请评价发生异常", exception);
            }

            // The flag is cleared before the request so a repeated resume does not send it twice.
            if (pendingResume) {
                pendingResume = false;
                requestSession(REQUEST_TIMEOUT_TYPE, false);
            }
        }
    }

    /**
     * Shows the session list entrance image only when configured; a click goes to its handler when
     * one is set.
     */
    public final void initListEntrance() {
        final SessionListEntrance entrance = sessionConfig.sessionListEntrance;
        if (entrance != null) {
            ImageView entranceView = (ImageView) rootView.findViewById(ViewIds.ysf_session_list_entrance);
            entranceView.setVisibility(View.VISIBLE);
            ImageLoader.load(entrance.getImageUrl(), entranceView);
            entranceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entrance.handler != null) {
                        entrance.handler.onSessionListClick(getContext());
                    }
                }
            });
        }
    }

    /**
     * Without login it shows NO_STAFF and sets notLoggedIn so the login listener connects later.
     */
    public final void restoreSession() {
        if (!ConfigManager.getAccountManager().isLoggedIn(null)) {
            notLoggedIn = true;
            sessionState = SESSION_NO_STAFF;
            startSession();
            return;
        }

        boolean shouldRequest = false;
        retryPendingRequests();

        // A new session is requested only when the account has no stored messages, for example
        // count 0 requests with source INIT while count 5 keeps the state initState derived.
        if (ConfigManager.getMessageStore().getMessageCount(accountId) <= 0) {
            shouldRequest = true;
        }

        // A stored service session is turned into a success response so the avatar and event
        // processor are updated without asking the server.
        ServiceSession session = AccountStore.getInstance().getServiceSession(accountId);
        if (session != null) {
            SessionResponse response = new SessionResponse();
            response.setCode(200);
            response.setStaffId(session.staffId);
            response.setStaffName(session.staffName);
            response.setStaffIcon(session.staffIcon);
            response.setRealStaffId(session.realStaffId);
            response.setGroupId(session.groupId);
            applySessionResponse(response);
        }

        if (shouldRequest) {
            requestSession(SESSION_INIT, false);
        }
    }

    /**
     * Guarantees non-null sessionConfig and queueConfig for the rest of the setup.
     */
    public final void initSessionConfig() {
        if (sessionConfig == null) {
            sessionConfig = new SessionInfo(null, null, null);
        }

        queueConfig = sessionConfig.queueConfig != null ? sessionConfig.queueConfig : new QueueConfig();
    }

    /**
     * Zero colors and a text size of 0 or less count as unset and leave the tips label unchanged.
     */
    public final void applyCustomColors() {
        UiConfig uiConfig = getTheme();
        if (uiConfig == null) {
            return;
        }

        if (uiConfig.tipsBackgroundColor != 0) {
            tipsLabel.setBackgroundColor(uiConfig.tipsBackgroundColor);
        }

        if (uiConfig.tipsTextColor != 0) {
            tipsLabel.setTextColor(uiConfig.tipsTextColor);
        }

        if (uiConfig.tipsTextSize > 0.0F) {
            tipsLabel.setTextSize(uiConfig.tipsTextSize);
        }
    }


    public final MessageStyle getStyleConfig() {
        return ConfigManager.getOptions().messageStyle;
    }

    public final UiConfig getTheme() {
        return ConfigManager.getOptions().uiConfig;
    }

    /**
     * Without a container, which only bindSession sets, the panel gets no theme, input panel or
     * listener.
     */
    public final void initActionHandler() {
        if (containerView == null) {
            return;
        }

        actionPanel.setUiConfig(getTheme());
        actionPanel.setInputPanel(inputPanel);
        actionPanel.setActionListener(new ActionPanel.ActionListener() {
            @Override
            public void onAction(ActionItem item) {
                LinkHandler linkHandler = ConfigManager.getOptions().linkHandler;
                switch (item.getType()) {
                    case CLOSE:
                        confirmClose();
                        break;
                    case SHOP_ENTRANCE: {
                        ShopEntranceHandler handler = ConfigManager.getOptions().shopEntranceHandler;
                        if (handler != null) {
                            handler.onShopEntranceClick(getContext(), accountId);
                        }
                        break;
                    }
                    case SWITCH_HUMAN: {
                        // A user-initiated request with source 5 and a 30 timeout, never carrying
                        // a pending transfer.
                        SessionRequest request = new SessionRequest(accountId);
                        request.setByUser(true);
                        request.setTransfer(null);
                        request.setSource(5);
                        request.setTimeout(30);
                        AccountStore.getInstance().requestStaff(request);
                        break;
                    }
                    case DROP_DOWN:
                        DropDownHelper.show(getActivity());
                        break;
                    case EVALUATE:
                        inputPanel.showEvaluation();
                        break;
                    // Link and custom actions need both a link handler and a non-empty URL;
                    // otherwise the tap does nothing.
                    case ACTION_OPEN_LINK:
                    case CUSTOM:
                        if (linkHandler != null && !TextUtils.isEmpty(item.getUrl())) {
                            linkHandler.handleLink(session.activity, item.getUrl());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Pending ids are stored as one comma-separated string, for example "a,b". The stored value is
     * cleared before sending. Each id whose request does not return 200 is appended to what is
     * stored at that moment.
     */
    public final void retryPendingRequests() {
        String staffIds = ConfigManager.SessionPrefs.getPendingStaffIds();
        if (!TextUtils.isEmpty(staffIds)) {
            // Clearing first means a second call before the callbacks return finds nothing and
            // sends no duplicates; failed ids are added back one by one.
            ConfigManager.SessionPrefs.setPendingStaffIds(null);
            for (final String id : TextUtils.split(staffIds, ",")) {
                StaffRequest request = new StaffRequest(id, 2);
                SessionHelper.sendRequest(request, accountId).setCallback(new ResultAdapter<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code != 200) {
                            String stored = ConfigManager.SessionPrefs.getPendingStaffIds();
                            ConfigManager.SessionPrefs.setPendingStaffIds(TextUtils.isEmpty(stored) ? id : stored + "," + id);
                        }
                    }
                });
            }
        }
    }
}
