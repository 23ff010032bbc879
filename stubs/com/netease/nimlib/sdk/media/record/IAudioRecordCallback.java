// Stand-in for the NIM SDK's IAudioRecordCallback: the stages of an AudioRecorder take.
package com.netease.nimlib.sdk.media.record;

import java.io.File;

public interface IAudioRecordCallback {

    void onRecordReady();

    void onRecordStart(File audioFile, RecordType recordType);

    /** audioLength in milliseconds. */
    void onRecordSuccess(File audioFile, long audioLength, RecordType recordType);

    void onRecordFail();

    void onRecordCancel();

    /** The take reached its longest length (seconds) and stopped; the app then calls handleEndRecord. */
    void onRecordReachedMaxTime(int maxTime);
}
