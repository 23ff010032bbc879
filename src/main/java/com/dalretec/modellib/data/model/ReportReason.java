package com.dalretec.modellib.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A reason for reporting a user. type is sent to the server; the list shows toString().
 */
public class ReportReason {
    public int type;
    public String name;

    public ReportReason(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * The reasons offered in the report dialog.
     */
    public static List<ReportReason> get() {
        List<ReportReason> list = new ArrayList<>();
        list.add(new ReportReason(1, "色情低俗"));
        list.add(new ReportReason(2, "广告骚扰"));
        list.add(new ReportReason(3, "政治敏感"));
        list.add(new ReportReason(4, "诈骗"));
        list.add(new ReportReason(5, "其他"));
        return list;
    }

    @Override
    public String toString() {
        return name;
    }
}
