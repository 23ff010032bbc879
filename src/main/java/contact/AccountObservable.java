package contact;

import java.util.ArrayList;
import java.util.List;

/** The registered TeamAccountObservers, told when user profiles change. */
public class AccountObservable {
    private final List<TeamAccountObserver> observers = new ArrayList<>();

    public void registerObserver(TeamAccountObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void notifyAccountsUpdated(List<String> accounts) {
        for (TeamAccountObserver observer : new ArrayList<>(observers)) {
            observer.onAccountsUpdated(accounts);
        }
    }
}
