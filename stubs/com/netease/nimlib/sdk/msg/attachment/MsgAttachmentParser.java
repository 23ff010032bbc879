// Stand-in for the NIM SDK's MsgAttachmentParser: turns a custom attachment's JSON back into the attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {

    MsgAttachment parse(String attach);
}
