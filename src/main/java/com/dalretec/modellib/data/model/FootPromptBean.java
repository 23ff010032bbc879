package com.dalretec.modellib.data.model;

/**
 * Footer prompt of the home list; type selects which prompt shows.
 */
public class FootPromptBean {
    public int type;

    public void setType(int type) {
        this.type = type;
    }
}
