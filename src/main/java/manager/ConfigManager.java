/*
 * Fetches the start-up configuration from config/init and replaces the stored InitConfig in Realm
 * in one transaction before the callback receives it. download fetches a URL with OkHttp on the io
 * scheduler, writes the body to path and emits a new body built from the same bytes on
 * ApiClient.MAIN.
 */
package manager;

import com.dalretec.modellib.data.model.InitConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import api.ApiClient;
import callback.ResultCallback;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's start-up configuration (tabs, icons, login modes …): fetched from the backend and kept
 * in Realm, where screens read it.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** Fetches the configuration, replaces the stored one, then reports it. */
    public void fetchConfig(ResultCallback<InitConfig> callback) {
        // doOnSuccess runs before the result reaches the callback. The callback therefore sees the
        // config only once it is stored, and an exception while storing reaches the callback as an
        // error.
        ApiClient.<InitConfig>post("config/init", InitConfig.class).doOnSuccess(config -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> {
                    // Deleting the existing row first keeps at most one InitConfig stored, even
                    // when the new config has a different primary key.
                    InitConfig old = r.where(InitConfig.class).findFirst();
                    if (old != null) {
                        old.deleteFromRealm();
                    }
                    r.copyToRealmOrUpdate(config);
                });
            } finally {
                realm.close();
            }
        }).subscribe(callback);
    }

    /** Downloads url into the file at path; emits the downloaded body. */
    public static Observable<ResponseBody> download(String url, String path) {
        return Observable.fromCallable(() -> {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.body().close();
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            byte[] bytes = body.bytes();
            new File(path).getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(path)) {
                out.write(bytes);
            }
            // body.bytes() consumed the response body, so a new body is built from the same bytes
            // and content type for subscribers.
            return ResponseBody.create(body.contentType(), bytes);
        }).subscribeOn(Schedulers.io()).observeOn(ApiClient.MAIN);
    }
}
