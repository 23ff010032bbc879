/*
 * A Serializable holder for the two explanation texts shown after signing in; Gson fills them from
 * their snake_case keys.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Result of a successful sign-in.
 */
public class SignSuccess implements Serializable {
    @SerializedName("continuous_explain")
    public String continuous_explain;
    @SerializedName("gold_explain")
    public String gold_explain;
}
