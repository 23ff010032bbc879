// Stand-in for the NIM SDK's MsgServiceObserve: (un)registers observers of the messages and notifications that arrive.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.Client;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;

import java.util.List;

public class MsgServiceObserve {

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        Client.observe(Client.messageObservers, observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        Client.observe(Client.notificationObservers, observer, register);
    }

    /** Nothing in this client sends read receipts, so none arrive and the observer is not kept. */
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
    }
}
