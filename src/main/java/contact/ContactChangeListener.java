package contact;

import java.util.List;

/** The profiles of these accounts changed. */
public interface ContactChangeListener {
    void onContactChanged(List<String> accounts);
}
