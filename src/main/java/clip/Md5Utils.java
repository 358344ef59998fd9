/*
 * Computes lowercase hex MD5 strings of text, encoded in UTF-8 by default or in a named charset.
 * The digest's bytes pass through toHex, which builds two characters per byte with byteToHex and
 * the hexDigits table.
 */
package clip;

import java.security.MessageDigest;

public class Md5Utils {

    /**
     * Indexed by a nibble value 0..15, so each entry is one lowercase hex character.
     */
    private static final String[] hexDigits = {"0", "1", "2", "3",
            "4", "5", "6", "7", "8", "9", "a",
            "b", "c", "d", "e", "f"};


    public static String md5(String inputStr) {
        return md5WithCharset(inputStr, "UTF-8");
    }

    public static String md5WithCharset(String inputStr, String charset) {
        // All exceptions are swallowed. A null inputStr makes the copy throw and returns null. A
        // failure after the copy, such as an unknown charset, returns the unhashed input text.
        String resultString = null;
        try {
            resultString = new String(inputStr);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset falls back to the platform default encoding.
            if ((charset == null) || "".equals(charset)) {
                resultString = toHex(md.digest(resultString.getBytes()));
            } else {
                resultString = toHex(md.digest(resultString.getBytes(charset)));
            }
        } catch (Exception ignored) {
        }
        return resultString;
    }


    /**
     * A 16-byte MD5 digest gives a 32-character string.
     */
    private static String toHex(byte[] bytes) {
        StringBuffer md5Str = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            md5Str.append(byteToHex(bytes[i]));
        }
        return md5Str.toString();
    }

    /**
     * byte转16进制
     */
    private static String byteToHex(byte b) {
        // Signed bytes are shifted into 0..255 first. For example, b = -1 gives n = 255, so d1 =
        // 15 and d2 = 15, giving "ff". b = 10 gives "0a".
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

}
