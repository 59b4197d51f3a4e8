/*
 * Binds a ServerSocket to port 80 on each given address and starts one daemon thread per socket.
 * Each thread accepts a connection, closes it at once and releases one permit on the shared
 * semaphore. Tests wait on accepted to learn that a probe reached a listener, and close ends every
 * accept loop.
 */
package net.melnovio;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Accepts connections on port 80, where SocketProbe connects, of the given loopback addresses.
 */
class Port80Listener implements Closeable {

    /**
     * Starts with zero permits, so tryAcquire succeeds only after a connection has been accepted.
     */
    final Semaphore accepted = new Semaphore(0);
    private final List<ServerSocket> servers = new ArrayList<>();

    Port80Listener(String... ips) throws IOException {
        for (String ip : ips) {
            ServerSocket server = new ServerSocket();
            // Set before bind so that a port still held from an earlier test's connections does
            // not block binding again.
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(ip, 80));
            servers.add(server);
            Thread thread = new Thread(() -> {
                try {
                    while (true) {
                        // Closing right after accept completes the probe's connect with no data
                        // exchanged.
                        server.accept().close();
                        accepted.release();
                    }
                } catch (IOException closed) {
                    // the listener was closed
                }
            });
            // A daemon thread, so a loop still blocked in accept cannot keep the JVM running.
            thread.setDaemon(true);
            thread.start();
        }
    }

    @Override
    public void close() throws IOException {
        for (ServerSocket server : servers) {
            // Closing the socket makes the blocked accept throw, which ends that thread's loop.
            server.close();
        }
    }

}
