package i0;

import com.dalretec.modellib.data.model.GiftShopInfo;
import com.dalretec.modellib.data.model.MyAccount;

import java.util.List;

/**
 * Results of GiftShopLoader.loadGifts: the gift tabs and the current balance.
 */
public interface GiftShopCallback {
    void onGiftListLoaded(List<GiftShopInfo> list);

    void onAccountUpdated(MyAccount account);

    void onError(String msg);
}
