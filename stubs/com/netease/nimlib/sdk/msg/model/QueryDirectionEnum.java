// Stand-in for the NIM SDK's QueryDirectionEnum: which way a paged query runs from its anchor.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    /** Towards older entries. */
    QUERY_OLD
}
