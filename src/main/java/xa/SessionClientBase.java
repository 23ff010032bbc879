package xa;

import android.os.Bundle;

import java.util.HashMap;

/**
 * The accelerator's page client: the subclass loads urls and session data into its web view.
 */
public abstract class SessionClientBase {

    public abstract void loadUrl(String url, Bundle extraData);

    public abstract void loadSessionData(String baseUrl, String data, String mimeType, String encoding, String historyUrl, HashMap<String, String> headers);
}
