// Stand-in for the NIM SDK's MessageReceipt: a read receipt; nothing in this client sends one.
package com.netease.nimlib.sdk.msg.model;

public class MessageReceipt {
}
