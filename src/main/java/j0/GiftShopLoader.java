/*
 * Starts two independent requests, one for a scene's gift tabs and one for the account balance,
 * and reports each result to the GiftShopCallback. The two requests are not chained, so their
 * callbacks can arrive in either order.
 */
package j0;

import com.dalretec.modellib.data.model.GiftShopInfo;
import com.dalretec.modellib.data.model.MyAccount;

import java.util.List;

import api.ApiClient;
import callback.ResultCallback;
import i0.GiftShopCallback;

/**
 * Loads what the gift shop shows: the gift tabs of a scene and the current balance.
 */
public class GiftShopLoader {
    /**
     * Public and not final, so the callback can be replaced after construction; results go to
     * whatever callback is set when they arrive.
     */
    public GiftShopCallback callback;

    public GiftShopLoader(GiftShopCallback callback) {
        this.callback = callback;
    }

    /**
     * Both requests start at once. If both fail, onError is called twice, once per request, with
     * nothing to tell which one failed.
     */
    public void loadGifts(String scene) {
        ApiClient.getGiftShop(scene).subscribe(new ResultCallback<List<GiftShopInfo>>() {
            @Override
            public void onSuccess(List<GiftShopInfo> list) {
                callback.onGiftListLoaded(list);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
        // The balance request does not depend on the gift request, so onAccountUpdated may run
        // before onGiftListLoaded.
        ApiClient.getAccount().subscribe(new ResultCallback<MyAccount>() {
            @Override
            public void onSuccess(MyAccount account) {
                callback.onAccountUpdated(account);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }
}
