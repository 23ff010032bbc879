/*
 * Gson fills the task's display name and link from "task_name" and "task_url"; the class has no
 * other logic.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Task notice with a link.
 */
public class NoticeTaskData {
    @SerializedName("task_name")
    public String task_name;
    @SerializedName("task_url")
    public String task_url;
}
