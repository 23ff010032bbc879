// Stand-in for the NIM SDK's TeamMember: an account in a team.
package com.netease.nimlib.sdk.team.model;

public class TeamMember {

    private final String tid, account;

    public TeamMember(String tid, String account) {
        this.tid = tid;
        this.account = account;
    }

    public String getTid() {
        return tid;
    }

    public String getAccount() {
        return account;
    }
}
