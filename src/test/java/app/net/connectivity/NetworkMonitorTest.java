/*
 * Feeds NetworkMonitor connectivity broadcasts by swapping the shadow ConnectivityManager's active
 * network and idling the main looper, then checks the NetworkEvents its listener received. The
 * expected list shows the rules. A repeat of the same network reports nothing, and a change of
 * type reports NETWORK_CHANGE. Losing the network reports NETWORK_UNAVAILABLE, regaining it
 * reports NETWORK_AVAILABLE, and nothing arrives after stop.
 */
package app.net.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager manager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    private void switchTo(NetworkInfo info) {
        shadowOf(manager).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Receivers run on the main looper, so idling delivers this broadcast before the next
        // switch.
        ShadowLooper.idleMainLooper();
    }

    private static NetworkInfo network(int type) {
        // A connected NetworkInfo of the given type. The type name is set by hand, so WIFI and
        // MOBILE also differ by name.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        return info;
    }

    @Test
    public void reportsTransitionsFromBroadcastsUntilStopped() {
        final List<NetworkEvent> events = new ArrayList<>();
        NetworkMonitor monitor = new NetworkMonitor(context, new NetworkMonitor.Listener() {
            @Override
            public void onNetworkEvent(NetworkEvent event) {
                events.add(event);
            }
        });
        // Set before start, so the monitor begins on Wi-Fi and reports nothing for the first Wi-Fi
        // broadcast.
        shadowOf(manager).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
        monitor.start();
        assertTrue(monitor.isConnected());

        switchTo(network(ConnectivityManager.TYPE_WIFI));
        switchTo(network(ConnectivityManager.TYPE_MOBILE));
        // A null active network counts as disconnected.
        switchTo(null);
        assertFalse(monitor.isConnected());
        switchTo(network(ConnectivityManager.TYPE_MOBILE));
        monitor.stop();
        // Sent after stop, so no event is expected for it.
        switchTo(null);

        List<NetworkEvent> expected = new ArrayList<>();
        expected.add(NetworkEvent.NETWORK_CHANGE);
        expected.add(NetworkEvent.NETWORK_UNAVAILABLE);
        expected.add(NetworkEvent.NETWORK_AVAILABLE);
        assertEquals(expected, events);
    }
}
