/*
 * loadChargeInfo sends the account and product requests in parallel, and loadCollectShare sends
 * the share request on its own. Every answer arrives on the main thread and reaches the view only
 * while one is attached. All three failures go to the same onLoadFailed.
 */
package chargepresenter;

import com.dalretec.modellib.data.model.CollectShare;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.Product;

import java.util.List;

import api.ApiClient;
import callback.ResultCallback;
import chargeview.ChargeCoinView;
import user.UserManager;

/**
 * Loads the balance, the charge products and the collect-share config for ChargeCoinActivity.
 * After detachView results are dropped.
 */
public class ChargePresenter {
    public ChargeCoinView view;

    public ChargePresenter(ChargeCoinView view) {
        this.view = view;
    }

    public void loadChargeInfo() {
        // ApiClient.getAccount also stores the account through AccountManager before this
        // onSuccess runs.
        ApiClient.getAccount().subscribe(new ResultCallback<MyAccount>() {
            @Override
            public void onSuccess(MyAccount account) {
                // detachView may run while a request is still in flight. The request is not
                // disposed; only its result is dropped here.
                if (view != null) view.onAccountLoaded(account);
            }

            @Override
            public void onError(String msg) {
                // ResultCallback's onError(Throwable) turns the failure into a message and then
                // calls this overload.
                if (view != null) view.onLoadFailed(msg);
            }
        });
        ApiClient.getChargeProducts().subscribe(new ResultCallback<List<Product>>() {
            @Override
            public void onSuccess(List<Product> products) {
                if (view != null) view.onProductsLoaded(products);
            }

            @Override
            public void onError(String msg) {
                if (view != null) view.onLoadFailed(msg);
            }
        });
    }

    public void loadCollectShare() {
        UserManager.getInstance().requestShare(new ResultCallback<CollectShare>() {
            @Override
            public void onSuccess(CollectShare share) {
                if (view != null) view.onCollectShareLoaded(share);
            }

            @Override
            public void onError(String msg) {
                if (view != null) view.onLoadFailed(msg);
            }
        });
    }

    public void detachView() {
        // After this, every pending callback of this presenter becomes a no-op.
        view = null;
    }
}
