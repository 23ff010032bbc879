package cn.velnodex.touliao.download;

/** The app-update download (run by DownLoadUtil); its listener hears the progress. */
public class DownFileService {

    public interface DownloadListener {
        /** progress: 0 to 100. */
        void onProgress(int progress);
    }
}
