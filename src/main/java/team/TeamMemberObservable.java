/*
 * Holds observers in registration order; each notify passes one member list to every observer
 * registered when it starts.
 */
package team;

import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/** The registered TeamMemberObservers, told of each member change. */
public class TeamMemberObservable {
    private final List<TeamMemberObserver> observers = new ArrayList<>();

    /**
     * true adds and false removes one occurrence, so an observer added twice is called twice per
     * change.
     */
    public void registerObserver(TeamMemberObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void notifyMembersAdded(List<TeamMember> members) {
        // Looping over a copy lets an observer unregister during its callback without a
        // ConcurrentModificationException.
        for (TeamMemberObserver observer : new ArrayList<>(observers)) {
            observer.onMemberAdded(members);
        }
    }

    public void notifyMembersRemoved(List<TeamMember> members) {
        for (TeamMemberObserver observer : new ArrayList<>(observers)) {
            observer.onMemberRemoved(members);
        }
    }
}
