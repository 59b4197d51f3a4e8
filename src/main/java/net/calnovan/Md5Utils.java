/*
 * Hashes a string's bytes, in the platform default charset, with MD5 and returns the digest as
 * lowercase hex; any exception, including one from a null input, gives null.
 */
package net.calnovan;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5Hex(String src) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bs = md5.digest(src.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                // Masking with 0xFF keeps negative bytes positive, and one-digit values get a
                // leading zero, so byte 0x0A becomes "0a" and 16 bytes give 32 characters.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
        }
        return null;
    }

}
