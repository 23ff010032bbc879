package y4;

import cn.dalretec.common.gift.anim.GiftEffectManager;

import com.dalretec.modellib.data.model.GiftModel;

/**
 * Tells the open gift shop that the server has taken a gift (CallStats reports it through
 * onGiftSent), so a finished combo can be closed there.
 */
public class GiftSendObserver {
    public static GiftSendObserver instance;
    public GiftReceiveListener listener;

    public interface GiftReceiveListener {
        void onGiftSent(GiftModel giftModel);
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
}
