/*
 * Keeps an in-memory map from string keys to lists of gift records for the current user, loaded
 * from a preferences entry named "svga" plus the user id and written back to it by saveAndClear.
 * The user id comes from the current user or, failing that, the login info. It is resolved at
 * construction and again before saving. addGift appends under a key, and removeGifts takes a key's
 * whole list out. saveAndClear persists the map, then drops the singleton so the next getInstance
 * reloads from storage.
 */
package im.messages;

import android.text.TextUtils;
import com.google.gson.reflect.TypeToken;
import android.util.Log;

import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.GiftInfo;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import util.JsonUtil;
import user.UserManager;

/**
 * 礼物缓存
 */
public class GiftCache {

    /**
     * Never null after construction, because a null parse result or an unknown user falls back to
     * an empty HashMap.
     */
    public Map<String, List<GiftInfo>> giftMap;
    public static GiftCache instance;
    public String userId;

    /**
     * Created lazily. After saveAndClear sets instance to null, the next call builds a fresh cache
     * and reloads the persisted gifts.
     */
    public static GiftCache getInstance() {
        if (instance == null) {
            instance = new GiftCache();
        }
        return instance;
    }

    public GiftCache() {
        initUserId();
        //读取存本地的svga
        if (!TextUtils.isEmpty(userId)) {
            // Loading only happens when a user id is known; otherwise the map starts empty below.
            giftMap = JsonUtil.fromJson(PropertiesUtil.getInstance().getString(String.format("svga%s", userId), ""), new TypeToken<Map<String, List<GiftInfo>>>() {}.getType());
        }
        if (giftMap == null) {
            giftMap = new HashMap<>();
        }
    }

    /**
     * Empty keys and null gifts are ignored, and exceptions are logged rather than thrown.
     */
    public void addGift(String key, GiftInfo gift) {
        if (TextUtils.isEmpty(key) || gift == null) {
            return;
        }
        try {
            if (giftMap.containsKey(key)) {
                for (Map.Entry<String, List<GiftInfo>> entry : giftMap.entrySet()) {
                    if (key.equals(entry.getKey())) {
                        List<GiftInfo> list = entry.getValue();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(gift);
                    }
                }
            } else {
                List<GiftInfo> list = new ArrayList<>();
                list.add(gift);
                giftMap.put(key, list);
            }
        } catch (Exception e) {
            Log.e(GiftCache.class.toString(), e.getMessage());
        }
    }

    /**
     * Returns the list stored under key and removes that entry. Returns null when the key is empty
     * or absent, and the stored list itself may also be null.
     */
    public List<GiftInfo> removeGifts(String key) {
        List<GiftInfo> list = null;
        if (TextUtils.isEmpty(key)) {
            return list;
        }
        for (Iterator<Map.Entry<String, List<GiftInfo>>> it = giftMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, List<GiftInfo>> entry = it.next();
            if (key.equals(entry.getKey())) {
                list = entry.getValue();
                it.remove();
                giftMap.remove(key);
                return list;
            }
        }
        return list;
    }

    /**
     * Fills userId only when it is empty, preferring the current user's id over the login info's.
     * It stays empty when neither is available.
     */
    public final void initUserId() {
        if (TextUtils.isEmpty(userId)) {
            UserInfo userInfo = UserManager.getCurrentUser();
            if (userInfo == null) {
                LoginInfo loginInfo = UserManager.getLoginInfo();
                if (loginInfo != null) {
                    userId = loginInfo.userid;
                }
            } else {
                userId = userInfo.userid;
            }
        }
    }

    /**
     * Saving is skipped without a user id, and exceptions are logged. The fields and singleton are
     * reset either way, so this instance's map is null afterwards and callers must fetch a new one
     * through getInstance.
     */
    public void saveAndClear() {
        try {
            initUserId();
            //新svga放入缓存
            if (!TextUtils.isEmpty(userId)) {
                PropertiesUtil.getInstance().putString(String.format("svga%s", userId), JsonUtil.toJson(giftMap));
            }
        } catch (Exception e) {
            Log.e(GiftCache.class.toString(), e.getMessage());
        }
        userId = null;
        giftMap = null;
        instance = null;
    }

}
