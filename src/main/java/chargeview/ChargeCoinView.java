/*
 * Callbacks arrive on the main thread. onLoadFailed serves the account, product and share requests
 * alike, so it may be called once for each.
 */
package chargeview;

import com.dalretec.modellib.data.model.CollectShare;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.Product;

import java.util.List;

/**
 * What ChargePresenter reports to the gold charge screen.
 */
public interface ChargeCoinView {
    void onAccountLoaded(MyAccount account);

    void onProductsLoaded(List<Product> products);

    void onCollectShareLoaded(CollectShare share);

    void onLoadFailed(String errorMsg);
}
