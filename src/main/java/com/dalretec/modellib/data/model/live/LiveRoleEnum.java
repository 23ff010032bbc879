package com.dalretec.modellib.data.model.live;

/**
 * Roles of a user in a live room, with the role value the server uses (0 is no role).
 */
public enum LiveRoleEnum {
    Anchor(1),
    Manager(2);

    public final int role;

    LiveRoleEnum(int role) {
        this.role = role;
    }
}
