package ui;

import com.dalretec.modellib.data.model.MsgUserInfo;

import java.util.List;

/**
 * Receives the pages of users GiftNickPresenter loads for the gift receiver picker.
 */
public interface GiftNickView {
    /** A page of users; null when the page could not be read. */
    void onNickListLoaded(List<MsgUserInfo> list);

    void onLoadError(String errMsg);
}
