package com.dalretec.modellib.net;

/**
 * Server settings of the API. domain is the host of the web pages; the saved config overrides it.
 */
public class ApiConfig {
    public static String domain = "app.example";
}
