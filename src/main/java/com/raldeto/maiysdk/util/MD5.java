/*
 * Hex MD5 of the string's UTF-8 bytes. Signum 1 keeps the BigInteger non-negative, and %032x pads
 * with zeros, so a digest that starts with zero bytes still gives 32 characters.
 */
package com.raldeto.maiysdk.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5 {
    public static String getMD5(String str) {
        try {
            return String.format("%032x", new BigInteger(1,
                    MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
