/*
 * Fetches an LBS address list over HTTP GET with 30-second timeouts and returns the body as a
 * string.
 */
package app.net.lookup;

import app.log.Logger;
import app.http.HttpUtil;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 类说明: HTTP LBS客户端
 */
public class LbsHttpClient {
    /**
     * Returns the body only for status 200 and null for any other status. Connection and read
     * failures propagate as IOException.
     */
    public static String get(String url) throws IOException {
        Logger.info("LBS", "LBS http get, url=" + url);
        HttpURLConnection conn = HttpUtil.openConnection(url, "GET");
        int connectTimeout = 30 * 1000; // 30s
        int readTimeout = 30 * 1000;
        HttpUtil.configure(conn, "NIM-Android-LBS-V1.0.0", connectTimeout, readTimeout, null); //设置超时时间
        HttpUtil.setRequestProperty(conn, "charset", "UTF-8");
        int code = conn.getResponseCode();
        String result = null;
        // The stream is read only on success. For 4xx and 5xx responses, getInputStream would
        // throw instead.
        if (code == HttpURLConnection.HTTP_OK) {
            result = HttpUtil.readStream(conn.getInputStream());
            Logger.info("LBS", "LBS http get success, result=" + result);
        } else {
            Logger.error("LBS", "LBS http get failed, code=" + code);
        }

        return result;
    }
}
