/*
 * Either the loaded red-packet detail arrives, or an error message does.
 */
package contract;

import com.dalretec.modellib.data.model.RedPacketDetailResult;

/** Results of RedPacketDetailPresenter. */
public interface RedPacketDetailView {

    void showDetail(RedPacketDetailResult result);

    void onError(String errorMsg);
}
