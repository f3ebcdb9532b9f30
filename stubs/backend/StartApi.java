// Stand-in for the app's backend: the configs the app asks for at start (AppStartManager, splash, MainPresenter).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public class StartApi {

    private final State state;

    StartApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // BizBaseService: AppStartConfigBean, StartConfigV2, VideoConfigBean, DeviceConfigBean
        routes.put("/v1/switch/startConfig", call -> state.configs.get("startConfig"));
        routes.put("/v1/client/config", call -> state.configs.get("clientConfig"));
        routes.put("/v1/videoConfig/config", call -> state.configs.get("videoConfig"));
        routes.put("/v1/device/config", call -> state.configs.get("deviceConfig"));
        // SplashConfigBean: no splash screens
        routes.put("/v1/splashScreen/list", call -> {
            JsonObject splash = new JsonObject();
            splash.add("list", new JsonArray());
            return splash;
        });
        // GestureData
        routes.put("/v1/setting/client_dynamic_config", call -> state.configs.get("clientDynamicConfig"));
        // VersionInfoBean: AppUpdateManager takes a code of 1000 or more as "already the latest"
        routes.put("/v1/check/version", call -> {
            JsonObject version = state.configs.get("version");
            if (version == null || version.get("versionNum").getAsLong() <= call.number("versionCode", 0)) {
                throw new ApiError(1000, "already the latest version");
            }
            return version;
        });
        // DataTracker batches (a JSON array of events) for the report and cmd-report addresses
        routes.put("/report", call -> {
            if (call.body() != null && call.body().isJsonArray()) {
                call.body().getAsJsonArray().forEach(state.reports::add);
            }
            return null;
        });
        // MaintainBean (AppMaintainUtils, one file per environment)
        for (String env : new String[]{"", "-dev", "-qa", "-pre"}) {
            routes.put("/service/maintain" + env + ".json", call -> state.configs.get("maintain"));
        }
    }
}
