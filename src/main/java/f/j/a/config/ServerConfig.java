/*
 * Holds server connection settings as public fields: primary and backup host and path, credentials
 * and tokens, IP version, and transport choices that default to TLS on, no compression, RSA
 * encryption, RC4 data cipher, IPv4 and Toggle V1.
 */
package f.j.a.config;

import im.sdk.core.net.crypto.asymmetric.Encrypt;
import im.sdk.core.net.crypto.symmetric.Cipher;
import app.net.lookup.IpVersion;

/**
 * 服务器配置
 *
 */

public class ServerConfig {
    public int protocol = 0;
    /**
     * 域名
     */
    public String domain;
    public String path;
    public String host;
    public String backupHost;
    public String backupPath;
    public boolean useTls = true;
    /**
     * 是否压缩
     */
    public boolean compress = false;
    public String region;
    public String clientId;
    public String user;
    public String clientSecret;

    public String password;
    public String apiKey;
    public String ipAddress;
    public IpVersion ipVersion = IpVersion.IPV4;

    public String token;

    public String appId;

    public String proxy;
    /**
     * 加密类型
     */
    public Encrypt encryptType = Encrypt.RSA;
    /**
     * 数据传输加密类型
     */
    public Cipher cipherType = Cipher.RC4;

    /**
     * Toggle.fromValue also falls back to V1 for unknown numbers.
     */
    public Toggle toggle = Toggle.V1;
}
