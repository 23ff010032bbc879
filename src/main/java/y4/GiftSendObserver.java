package y4;

import cn.dalretec.common.gift.anim.GiftEffectManager;

import com.dalretec.modellib.data.model.GiftModel;

/**
 * Tells the open gift shop that a combo is over (CallStats reports it through onGiftSent), so it
 * can be closed there, and that the server has taken a gift, so the shop shows the new balance.
 */
public class GiftSendObserver {
    public static GiftSendObserver instance;
    public GiftReceiveListener listener;

    public interface GiftReceiveListener {
        void onGiftSent(GiftModel giftModel);

        /** Shows the balance AccountManager holds. */
        void refreshBalance();
    }

    public static GiftSendObserver getInstance() {
        if (instance == null) instance = new GiftSendObserver();
        return instance;
    }

    public static boolean isSameGift(GiftModel a, GiftModel b) {
        return GiftEffectManager.isSameGift(a, b);
    }

    public void register(GiftReceiveListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }

    public void onGiftSent(GiftModel giftModel) {
        if (listener != null) listener.onGiftSent(giftModel);
    }

    /** The server took a gift; AccountManager holds the balance it answered. */
    public void onBalanceChanged() {
        if (listener != null) listener.refreshBalance();
    }
}
