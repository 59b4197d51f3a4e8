package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.im.server.ChatServer;
import app.kit.chat.model.OptionEvent;
import app.service.core.EvaluationState;
import app.service.core.model.SessionRequest;
import app.service.core.model.TransferInfo;
import app.service.core.protocol.attach.request.QuitRequest;
import f.j.a.config.Options;
import f.j.a.config.ResultAdapter;
import f.j.a.config.SdkBootstrap;

/**
 * The customer-service session as AccountStore keeps it from the chat server's answers to its
 * commands (sent through the IM's CommandService).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    private final AccountStore store = AccountStore.getInstance();

    private final ChatServer server = ChatServer.getInstance();

    @Before
    public void start() {
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), null, new Options());
        server.resetService();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int quit(String account, long sessionId) {
        final int[] code = {0};
        QuitRequest request = new QuitRequest();
        request.setSessionId(sessionId);
        SessionHelper.sendRequest(request, account).setCallback(new ResultAdapter<Void>() {
            @Override
            public void onResult(int result, Void value, Throwable exception) {
                code[0] = result;
            }
        });
        return code[0];
    }

    @Test
    public void requestGetsFreeStaffElseQueueUntilOneFrees() {
        server.addStaff(1, "Alice");
        assertTrue(store.requestStaff(new SessionRequest("shop-a")));
        assertFalse("one request at a time", store.requestStaff(new SessionRequest("shop-a")));
        assertTrue(store.isRequestingStaff("shop-a"));
        idle();
        assertEquals("Alice", store.getServiceSession("shop-a").staffName);
        assertEquals(0, store.getServiceType("shop-a"));
        assertTrue(store.isEvaluable("shop-a"));
        assertFalse(store.isRequestingStaff("shop-a"));

        store.requestStaff(new SessionRequest("shop-b"));
        idle();
        assertNull(store.getServiceSession("shop-b"));
        long entry = store.getQueueingSessionId("shop-b");
        assertTrue(entry > 0);
        assertFalse(store.getQueueInfo("shop-b").staffQueue);

        assertEquals(200, quit("shop-a", store.getSessionId("shop-a")));
        idle();
        assertEquals("the freed staff takes the queue", "Alice", store.getServiceSession("shop-b").staffName);
        assertEquals(0, store.getQueueingSessionId("shop-b"));
        assertEquals(404, quit("shop-b", entry));
    }

    @Test
    public void robotFirstAndNoStaffCloses() {
        server.setRobotEnabled(true);
        store.requestStaff(new SessionRequest("shop-r"));
        idle();
        assertEquals(1, store.getServiceType("shop-r"));
        assertTrue(store.canSwitchHuman("shop-r"));

        server.setRobotEnabled(false);
        SessionRequest byUser = new SessionRequest("shop-n");
        byUser.setByUser(true);
        store.requestStaff(byUser);
        idle();
        assertNull("no staff works: closed", store.getServiceSession("shop-n"));
    }

    @Test
    public void groupPickRequestsThatGroupAndInvitationWaitsForTheScreen() {
        server.setRobotEnabled(true);
        store.requestStaff(new SessionRequest("shop-g"));
        idle();
        server.pushGroupPrompt("shop-g", "Choose", Collections.singletonMap(7L, "Sales"));
        assertNotNull(store.getGroupMessage("shop-g"));
        assertFalse(store.isGroupResolved("shop-g"));
        final List<TransferInfo> transfers = new ArrayList<>();
        store.setSessionListener(new AccountStore.SessionListener() {
            public void onEvaluationChanged(String sessionId) {
            }

            public void onTransfer(String sessionId, TransferInfo transfer) {
                transfers.add(transfer);
            }

            public void onOrderInfoChanged(String sessionId) {
            }

            public void onToolbarChanged(String sessionId) {
            }

            public void onInputChanged(String sessionId) {
            }
        });
        OptionEvent pick = new OptionEvent("shop-g");
        pick.setSubmit(true);
        pick.setOption(new TransferInfo());
        store.post(pick);
        assertEquals(1, transfers.size());
        assertTrue(store.isGroupResolved("shop-g"));
        assertTrue(store.isRequestingStaff("shop-g"));
        store.setSessionListener(null);

        EvaluationState.getInstance().pending = null;
        store.getEvaluationInviter().register(null, "shop-g");
        store.getEvaluationInviter().pause();
        server.inviteEvaluation("shop-g");
        assertNull(EvaluationState.getInstance().getPendingEvaluation());
        store.getEvaluationInviter().register(null, "shop-g");
        assertNotNull("opened on return", EvaluationState.getInstance().getPendingEvaluation());
        store.getEvaluationInviter().unregister();
    }
}
