/*
 * Members arrive as lists, so one call can report several added or removed at once.
 */
package team;

import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/** Team member changes. */
public interface TeamMemberObserver {
    void onMemberAdded(List<TeamMember> members);

    void onMemberRemoved(List<TeamMember> members);
}
