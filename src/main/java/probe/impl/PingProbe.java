/*
 * Estimates round-trip time by running the system ping command once and timing the whole process,
 * so the result includes process start-up as well as the network round trip. A reply is recognised
 * by "bytes from " in the output; a missing reply or any exception gives -1. Its priority of 0
 * puts it after SocketProbe when ProbeSelector sorts.
 */
package probe.impl;

import android.text.TextUtils;

import probe.SpeedProbe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PingProbe extends SpeedProbe {

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int measureRtt(String ip) {
        try {
            // One packet with a one-byte payload and a one-second deadline limits how long waitFor
            // blocks.
            return PingCommand.runPing("ping -c1 -s1 -w1 " + ip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    public static class PingCommand {

        public static boolean hasReply(String cmdOutput) {
            // The phrase must appear after at least one character, since indexOf must be above 0.
            return !TextUtils.isEmpty(cmdOutput) && cmdOutput.indexOf("bytes from ") > 0;
        }

        public static int runPing(String cmd) throws IOException, InterruptedException {
            cmd = cmd.trim();

            long start = System.currentTimeMillis();
            Process process = Runtime.getRuntime().exec(cmd);
            // Timing stops when the process exits, before the output is read, so reading time is
            // not counted.
            process.waitFor();
            long end = System.currentTimeMillis();

            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            try {
                while ((line = in.readLine()) != null) {
                    // Lines are joined without separators; the reply check only needs the phrase
                    // to appear somewhere.
                    output.append(line);
                }
            } finally {
                in.close();
                // Also closes the process's error stream.
                process.destroy();
            }

            // Lowercasing lets output in any letter case still match the phrase.
            if (hasReply(output.toString().toLowerCase().trim())) {
                return (int) (end - start);
            }
            return -1;
        }
    }

}
