package com.dalretec.modellib.net;

import com.google.gson.JsonElement;

/**
 * Error answered by the server: its error code and the message to show.
 */
public class ApiError extends RuntimeException {
    private final int code;
    private final String msg;
    /** The answer's data, where the server sends some with the error (null otherwise). */
    public JsonElement data;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
