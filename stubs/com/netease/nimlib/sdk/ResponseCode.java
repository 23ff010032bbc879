// Stand-in for the NIM SDK's ResponseCode: the result codes the in-memory client gives.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** Login with an empty account or token. */
    public static final int RES_EUIDPASS = 302;
    /** The account is not a member of the team. */
    public static final int RES_ETEAM_NOT_MEMBER = 804;
    /** The account is already a member of the team. */
    public static final int RES_ETEAM_ALREADY_IN = 809;
    public static final int RES_EXCEPTION = 1000;
}
