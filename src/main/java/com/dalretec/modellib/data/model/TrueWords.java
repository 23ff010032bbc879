/*
 * A plain Gson holder with no Realm support. answer is a list of option strings; every other
 * field, including expire_time and has_income, stays a string as the server sends it.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A "true words" question, its answer options and the income texts.
 */
public class TrueWords {
    @SerializedName("question")
    public String question;
    /**
     * Null when the response has no "answer" key.
     */
    @SerializedName("answer")
    public List<String> answer;
    @SerializedName("expire_time")
    public String expire_time;
    @SerializedName("has_income")
    public String has_income;
    @SerializedName("minute_text")
    public String minute_text;
    @SerializedName("minute_after_text")
    public String minute_after_text;
    @SerializedName("no_income_text")
    public String no_income_text;
}
