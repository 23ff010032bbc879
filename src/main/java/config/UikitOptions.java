package config;

import com.netease.nimlib.sdk.media.record.RecordType;

import java.util.List;

/** Switches of the chat UI. All are off unless set. */
public class UikitOptions {
    /** Read receipts are observed and shown. */
    public boolean receiptEnabled;
    /** Robots can be @-mentioned in the input. */
    public boolean robotEnabled;
    /** Robots are also offered in team sessions. */
    public boolean teamRobotEnabled;
    /** Accounts of the robots offered; null for any. */
    public List<String> robotConfig;
    /** Format of recorded voice clips. */
    public RecordType recordType = RecordType.AAC;
}
