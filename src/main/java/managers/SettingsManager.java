package managers;

import com.dalretec.modellib.data.model.SystemSettings;
import com.pingan.baselibs.utils.PropertiesUtil;

import api.ApiClient;
import io.reactivex.Observable;
import io.reactivex.Single;
import net.CallResponse;

/** The signed-in user's accept settings (messages, calls, message charge), kept after each fetch. */
public class SettingsManager {

    private static final String KEY = "system_settings";

    /** The settings: the kept copy when readCache and one exists, else fetched from the backend. */
    public static Observable<SystemSettings> loadSystemSettings(boolean readCache) {
        String cached = PropertiesUtil.getInstance().getString(KEY, "");
        if (readCache && !cached.isEmpty()) {
            return Observable.just(ApiClient.GSON.fromJson(cached, SystemSettings.class));
        }
        return ApiClient.<SystemSettings>post("settings/get", SystemSettings.class)
                .doOnSuccess(s -> PropertiesUtil.getInstance().putString(KEY, ApiClient.GSON.toJson(s))).toObservable();
    }

    /** Sets the given settings (accept: 1 on, 2 off); null leaves one unchanged. */
    public static Single<CallResponse> updateAccept(Integer msgaccept, Integer callaccept, Integer msgcharge) {
        return ApiClient.post("settings/set", CallResponse.class, "msgaccept", msgaccept, "callaccept", callaccept, "msgcharge", msgcharge);
    }
}
