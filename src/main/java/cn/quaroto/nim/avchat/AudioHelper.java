package cn.quaroto.nim.avchat;

import android.content.Context;
import android.media.AudioManager;

import app.AppContextHolder;

/** Whether gift effects may play: only while the phone's ringer is on normal. */
public class AudioHelper {
    private static final AudioHelper instance = new AudioHelper();

    public static AudioHelper getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        AudioManager audio = (AudioManager) AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        return audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }
}
