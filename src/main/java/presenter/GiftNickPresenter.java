/*
 * Requests one page of followed users from ApiClient.getFollowUsers and passes the list, or the
 * error message, to the view given at construction. Each call reports only its own page, so
 * joining pages is up to the view.
 */
package presenter;

import com.dalretec.modellib.data.model.MsgUserInfo;

import java.util.List;

import api.ApiClient;
import callback.ResultCallback;
import ui.GiftNickView;

/**
 * Loads, a page at a time, the users the current user follows, as gift receivers.
 */
public class GiftNickPresenter {
    public GiftNickView view;

    public GiftNickPresenter(GiftNickView view) {
        this.view = view;
    }

    /**
     * offset and limit are passed through unchanged; e.g. offset 20 with limit 20 asks for the 20
     * users after the first 20.
     */
    public void loadNicks(int offset, int limit) {
        ApiClient.getFollowUsers(offset, limit).subscribe(new ResultCallback<List<MsgUserInfo>>() {
            @Override
            public void onSuccess(List<MsgUserInfo> list) {
                view.onNickListLoaded(list);
            }

            @Override
            public void onError(String msg) {
                view.onLoadError(msg);
            }
        });
    }
}
