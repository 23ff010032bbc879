/*
 * Singleton fan-out that forwards each IM message, or each text string, to every registered
 * listener in registration order.
 */
package im.messages;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageDispatcher {
    public static MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    public static MessageDispatcher instance;

    public interface MessageListener {
        public void onMessage(IMMessage message);
        public void onText(String msg);
    }

    /**
     * Both dispatch methods iterate this list directly, so a listener registering or unregistering
     * from inside a callback would throw ConcurrentModificationException.
     */
    public List<MessageListener> listeners = new ArrayList<>();

    public void dispatchMessage(IMMessage message) {
        for(MessageListener l : listeners) {
            l.onMessage(message);
        }
    }

    public void dispatchText(String msg) {
        for(MessageListener l : listeners) {
            l.onText(msg);
        }
    }

    /**
     * Adds when isRegister is true and removes otherwise. Registering the same listener twice
     * makes it receive each event twice.
     */
    public void registerListener(MessageListener listener, boolean isRegister) {
        if (isRegister) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }


}
