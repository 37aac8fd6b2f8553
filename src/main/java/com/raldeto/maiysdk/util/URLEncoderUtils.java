/*
 * Form-encodes a string as UTF-8, so a space becomes "+" rather than "%20".
 */
package com.raldeto.maiysdk.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class URLEncoderUtils {
    public static String encode(String str) {
        return URLEncoder.encode(str, StandardCharsets.UTF_8);
    }
}
