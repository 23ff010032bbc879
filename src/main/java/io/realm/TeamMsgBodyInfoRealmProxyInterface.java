package io.realm;

import com.dalretec.modellib.data.model.msg.TeamMsgInfo;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.msg.TeamMsgBodyInfo}.
 */
public interface TeamMsgBodyInfoRealmProxyInterface {
    TeamMsgInfo realmGet$info();

    void realmSet$info(TeamMsgInfo value);
}
