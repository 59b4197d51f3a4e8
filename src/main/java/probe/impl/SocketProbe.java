/*
 * Measures latency as the time to open a TCP connection to port 80 of the given address, with a
 * 2000 ms connect timeout. A refused, unreachable or timed-out connection returns -1, and the
 * socket is closed whether or not it connected. Its priority of 10 puts it first when
 * ProbeSelector sorts.
 */
package probe.impl;

import probe.SpeedProbe;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketProbe extends SpeedProbe {

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public int measureRtt(String ip) {
        Socket socket = null;
        try {
            long start = System.currentTimeMillis();
            socket = new Socket();
            // No data is sent; the time covers only setting up the connection.
            socket.connect(new InetSocketAddress(ip, 80), 2000);
            long end = System.currentTimeMillis();
            return (int) (end - start);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    /**
     * Matches the connect timeout above; PingManager drops results above this value, including
     * ones raised by an extra cost.
     */
    public int getTimeoutMs() {
        return 2000;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

}
