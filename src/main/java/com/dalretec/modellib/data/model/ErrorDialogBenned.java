package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Content of the dialog shown when chatting is banned.
 */
public class ErrorDialogBenned {
    @SerializedName("content")
    public String content;
    @SerializedName("text")
    public String text;
    @SerializedName("tishi")
    public String tishi;
    @SerializedName("wen_chat")
    public String wen_chat;
}
