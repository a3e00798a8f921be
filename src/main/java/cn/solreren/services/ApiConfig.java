package cn.solreren.services;

public class ApiConfig {
    public static final String YOUMENG_APP_ID = "YOUR_UMENG_APP_KEY";
    public static final String YOUMENG_APP_CHANNEL = "android";

    public static String getBaseUrl() {
        return System.getProperty("api.base.url", "http://app.example/webapi/");
    }

    public static String getConfigUrl() {
        return System.getProperty("api.base.url") != null ? getBaseUrl() + "open_app"
                : "https://api.launcher-config.example/open_app";
    }

    public static String getServerPicUrl(String img) {
        return getBaseUrl() + "pic/" + img;
    }

    public static String getRedPacketUrl() {
        return getBaseUrl() + "red_packet";
    }
}
