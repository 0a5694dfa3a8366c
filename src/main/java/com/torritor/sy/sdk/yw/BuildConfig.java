package com.torritor.sy.sdk.yw;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String DEFAULT_CONFIG = "configRelease";
  public static final String LIBRARY_PACKAGE_NAME = "com.torritor.sy.sdk.yw";
  public static final String BUILD_TYPE = "release";
  public static final String MAVEN_AAR_VERSION = "3.3.05_2";
  public static final String SDK_VERSION = "4.6.11";
  // dev host
  public static final java.util.Map<String, java.util.Map<String, String>> DEBUG_HOST_CONFIG_MAP = new java.util.HashMap<>();
  
  // 默认URL后缀
  public static final java.util.Map<String, String> DEFAULT_URL_SUFFIX = new java.util.HashMap<String, String>() {{ 
          put("SILENT_LOGIN", "/h5sdk/client/silent/login"); 
          put("LOGIN", "/h5sdk/client/v2/login"); 
          put("PAY", "/h5sdk/charge"); 
          put("VIP_WINDOW", "/h5sdk/apiYellowLogin/vip-customer?type=snmj"); 
          put("GIFT", "/h5sdk/apiYellowLogin/arrived"); 
          put("FLOAT_BALL_FUN", "/h5sdk/floatWindow"); 
          put("CUSTOMER", "/h5sdk/suspend"); 
          put("NEW_GAME", "/h5sdk/apiYellowLogin/newgames"); 
          put("PERSONAL", "/h5sdk/apiYellowLogin/personal"); 
          put("ANTI_ADDICTION", "/h5sdk/client/antiIndulged"); 
        }};
   
  // 默认HOST
  public static final java.util.Map<String, String> HOST_CONFIG = new java.util.HashMap<String, String>() {{ 
          put("LOG_SERVER", "https://h5.sdk-three.example/"); 
          put("SY_SERVER", "https://h5.sdk-three.example/"); 
          put("SY_IPV6_SERVER", "https://h5-v6.sdk-two.example/"); 
          put("WEB_SERVER", "https://hs.sdk-three.example/"); 
          put("SY_HOTFIX_SERVER", "https://platform-cloud.sdk-two.example/"); 
          put("CLOUD_APP_SERVER", "https://platform-cloud.sdk-two.example/"); 
          put("SY_BEHAVIOR_SERVER", "https://behavior-test.sdk-nine.example"); 
          put("AD_SERVER", "https://apithird.sdk-three.example/"); 
          put("AD_PATCH_SERVER", "https://ad.sdk-two.example/"); 
          put("SY_HOST_URLS", "https://h5.sdk-three.example/,https://h5.game-one.example/,https://h5.game-two.example/"); 
          put("CONFIG_NAME", "示例线上"); 
          put("sort", "3"); 
        }};
   
}
