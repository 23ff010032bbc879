package cn.quaroto.nim.session;

import cn.quaroto.nim.uikit.api.model.session.SessionCustomization;

/**
 * The session customizations of the three chat kinds: p2p chat, room (team) chat and calls.
 * init creates them; NimManager then fills in their handlers.
 */
public class SessionHelper {
    private static SessionCustomization p2pCustomization;
    private static SessionCustomization roomCustomization;
    private static SessionCustomization callCustomization;

    public static void init() {
        p2pCustomization = new SessionCustomization();
        roomCustomization = new SessionCustomization();
        callCustomization = new SessionCustomization();
    }

    public static SessionCustomization getP2pCustomization() {
        return p2pCustomization;
    }

    public static SessionCustomization getRoomCustomization() {
        return roomCustomization;
    }

    public static SessionCustomization getCallCustomization() {
        return callCustomization;
    }
}
