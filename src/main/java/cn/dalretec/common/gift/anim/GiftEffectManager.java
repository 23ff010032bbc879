/*
 * Picks gift-effect drawables and animation file names by combo multiple or count, and builds
 * string keys that decide whether two gift events belong to the same combo. It also keeps a
 * process-wide registry of gift listeners and pending prizes. The key, drawable and file-name
 * helpers are static and stateless, while listeners and prizes live on the single instance that
 * getInstance creates on first use. Gifts reach listeners through notifyListeners in registration
 * order. Prizes are added, looked up by forward and gift id, and removed by sign and winning, and
 * unregistering any listener also empties the prize list.
 */
package cn.dalretec.common.gift.anim;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.dalretec.common.R;

import com.dalretec.modellib.data.model.GiftModel;
import com.dalretec.modellib.data.model.GiftPrizeModel;
import com.dalretec.modellib.data.model.GiftReward;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GiftEffectManager {
    public static GiftEffectManager instance;
    /**
     * Duplicates are allowed, so a listener registered twice is called twice for each gift.
     */
    public List<GiftListener> listeners = new ArrayList<>();
    public List<GiftPrizeModel> prizes = new ArrayList<>();

    public interface GiftListener {
        void onGift(GiftModel gift);
    }

    /**
     * Two gifts match when their basic keys are equal, and null on either side gives false without
     * building keys. For a count of 1 the multi amount is left out, so two single gifts with the
     * same id, sender and forward still match even when their multiples differ.
     */
    public static boolean isSameGift(GiftModel previousGift, GiftModel currentGift) {
        if (previousGift == null || currentGift == null) {
            return false;
        }
        String key1 = getGiftKey(previousGift);
        String key2 = getGiftKey(currentGift);

        return key1.equals(key2);
    }

    /**
     * Same as isSameGift, except that single-count gifts also compare multi_amount, so multiples
     * 30 and 520 of one gift from one sender count as different.
     */
    public static boolean isSameGiftDetail(GiftModel previousGift, GiftModel currentGift) {
        if (previousGift == null || currentGift == null) {
            return false;
        }
        String key1 = buildGiftKey(previousGift, true);
        String key2 = buildGiftKey(currentGift, true);

        return key1.equals(key2);
    }

    /**
     * 根据倍数生成不同连击背景
     */
    @DrawableRes
    public static int getComboBackground(int multiple) {
        int drawable;
        // Thresholds are checked from the highest down and the first hit wins. For example, 600
        // fails 9999, 3344 and 1314 and gets bg_combo_gift_2, while anything below 520, including
        // zero or negative values, gets bg_combo_gift_1.
        if (multiple >= 9999) {
            drawable = R.drawable.bg_combo_gift_5;
        } else if (multiple >= 3344) {
            drawable = R.drawable.bg_combo_gift_4;
        } else if (multiple >= 1314) {
            drawable = R.drawable.bg_combo_gift_3;
        } else if (multiple >= 520) {
            drawable = R.drawable.bg_combo_gift_2;
        } else {
            drawable = R.drawable.bg_combo_gift_1;
        }
        return drawable;
    }

    /**
     * 根据倍数获取不同的礼物图标
     */
    @DrawableRes
    public static int getEffectIcon(int multiple) {
        int resId;
        if (multiple >= 9999) {
            resId = R.drawable.ic_effect_5;
        } else if (multiple >= 3344) {
            resId = R.drawable.ic_effect_4;
        } else if (multiple >= 1314) {
            resId = R.drawable.ic_effect_3;
        } else if (multiple >= 520) {
            resId = R.drawable.ic_effect_2;
        } else if (multiple >= 30) {
            resId = R.drawable.ic_effect_1;
        } else {
            resId = R.drawable.ic_effect_n;
        }
        return resId;
    }

    /**
     * 根据倍数生成礼物连击背景
     */
    @DrawableRes
    public static int getComboEffectBackground(int multiple) {
        // Stays 0 for multiples under 520, so callers get no drawable id in that range. The upper
        // bounds keep the ranges apart, so 1314, for example, lands only in the second branch.
        int drawable = 0;
        if (multiple >= 520 && multiple < 1314) {
            drawable = R.drawable.bg_combo_gift_effect_2;
        } else if (multiple >= 1314 && multiple < 3344) {
            drawable = R.drawable.bg_combo_gift_effect_3;
        } else if (multiple >= 3344 && multiple < 9999) {
            drawable = R.drawable.bg_combo_gift_effect_4;
        } else if (multiple >= 9999) {
            drawable = R.drawable.bg_combo_gift_effect_5;
        }
        return drawable;
    }

    public static GiftEffectManager getInstance() {
        // The null check is repeated inside the class lock so that two threads passing the first
        // check together still create only one instance.
        if (instance == null) {
            synchronized (GiftEffectManager.class) {
                if (instance == null) {
                    instance = new GiftEffectManager();
                }
            }
        }
        return instance;
    }

    public static String getGiftKey(GiftModel gift) {
        return buildGiftKey(gift, false);
    }

    public static String buildGiftKey(GiftModel gift, boolean useDiffAmount) {
        if (gift == null) {
            // A null gift yields an empty key.
            return "";
        }
        // 定义连击礼物动画 key 生成逻辑
        if (gift.giftCount > 1) {
            return gift.id + gift.sendUserId + gift.forward + gift.giftCount + gift.receiveTime;
        }
        return gift.id + gift.sendUserId + gift.forward + (useDiffAmount ? gift.multi_amount : "");
    }

    public void addPrize(@Nullable GiftPrizeModel giftPrize) {
        // Null prizes are ignored, and equal prizes are not deduplicated.
        if (prizes != null && giftPrize != null) {
            prizes.add(giftPrize);
        }
    }

    public void clearPrizes() {
        if (prizes != null) {
            prizes.clear();
        }
    }

    /**
     * 通知监听器
     */
    public void notifyListeners(GiftModel gift) {
        // Listeners run synchronously on the caller's thread. They must not register or unregister
        // from inside onGift, because the for-each loop is iterating the list at that moment.
        if (gift == null) {
            return;
        }
        for (GiftListener listener : listeners) {
            listener.onGift(gift);
        }
    }


    @Nullable
    public GiftReward findReward(String forward, String giftId) {
        GiftReward reward = null;
        if (prizes == null || prizes.size() == 0) {
            return reward;
        }
        // Scans every prize and keeps the last one whose forward and reward gift id both match. A
        // null prize or null reward anywhere in the list ends the search with null, even if a
        // match was already found. Each prize's forward and reward giftid are dereferenced, so
        // they are expected to be non-null.
        for (int index = 0; index < prizes.size(); index++) {
            if (prizes.get(index) == null || prizes.get(index).reward == null) {
                return null;
            } else {
                if (prizes.get(index).forward.equals(forward) && prizes.get(index).reward.giftid.equals(giftId)) {
                    reward = prizes.get(index).reward;
                }
            }
        }
        return reward;
    }

    /**
     * 注册监听器
     */
    public void registerListener(GiftListener listener, boolean register) {
        if (listener == null) {
            return;
        }
        if (register) {
            this.listeners.add(listener);
        } else {
            // Removing a listener also drops every pending prize before the listener itself is
            // removed.
            clearPrizes();
            this.listeners.remove(listener);
        }
    }

    public void removePrize(GiftReward reward) {
        if (prizes == null || prizes.isEmpty() || reward == null) {
            return;
        }
        // Removal goes through the iterator so that deleting during traversal does not throw.
        // Every prize whose reward has an equal sign and winning is removed, not only the first.
        Iterator<GiftPrizeModel> iterator = prizes.iterator();
        while (iterator.hasNext()) {
            GiftReward r = iterator.next().reward;
            if (r.sign.equals(reward.sign) && r.winning.equals(reward.winning)) {
                iterator.remove();
            }
        }
    }

    /**
     * 根据giftCount返回应该使用的动画文件名
     *
     * @param giftCount 礼物数量
     * @return 动画文件名
     */
    public static String getEffectFileName(int giftCount) {
        // Uses the same tiers as the combo backgrounds, but the lowest tier has no file: counts
        // under 520 return an empty name, and 1500, for example, returns effect_3.svga.
        if (giftCount >= 9999) {
            return "effect_max_3.svga";
        } else if (giftCount >= 3344) {
            return "effect_4.svga";
        } else if (giftCount >= 1314) {
            return "effect_3.svga";
        } else if (giftCount >= 520) {
            return "effect_2.svga";
        }
        return "";
    }
}
