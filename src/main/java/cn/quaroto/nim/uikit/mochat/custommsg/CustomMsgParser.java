/*
 * Builds a static cmd-to-class map once, by creating each listed attachment class and reading the
 * cmd its no-argument constructor sets. parseMsg reads the cmd of an incoming JSON object, looks
 * it up, and has Gson fill a new instance of that class from the same object. parse is the SDK's
 * entry point and only delegates.
 */
package cn.quaroto.nim.uikit.mochat.custommsg;

import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.CustomAttachment;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.GetBottle;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.GuessAttachment;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.StickerAttachment;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.*;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns custom message JSON back into the attachment class named by its "cmd" key. Registered
 * with the SDK for custom messages; also used directly on custom notification content.
 */
public class CustomMsgParser implements MsgAttachmentParser {
    public static final Map<String, Class<? extends BaseCustomMsg>> TYPES = new HashMap<>();

    static {
        // A class added here needs a public no-argument constructor that sets its own cmd. If two
        // classes share a cmd, only the later one stays in TYPES.
        Class<?>[] classes = {BarrageMsg.class, GiftBarrageMsg.class, CommonTextMsg.class, GiftChatMsg.class,
                GiftPrizeMsg.class, Greeting.class, LiveDiceMsg.class, MsgPlacement.class, NimUserInfoMsg.class,
                RedPacketMsg.class, RichTextMsg.class, TeamJoinMsg.class, TeamKickOutMsg.class, TeamReJoinMsg.class,
                TipsTextMsg.class, TrueWords.class, ChatctrlMsg.class, UpdateguardscoreMsg.class, VideoTextMsg.class, LiveNoticeMsg.class, GetBottle.class, GuessAttachment.class, StickerAttachment.class};
        for (Class<?> c : classes) {
            try {
                // Any failure to create an instance throws from the static initializer, so the
                // class fails to load instead of running with a partial map.
                TYPES.put(((BaseCustomMsg) c.newInstance()).cmd, c.asSubclass(BaseCustomMsg.class));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Returns null for text that is not a JSON object; an unknown cmd gives a CustomAttachment
     * holding the raw JSON.
     */
    public static BaseCustomMsg parseMsg(String json) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            // A missing cmd key gives null, which HashMap.get finds nothing for, so the message
            // becomes a CustomAttachment just like an unknown cmd.
            String cmd = object.has("cmd") ? object.get("cmd").getAsString() : null;
            Class<? extends BaseCustomMsg> type = TYPES.get(cmd);
            if (type == null) {
                CustomAttachment unknown = new CustomAttachment();
                unknown.json = json;
                return unknown;
            }
            return new Gson().fromJson(object, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public MsgAttachment parse(String attach) {
        return parseMsg(attach);
    }
}
