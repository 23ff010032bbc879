/*
 * Keeps four listener lists, one per callback type, and passes one account update to all of them:
 * observers first, then contact, title and status listeners, in that order. Each type registers
 * and unregisters through one method with a flag. The two registerObserver overloads are told
 * apart by the type of their argument.
 */
package contact;

import cn.quaroto.nim.uikit.api.model.main.StatusListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import listener.TitleRefreshListener;

/**
 * Listeners of user changes, in each form the chat screens listen in. A profile update reaches
 * all of them.
 */
public class AccountObservable {
    private final List<TeamAccountObserver> observers = new ArrayList<>();
    private final List<ContactChangeListener> contactListeners = new ArrayList<>();
    private final List<TitleRefreshListener> titleListeners = new ArrayList<>();
    private final List<StatusListener> statusListeners = new ArrayList<>();

    /**
     * ArrayList keeps duplicates, so a listener registered twice is called twice and needs two
     * removals. Removing one that was never added does nothing.
     */
    private static <T> void register(List<T> list, T listener, boolean register) {
        if (register) {
            list.add(listener);
        } else {
            list.remove(listener);
        }
    }

    public void registerObserver(TeamAccountObserver observer, boolean register) {
        register(observers, observer, register);
    }

    public void registerChangeListener(ContactChangeListener listener, boolean register) {
        register(contactListeners, listener, register);
    }

    public void registerTitleListener(TitleRefreshListener listener, boolean register) {
        register(titleListeners, listener, register);
    }

    public void registerObserver(StatusListener listener, boolean register) {
        register(statusListeners, listener, register);
    }

    public void notifyAccountsUpdated(List<String> accounts) {
        // Iterating over a copy lets a listener register or unregister during its callback without
        // a ConcurrentModificationException.
        for (TeamAccountObserver observer : new ArrayList<>(observers)) {
            observer.onAccountsUpdated(accounts);
        }
        for (ContactChangeListener listener : new ArrayList<>(contactListeners)) {
            listener.onContactChanged(accounts);
        }
        for (TitleRefreshListener listener : new ArrayList<>(titleListeners)) {
            listener.onRemarkChanged(accounts);
        }
        for (StatusListener listener : new ArrayList<>(statusListeners)) {
            // Status listeners get a set, so an account listed twice reaches them once.
            listener.onStatusChanged(new HashSet<>(accounts));
        }
    }
}
