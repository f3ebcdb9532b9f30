// Stand-in for DSBridge: a WebView that exposes namespaced Java objects to the page (sync and async @JavascriptInterface methods) and calls page handlers.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Page side (dsbridge.js) calls window._dsbridge.call("ns.method", '{"data":..,"_dscbstub":cb}') and gets '{"code":0,"data":..}';
 * an async result is delivered by calling window[cb]. Native calls go to window._handleMessageFromNative and come back
 * through "_dsb.returnValue".
 */
public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();
    private final Map<Integer, OnReturnValue> returnHandlers = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int callId; // touched on the main thread only

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        objects.put("_dsb", new InnerJavascriptObject());
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return dispatch(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /** namespace null means the default (unnamed) namespace. */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * The script runs at once, and the page's _handleMessageFromNative guard turns it into a no-op
     * until that function exists, so a call made before the page script is ready is dropped and
     * its handler stays in returnHandlers. DSBridge instead queues calls made before the page
     * initialises and sends them once it does.
     */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++callId;
        if (handler != null) returnHandlers.put(id, handler);
        try {
            JSONObject info = new JSONObject();
            info.put("method", method);
            info.put("callbackId", id);
            info.put("data", new JSONArray(args == null ? java.util.Collections.emptyList() : Arrays.asList(args)).toString());
            runJs("window._handleMessageFromNative&&window._handleMessageFromNative(" + info + ")");
        } catch (Exception ignored) {
        }
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    private void runJs(String script) {
        main.post(() -> evaluateJavascript(script, null));
    }

    private String dispatch(String methodName, String argStr) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = dot < 0 ? methodName : methodName.substring(dot + 1);
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object data = args.opt("data");
            final String cb = args.optString("_dscbstub", null);
            if (target == null) return result.toString();
            Method async = find(target, name, true);
            if (async != null && cb != null) {
                async.invoke(target, data, (CompletionHandler<Object>) value -> {
                    try {
                        JSONObject ret = new JSONObject().put("code", 0).put("data", value == null ? JSONObject.NULL : value);
                        String encoded = URLEncoder.encode(ret.toString(), "UTF-8").replace("+", "%20");
                        runJs("try{" + cb + "(JSON.parse(decodeURIComponent(\"" + encoded + "\")).data);delete window." + cb + ";}catch(e){}");
                    } catch (Exception ignored) {
                    }
                });
                result.put("code", 0);
                return result.toString();
            }
            Method sync = find(target, name, false);
            if (sync == null) return result.toString();
            Object ret = sync.invoke(target, data);
            result.put("code", 0).put("data", ret == null ? JSONObject.NULL : ret);
        } catch (Exception ignored) {
        }
        return result.toString();
    }

    private static Method find(Object target, String name, boolean async) {
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
            Class<?>[] p = m.getParameterTypes();
            if (async && p.length == 2 && p[0] == Object.class && p[1] == CompletionHandler.class) return m;
            if (!async && p.length == 1 && p[0] == Object.class) return m;
        }
        return null;
    }

    /** Built-in "_dsb" namespace used by the page script. */
    private class InnerJavascriptObject {
        @JavascriptInterface
        public boolean hasNativeMethod(Object args) {
            JSONObject o = args instanceof JSONObject ? (JSONObject) args : new JSONObject();
            String full = o.optString("name");
            int dot = full.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : full.substring(0, dot));
            String name = dot < 0 ? full : full.substring(dot + 1);
            String type = o.optString("type", "all");
            return target != null && ((!"asyn".equals(type) && find(target, name, false) != null)
                    || (!"syn".equals(type) && find(target, name, true) != null));
        }

        @JavascriptInterface
        @SuppressWarnings("unchecked")
        public void returnValue(Object args) {
            if (!(args instanceof JSONObject)) return;
            JSONObject o = (JSONObject) args;
            int id = o.optInt("id");
            boolean complete = o.optBoolean("complete", true);
            OnReturnValue handler = complete ? returnHandlers.remove(id) : returnHandlers.get(id);
            Object data = o.opt("data");
            if (handler != null) main.post(() -> handler.onValue(data));
        }
    }
}
