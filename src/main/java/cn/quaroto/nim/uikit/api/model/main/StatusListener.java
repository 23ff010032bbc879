package cn.quaroto.nim.uikit.api.model.main;

import java.util.Set;

/** The online status of these accounts may have changed. */
public interface StatusListener {
    void onStatusChanged(Set<String> accounts);
}
