/*
 * Signs text with HMAC-SHA1 under a UTF-8 key and returns the 20-byte digest as 40 lower-case hex
 * characters.
 */
package Tool;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSHA1Encryption {
    private static final String MAC_NAME = "HmacSHA1";

    /**
     * HMAC-SHA1 of text under key, as lower-case hex.
     */
    public static String HmacSHA1Encrypt(String text, String key) throws Exception {
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), MAC_NAME));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            // %02x on a byte gives two digits, unsigned: 10 gives "0a" and -1 gives "ff".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
