/*
 * loadDetail keeps no handle on its subscription, so the request still runs to its end after
 * destroy. The flag only stops the view from hearing the result or the error.
 */
package presenters;

import com.dalretec.modellib.data.model.RedPacketDetailResult;

import api.ApiClient;
import callback.ResultCallback;
import contract.RedPacketDetailView;

/** Loads who opened a red packet; destroy drops a reply that arrives after the screen closed. */
public class RedPacketDetailPresenter {
    private final RedPacketDetailView view;
    /**
     * Set only by destroy and never cleared, so after destroy this presenter never reports again;
     * a new screen needs a new presenter.
     */
    private boolean destroyed;

    public RedPacketDetailPresenter(RedPacketDetailView view) {
        this.view = view;
    }

    public void loadDetail(String redPacketId) {
        ApiClient.getRedPacketDetail(redPacketId).subscribe(new ResultCallback<RedPacketDetailResult>() {
            @Override
            public void onSuccess(RedPacketDetailResult result) {
                if (!destroyed) view.showDetail(result);
            }

            @Override
            public void onError(String msg) {
                if (!destroyed) view.onError(msg);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
