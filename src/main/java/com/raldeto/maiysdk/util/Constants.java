/*
 * Mutable request settings. baseUrl is joined directly to paths, so it must end with a slash.
 */
package com.raldeto.maiysdk.util;

public class Constants {
    public static String gameid = "", appid = "", channel = "";
    public static String baseUrl = "http://localhost:8080/";
    public static final String GAMEBOX_PACKAGE = "com.gznb.game";
}
