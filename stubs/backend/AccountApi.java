// Stand-in for the app's backend: profile edits, the nickname prompt, feedback, the mine page's counts and the dictionary About reads.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountApi {

    private final State state;
    /** Feedback received, "userId: content" in arrival order. */
    private final List<String> feedback = new ArrayList<>();

    /** Words of generated nicknames (ModifyNicknameDialogFragment's "change" asks for the next). */
    private static final String[] NAME_WORDS = {"Sunny", "Lucky", "Quiet", "Brave", "Merry", "Swift"};
    private static final String[] NAME_ANIMALS = {"Panda", "Otter", "Falcon", "Koala", "Tiger"};
    private int nextGenerated;

    /** The dictionary entries About reads by code. */
    private final Map<String, String> dictionary = new HashMap<>();

    AccountApi(State state) {
        this.state = state;
        dictionary.put("union_weixin", "live_union_service");
    }

    void register(Map<String, BackendServer.Route> routes) {
        // UpdateUserInfoParams: only the fields sent change; an empty nickname is refused
        routes.put("/v1/user/info/update", call -> {
            State.User user = call.requireUser();
            String nickname = call.string("nickname", null);
            if (nickname != null) {
                if (nickname.trim().isEmpty()) {
                    throw new ApiError(1, "nickname empty");
                }
                user.nickname = nickname;
            }
            String signature = call.string("signature", null);
            if (signature != null) {
                user.signature = signature;
            }
            String avatar = call.string("avatar", null);
            if (avatar != null) {
                user.avatar = avatar;
            }
            return null;
        });
        // ModifyNicknameBean: a user still named as at registration is asked to pick a name
        routes.put("/v1/user/nickname/needModify", call -> {
            State.User user = call.requireUser();
            JsonObject bean = new JsonObject();
            bean.addProperty("needModify", user.nickname.equals("User " + user.id)); // the name State.register gives
            bean.addProperty("nickname", user.nickname);
            return bean;
        });
        // a name no user has yet
        routes.put("/v1/user/nickname/generate", call -> {
            call.requireUser();
            String name;
            do {
                int n = nextGenerated++;
                name = NAME_WORDS[n % NAME_WORDS.length] + " " + NAME_ANIMALS[n / NAME_WORDS.length % NAME_ANIMALS.length];
                if (n >= NAME_WORDS.length * NAME_ANIMALS.length) {
                    name += " " + (n / (NAME_WORDS.length * NAME_ANIMALS.length));
                }
            } while (taken(name));
            JsonObject bean = new JsonObject();
            bean.addProperty("nickname", name);
            return bean;
        });
        routes.put("/v1/user/nickname/update", call -> {
            State.User user = call.requireUser();
            String nickname = call.string("nickname", "").trim();
            if (nickname.isEmpty()) {
                throw new ApiError(1, "昵称不能为空");
            }
            if (!nickname.equals(user.nickname) && taken(nickname)) {
                throw new ApiError(1, "昵称已被占用");
            }
            user.nickname = nickname;
            JsonObject bean = new JsonObject();
            bean.addProperty("nickname", nickname);
            return bean;
        });
        routes.put("/v1/profile/feedback/add", call -> {
            State.User user = call.requireUser();
            String content = call.string("content", "");
            if (content.trim().isEmpty()) {
                throw new ApiError(1, "feedback empty");
            }
            feedback.add(user.id + ": " + content);
            return null;
        });
        // DictionaryValueBean {value} of {code}; an unknown code has no value
        routes.put("/v1/index/dictionary/info", call -> {
            JsonObject value = new JsonObject();
            value.addProperty("value", dictionary.get(call.string("code", "")));
            return value;
        });
        // UserDisplayBean: no privileges kept
        routes.put("/v1/setting/display/count", call -> {
            call.requireUser();
            JsonObject count = new JsonObject();
            count.addProperty("userDisplayCount", 0);
            return count;
        });
    }

    private boolean taken(String nickname) {
        for (State.User user : state.users.values()) {
            if (nickname.equals(user.nickname)) {
                return true;
            }
        }
        return false;
    }
}
