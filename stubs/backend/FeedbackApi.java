// Stand-in for the app's backend: user feedback (v1/user/feedback/*): the reasons offered after a short stay and the feedback sent.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FeedbackApi {

    private static final Map<State, FeedbackApi> BY_STATE = new WeakHashMap<>();

    /** The reasons offered when a user leaves a room unsatisfied. */
    public final List<String> reasons = new ArrayList<>(Arrays.asList("Boring content", "Poor picture", "Lag"));
    /** Feedback received: {userId, feedbackType, content, anchorId}. */
    public final List<JsonObject> feedbacks = new ArrayList<>();

    FeedbackApi(State state) {
        synchronized (BY_STATE) {
            BY_STATE.put(state, this);
        }
    }

    /** The feedback part of the backend that holds this state. */
    public static FeedbackApi of(BackendServer backend) {
        synchronized (BY_STATE) {
            return BY_STATE.get(backend.state());
        }
    }

    void register(Map<String, BackendServer.Route> routes) {
        // SatisfiedTypeList {list: [{value}]}
        routes.put("/v1/user/feedback/userSatisfiedTypeList", call -> {
            JsonArray list = new JsonArray();
            for (String reason : reasons) {
                JsonObject item = new JsonObject();
                item.addProperty("value", reason);
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        // {feedbackType, content, anchorId}
        routes.put("/v1/user/feedback/save", call -> {
            long userId = call.requireUser().id;
            String content = call.string("content", "");
            if (content.isEmpty()) {
                throw new ApiError(400, "empty feedback");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userId", userId);
            feedback.addProperty("feedbackType", call.number("feedbackType", 0));
            feedback.addProperty("content", content);
            feedback.addProperty("anchorId", call.string("anchorId", ""));
            feedbacks.add(feedback);
            return null;
        });
    }
}
