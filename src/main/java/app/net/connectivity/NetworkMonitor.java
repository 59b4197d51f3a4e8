/*
 * Tracks whether an active network exists and its type name, and reports changes to a Listener.
 * start() first reads the current state from the ConnectivityManager into available and typeName,
 * then registers the receiver for connectivity broadcasts; stop() unregisters it. On each
 * broadcast the receiver compares the fresh state with the stored fields. A flip in availability
 * sends NETWORK_AVAILABLE or NETWORK_UNAVAILABLE, and a changed type name while still available
 * sends NETWORK_CHANGE, with the fields updated before dispatch.
 */
package app.net.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.im.core.util.NetworkUtils;
import app.log.Logger;

public class NetworkMonitor {
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    boolean networkAvailable = networkInfo != null && networkInfo.isAvailable();
                    String typeName = networkAvailable ? networkInfo.getTypeName() : null;
                    // Example: stored false, broadcast reports an available "WIFI" network, so the
                    // fields become true/"WIFI" and NETWORK_AVAILABLE is sent.
                    if (NetworkMonitor.this.available != networkAvailable) {
                        NetworkMonitor.this.available = networkAvailable;
                        NetworkMonitor.this.typeName = typeName;
                        notifyAvailability(networkAvailable);
                    } else if (NetworkMonitor.this.available) {
                        // still connected, but the network type may have switched
                        if (!typeName.equals(NetworkMonitor.this.typeName)) {
                            // Reached only when both the old and new state are available, so
                            // typeName is non-null here; going from "WIFI" to "MOBILE" sends
                            // NETWORK_CHANGE.
                            NetworkMonitor.this.typeName = typeName;
                            dispatchEvent(NetworkEvent.NETWORK_CHANGE);
                        }
                    }
                }
            }
        }
    };

    public Context context;
    public Listener listener;
    public boolean available;
    public String typeName;


    public interface Listener {
        void onNetworkEvent(NetworkEvent event);
    }

    public NetworkMonitor(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void dispatchEvent(NetworkEvent type) {
        if (listener != null) {
            listener.onNetworkEvent(type);
        }

        if (available) {
            Logger.log("network type changed to: " + typeName);
        }
    }

    public final void notifyAvailability(boolean availability) {
        dispatchEvent(availability ? NetworkEvent.NETWORK_AVAILABLE : NetworkEvent.NETWORK_UNAVAILABLE);
    }

    public boolean isConnected() {
        // Falls back to a direct NetworkUtils check when the cached flag is false, for example
        // before start() has run.
        return available || NetworkUtils.isNetworkAvailable(context);
    }

    public void start() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo ni = manager.getActiveNetworkInfo();
            available = ni != null && ni.isAvailable();
            typeName = available ? ni.getTypeName() : null;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Seeding the fields before registering means a broadcast that matches the current state
        // dispatches nothing.
        context.registerReceiver(receiver, intentFilter);
    }

    public void stop() {
        context.unregisterReceiver(receiver);
    }
}
