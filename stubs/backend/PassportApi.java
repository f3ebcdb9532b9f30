// Stand-in for the app's backend: the passport (login) service of LoginKit and the live login (zbLogin).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * LoginKit posts {"data":"<Base64 of the JSON of the parameters>"}; the reply's data is a
 * UserModel {member_id, token, nickname, telephone, is_bind_wx, is_bind_tel, is_guest}.
 */
public class PassportApi {

    private final State state;

    PassportApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // silent login: the user of a saved token
        routes.put("/userfields/getinfo", call -> {
            State.User user = state.userByToken(param(call, "token"));
            if (user == null) {
                throw new ApiError(1, "login expired");
            }
            return userModel(user, param(call, "token"));
        });
        // SmsCaptchaModel {id}: the code is kept, never sent anywhere
        routes.put("/captcha/sms", call -> {
            String phone = param(call, "tel");
            if (phone.isEmpty()) {
                throw new ApiError(1, "phone number missing");
            }
            JsonObject captcha = new JsonObject();
            captcha.addProperty("id", state.issueSmsCode(phone));
            return captcha;
        });
        // a phone's first captcha login registers it
        routes.put("/account/phone/loginbycaptcha", call -> {
            String phone = param(call, "tel");
            String code = state.smsCode(phone);
            if (code == null || !code.equals(param(call, "captcha"))) {
                throw new ApiError(1, "wrong verification code");
            }
            state.smsCodes.remove(phone);
            State.User user = state.userByPhone(phone);
            if (user == null) {
                user = state.register(phone);
            }
            return userModel(user, state.issueToken(user.id));
        });
        routes.put("/account/phone/loginbypass", call -> {
            State.User user = state.userByPhone(param(call, "tel"));
            if (user == null || user.password == null || !user.password.equals(param(call, "password"))) {
                throw new ApiError(1, "wrong phone number or password");
            }
            return userModel(user, state.issueToken(user.id));
        });
        // a new password for the phone, proven by the SMS code sent to it
        routes.put("/account/phone/updatepassword", call -> {
            String phone = param(call, "tel");
            State.User user = state.userByPhone(phone);
            checkSmsCode(phone, param(call, "captcha"));
            if (user == null) {
                throw new ApiError(1, "phone number not registered");
            }
            user.password = param(call, "password");
            return null;
        });
        // binding a phone to the token's account, or changing it, proven by the SMS code
        for (String path : new String[]{"/account/phone/bind", "/account/phone/change"}) {
            routes.put(path, call -> {
                State.User user = state.userByToken(param(call, "token"));
                if (user == null) {
                    throw new ApiError(1, "login expired");
                }
                String phone = param(call, "tel");
                State.User holder = state.userByPhone(phone);
                if (holder != null && holder != user) {
                    throw new ApiError(1, "phone number already bound");
                }
                checkSmsCode(phone, param(call, "captcha"));
                user.phone = phone;
                return null;
            });
        }
        routes.put("/account/logout", call -> {
            state.tokens.remove(param(call, "token"));
            return null;
        });
        // UquLoginData: QuAccountManager.requestUquLogin posts plain JSON {member_id, token, …}
        routes.put("/account/phone/zbLogin", call -> {
            State.User user = state.userByToken(call.string("token", null));
            if (user == null || !String.valueOf(user.id).equals(call.string("member_id", ""))) {
                throw new ApiError(1, "login expired");
            }
            JsonObject login = new JsonObject();
            login.addProperty("member_id", String.valueOf(user.id));
            login.addProperty("token", call.string("token", ""));
            login.addProperty("telephone", user.phone);
            login.addProperty("is_register", false);
            return login;
        });
    }

    /** Accepts only the code last sent to the phone, once. */
    private void checkSmsCode(String phone, String captcha) throws ApiError {
        String code = state.smsCode(phone);
        if (code == null || !code.equals(captcha)) {
            throw new ApiError(1, "wrong verification code");
        }
        state.smsCodes.remove(phone);
    }

    /** One parameter of the Base64-encoded "data"; "" when absent. */
    private static String param(Call call, String name) {
        String data = call.string("data", "");
        try {
            JsonElement params = Call.parse(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
            if (params != null && params.isJsonObject()) {
                JsonElement value = params.getAsJsonObject().get(name);
                if (value != null && value.isJsonPrimitive()) {
                    return value.getAsString();
                }
            }
        } catch (IllegalArgumentException notBase64) {
            // no parameters
        }
        return "";
    }

    private static JsonObject userModel(State.User user, String token) {
        JsonObject model = new JsonObject();
        model.addProperty("member_id", String.valueOf(user.id));
        model.addProperty("token", token);
        model.addProperty("nickname", user.nickname);
        model.addProperty("telephone", user.phone);
        model.addProperty("is_bind_wx", 0);
        model.addProperty("is_bind_tel", user.phone != null ? 1 : 0);
        model.addProperty("is_guest", 0);
        return model;
    }
}
