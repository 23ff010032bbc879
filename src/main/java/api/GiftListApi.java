package api;

import com.dalretec.modellib.data.model.MyGift;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.reactivex.Single;

/** The gifts a user has received, one entry per kind with its count. */
public class GiftListApi {

    public static Single<List<MyGift>> getGifts(String userId) {
        return ApiClient.post("gift/received", new TypeToken<List<MyGift>>() {}.getType(), "userid", userId);
    }
}
