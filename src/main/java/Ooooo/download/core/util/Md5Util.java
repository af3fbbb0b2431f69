/*
 * Computes the uppercase hexadecimal MD5 of a string's UTF-8 bytes with one shared MessageDigest
 * created in the static initializer. If that algorithm is unavailable, the digest stays null and
 * every md5 call returns an empty string.
 */
package Ooooo.download.core.util;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private static final MessageDigest digest;
    private static final char[] hexChars;

    static {
        MessageDigest temp = null;
        try {
            temp = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
        }
        digest = temp;
        hexChars = "0123456789ABCDEF".toCharArray();
    }

    private Md5Util() {
    }

    /**
     * A 16-byte digest becomes a 32-character hex string; null or empty input returns "".
     */
    public static String md5(String md5) {
        if (digest == null || TextUtils.isEmpty(md5))
            return "";
        String res = null;
        byte[] input = md5.getBytes(Charset.forName("UTF-8"));
        byte[] buff;
        // The shared digest keeps internal state between calls, so concurrent callers are
        // serialized on the class.
        synchronized (Md5Util.class) {
            buff = digest.digest(input);
        }
        if (buff != null && buff.length != 0) {
            res = new String(encodeHex(buff));
        }
        return res;
    }

    private static char[] encodeHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;
        // Each byte becomes two hex characters, so the output is twice the input length.
        char[] chars = new char[bytes.length << 1];
        int j = 0;
        for (byte b : bytes) {
            // Masking before shifting drops sign extension: byte 0xA7 gives 0xA0 shifted to 10,
            // 'A', then low nibble 7, '7'.
            chars[j++] = hexChars[(b & 0xF0) >> 4];
            chars[j++] = hexChars[b & 0x0F];
        }
        return chars;
    }
}
