/*
 * Posts the contact and description to user/feedback and emits the backend's answer, which carries
 * only success.
 */
package manager;

import api.ApiClient;
import io.reactivex.Single;
import net.CallResponse;

/** Sends the user's feedback to the backend. */
public class FeedbackService {

    public static Single<CallResponse> submitFeedback(String contact, String description) {
        return ApiClient.post("user/feedback", CallResponse.class, "contact", contact, "description", description);
    }
}
