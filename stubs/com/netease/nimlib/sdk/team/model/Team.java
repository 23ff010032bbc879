// Stand-in for the NIM SDK's Team: a team (chat room) as the in-memory client holds it.
package com.netease.nimlib.sdk.team.model;

public class Team {

    private String announcement;

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }
}
