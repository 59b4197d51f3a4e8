/*
 * Checks whether the network can reach an IPv4 probe URL and an IPv6 probe URL, and caches the
 * combined answer in detectedType. detect starts both probes, each of which runs through probe on
 * its own looper thread, and collects their callbacks in a shared result array. It waits up to 100
 * ms for a quick answer. If by then neither probe has succeeded and they have not both failed, it
 * waits on a semaphore until one succeeds or both finish. combine turns the two outcomes into an
 * IpVersion; getCurrentType instead reads the configured version.
 */
package app.net.lookup;

import android.os.Handler;
import android.os.HandlerThread;

import app.AppContext;
import app.DnsHosts;
import app.log.Logger;
import app.http.HttpUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * 类说明: IP探测功能类
 */
public class IpDetector {
    public static final IpVersion defaultType = IpVersion.IPV4; // 默认是IPV4
    /**
     * Rewritten by every detect call. It is null when neither family was reachable.
     */
    public static IpVersion detectedType; // 缓存的IP探测类型

    public static IpVersion getCurrentType() {
        // Falls back to IPV4 when the options, the server config or its ipVersion is null.
        IpVersion type = (AppContext.getOptions() == null || AppContext.getOptions().serverConfig == null ? null : AppContext.getOptions().serverConfig.ipVersion);
        return type == null ? defaultType : type;
    }

    /**
     * 探测网络支持类型（ipv4/ipv6/ipv4 and ipv6 or none）
     */
    public static synchronized IpVersion detect() throws InterruptedException {
        // The latch serves the short first wait. The semaphore starts with two permits; each probe
        // takes one before it starts and gives it back in its callback, so the slow path below can
        // block until a probe has finished.
        final CountDownLatch countDownLatch = new CountDownLatch(2);
        final Semaphore semaphore = new Semaphore(2);
        final Boolean[] detectResult = new Boolean[2];
        Logger.info("IPVHelper", "启动探测IPV流程");

        // Never blocks here, because both permits are still free.
        semaphore.acquire();
        probeIpv4(new ProbeCallback() {
            @Override
            public void onResult(Boolean result) {
                detectResult[0] = Boolean.TRUE.equals(result);
                Logger.info("IPVHelper", Boolean.TRUE.equals(detectResult[0]) ? "IPv4连通" : "IPv4不通");
                countDownLatch.countDown();
                semaphore.release();
            }
        });

        semaphore.acquire();
        probeIpv6(new ProbeCallback() {
            @Override
            public void onResult(Boolean result) {
                detectResult[1] = Boolean.TRUE.equals(result);
                Logger.info("IPVHelper", Boolean.TRUE.equals(detectResult[1]) ? "IPv6连通" : "IPv6不通");
                countDownLatch.countDown();
                semaphore.release();
            }
        });

        // The return value is ignored; the code reads whatever results have arrived after at most
        // 100 ms.
        countDownLatch.await(100, TimeUnit.MILLISECONDS);
        // One success is enough. A probe still pending is null, and combine counts null as
        // unreachable: IPv4 true with IPv6 pending gives IPV4.
        if (Boolean.TRUE.equals(detectResult[0]) || Boolean.TRUE.equals(detectResult[1])) {
            detectedType = combine(detectResult[0], detectResult[1]);
            return detectedType;
        } else if (Boolean.FALSE.equals(detectResult[0]) && Boolean.FALSE.equals(detectResult[1])) {
            detectedType = null;
            return detectedType;
        } else {
            Logger.info("IPVHelper", "探测达到第一个超时时间, t=100");

            // Reached only when no probe has succeeded and at least one is still pending. This
            // acquire returns as soon as a permit is free. If IPv4 had already failed, its permit
            // is free and this returns at once.
            semaphore.acquire();
            // If there is still no success, the code waits for the other probe's permit as well.
            // The probe timeouts bound this wait.
            if (!Boolean.TRUE.equals(detectResult[0]) && !Boolean.TRUE.equals(detectResult[1])) {
                semaphore.acquire();
            }

            String resultDesc;
            if (detectResult[0] == null && detectResult[1] == null) {
                resultDesc = "探测超时, t=1000";
            } else {
                resultDesc = "探测结束, ipv4: " + Boolean.TRUE.equals(detectResult[0])
                        + "; ipv6: " + Boolean.TRUE.equals(detectResult[1]);
            }
            Logger.info("IPVHelper", resultDesc);

            detectedType = combine(detectResult[0], detectResult[1]);
            return detectedType;
        }
    }

    /**
     * 合并ipv4、ipv6的探测结果
     */
    public static IpVersion combine(Boolean ipv4, Boolean ipv6) {
        // true/true gives ANY, true/other gives IPV4, other/true gives IPV6, and anything else
        // gives null.
        return (Boolean.TRUE.equals(ipv4) ? (Boolean.TRUE.equals(ipv6) ? IpVersion.ANY : IpVersion.IPV4) : (Boolean.TRUE.equals(ipv6) ? IpVersion.IPV6 : null));
    }

    /**
     * 探测 IPV4
     */
    public static void probeIpv4(ProbeCallback callback) {
        probe(DnsHosts.getIpv4ProbeUrl(), "IPVHelper/IPv4", callback);
    }

    /**
     * 探测 IPV6
     */
    public static void probeIpv6(ProbeCallback callback) {
        probe(DnsHosts.getIpv6ProbeUrl(), "IPVHelper/IPv6", callback);
    }

    /**
     * 探测URL是否连通
     */
    public static void probe(final String getURL, String threadName, final ProbeCallback callback) {
        // Stays null if the request throws an IOException, so the callback then receives null
        // instead of false.
        final Boolean[] result = {null};
        // Each probe runs its request on its own new looper thread, which quits after it.
        final HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = HttpUtil.openConnection(getURL, "GET");
                    int connectTimeout = 1000; // 1s
                    int readTimeout = 1 * 1000;
                    HttpUtil.configure(conn, "NIM-Android-LBS-V1.0.0", connectTimeout, readTimeout, null); //设置超时时间
                    HttpUtil.setRequestProperty(conn, "charset", "UTF-8");
                    // For statuses of 400 and above, getInputStream throws, so result stays null.
                    int code = conn.getResponseCode();
                    String getResult = HttpUtil.readStream(conn.getInputStream());
                    Logger.info("IPVHelper", "接收到探测结果" + "resCode=" + code + ", result=" + getResult);
                    result[0] = (code == HttpURLConnection.HTTP_OK); // success
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    // quit() stops the looper only after this runnable returns, so the callback
                    // below still runs on this thread.
                    handlerThread.quit();
                    callback.onResult(result[0]);
                }
            }
        });
    }

    public interface ProbeCallback {
        void onResult(Boolean result);
    }
}
