/*
 * Process-wide mutable statics with empty or zero defaults. HttpRequestClient copies Sessid and
 * Token into every request body, so requests sent before they are set carry empty strings.
 */
package com.norvano.constants;

/**
 * 初始化及运行中得到的全局值
 */
public class AppConstants {
    public static String Sessid = "";
    public static String Token = "";
    public static String qq = "";
    public static String phone = "";
    public static String customer_qq = "";
    public static String H5LoginLink = "";
    /**
     * 是否开启防沉迷认证，"1" 开启
     */
    public static String is_auth = "0";
    public static String ver_id = "";
    /**
     * 是否未成年：1 是
     */
    public static int isnonage = 0;
    /**
     * 是否已实名：1 是
     */
    public static int isautonym = 0;
}
