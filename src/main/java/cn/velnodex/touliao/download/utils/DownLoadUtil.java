/*
 * Downloads an update package from a URL on a background thread into update.apk in the app's
 * external cache, then opens the system installer on it. While downloading, it passes a percentage
 * to the one listener held by the shared instance, always on the main thread through a main-looper
 * Handler. The listener must be set with setOutSideProgressListener before startInstall, because
 * every progress post calls it.
 */
package cn.velnodex.touliao.download.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import androidx.core.content.FileProvider;

import cn.velnodex.touliao.download.DownFileService;
import cn.yusuanfu.qiaoqiao.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import util.ToastUtils;

/**
 * Downloads the new app version in the background, telling the listener the percentage done (on
 * the main thread), then opens the system installer on the file.
 */
public class DownLoadUtil {
    /**
     * A single shared instance, so the listener set last is the one every download reports to.
     */
    public static final DownLoadUtil instance = new DownLoadUtil();
    private DownFileService.DownloadListener listener;

    public DownLoadUtil setOutSideProgressListener(DownFileService.DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void startInstall(Context context, String url) {
        // Uses the application context so the background thread keeps no reference to the calling
        // screen.
        Context app = context.getApplicationContext();
        File apk = new File(app.getExternalCacheDir(), "update.apk");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                 InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                // A content length of -1 (unknown) makes every percentage 0 until the final 100.
                long total = response.body().contentLength(), done = 0;
                int shown = -1;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Scaling by 99 holds 100 back for the moment the file is complete: 16384 of
                    // 1,000,000 bytes gives 16384*99/1,000,000 = 1.
                    int percent = total > 0 ? (int) (done * 99 / total) : 0;
                    // A post is made only when the whole percent changes, not for each 8 KB chunk.
                    if (percent != shown) {
                        shown = percent;
                        main.post(() -> listener.onProgress(percent));
                    }
                }
            } catch (IOException e) {
                // Returning here means the installer is not opened after a failed download.
                main.post(() -> ToastUtils.show(R.string.download_failed));
                return;
            }
            main.post(() -> {
                listener.onProgress(100);
                // From Android 7 a file address may not leave the app: the installer reads the file through our provider.
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the application
                // context, and the read grant lets the installer open the content URI.
                app.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            });
        }).start();
    }
}
