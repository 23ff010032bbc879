package api;

import com.dalretec.modellib.data.model.FeeRate;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import net.CallResponse;

/** The prices the signed-in user asks for calls and messages (type: which price). */
public class PriceApi {

    /** The rates to choose from for type, the chosen one marked. */
    public static Observable<List<FeeRate>> getFeeRates(int type, boolean readCache) {
        return ApiClient.<List<FeeRate>>post("price/rates", new TypeToken<List<FeeRate>>() {}.getType(), "type", type).toObservable();
    }

    public static Single<CallResponse> setFeeRate(int type, String cid) {
        return ApiClient.post("price/set", CallResponse.class, "type", type, "cid", cid);
    }
}
