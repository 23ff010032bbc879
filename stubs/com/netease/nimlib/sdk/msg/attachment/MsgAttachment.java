// Stand-in for the NIM SDK's MsgAttachment: the body of a custom message, sent as its JSON.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {

    /** The attachment as JSON; send tells whether it is for sending or for local storage. */
    String toJson(boolean send);
}
