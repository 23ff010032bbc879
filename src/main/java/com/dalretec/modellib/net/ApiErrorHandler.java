package com.dalretec.modellib.net;

import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * Turns a failed request into the text shown to the user.
 */
public class ApiErrorHandler {

    /**
     * The server's message for an ApiError, a network hint for I/O failures, a data hint for
     * unreadable answers, otherwise a generic text.
     */
    public static String getErrorMessage(Throwable e) {
        if (e instanceof ApiError) {
            return ((ApiError) e).getMsg();
        }
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        return "请求失败，请稍后重试";
    }
}
