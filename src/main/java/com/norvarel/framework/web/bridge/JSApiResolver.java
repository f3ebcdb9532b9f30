/*
 * Static registries for JavaScript APIs: API name to class, class to namespace, and method name to
 * declaring class. init calls, via ClassUtil, the methods init and then nameSpace on a class named
 * by string, printing and skipping any failure. It then creates each class in nameSpaces and adds
 * it to the view.
 */
package com.norvarel.framework.web.bridge;

import android.text.TextUtils;

import com.norvarel.framework.core.utils.ClassUtil;
import com.norvarel.framework.web.base.BaseWebView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

//需要根据 proguard 决定是否需要配置 keep；
public class JSApiResolver {

    /**
     * API name to class; read by getClass and getApiObj and filled by put.
     */
    public static final Map<String,Class<?>> maps = new HashMap<String,Class<?>>();

    /**
     * Class to namespace; an empty namespace means the object is added without one.
     */
    public static final Map<Class<?>,String> nameSpaces = new HashMap<Class<?>, String>();

    //key--》methodName
    //value--》声明该方法的类
    public static final Map<String,Class> declares = new HashMap<>();

    public static Class<?> getClass(String api){
        if(maps.containsKey(api)){
            return maps.get(api);
        }
        return null;
    }

    /**
     * Creates an object only when method is empty. Example: method "" with a registered api gives
     * a fresh no-arg instance on each call; method "x" or an unknown api gives null.
     */
    public static Object getApiObj(String method, String api){
        if(TextUtils.isEmpty(method)){
            Class<?> apiClass = JSApiResolver.getClass(api);
            if(apiClass != null){
                try {
                    return apiClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static void init(BaseWebView webView){
        try {
            ClassUtil.invoke("com.norvarel.qukan.web.JSApiManager","init");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            ClassUtil.invoke("com.norvarel.qukan.web.JSApiManager","nameSpace");
        }catch (Exception e){
            e.printStackTrace();
        }
        // HashMap order is unspecified, so objects are added in no fixed order; each init call
        // creates new instances, and a class that fails to instantiate is printed and skipped.
        for (Map.Entry<Class<?>, String> entry : nameSpaces.entrySet()) {
            Class<?> clazz = entry.getKey();
            try {
                Object object = clazz.newInstance();
                if (TextUtils.isEmpty(entry.getValue())) {
                    webView.addJavascriptObject(object);
                } else {
                    webView.addJavascriptObject(object, entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as the other overload, for the view type in the x5 package.
     */
    public static void init(com.norvarel.framework.x5.base.BaseWebView webView){
        try {
            ClassUtil.invoke("com.norvarel.qukan.web.JSApiManager","init");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            ClassUtil.invoke("com.norvarel.qukan.web.JSApiManager","nameSpace");
        }catch (Exception e){
            e.printStackTrace();
        }
        for (Map.Entry<Class<?>, String> entry : nameSpaces.entrySet()) {
            Class<?> clazz = entry.getKey();
            try {
                Object object = clazz.newInstance();
                if (TextUtils.isEmpty(entry.getValue())) {
                    webView.addJavascriptObject(object);
                } else {
                    webView.addJavascriptObject(object, entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void put(String api, Class<?> clas) {
        maps.put(api, clas);
    }

    public static void nameSpace(Class<?> clas, String str) {
        nameSpaces.put(clas, str);
    }

    public static void initDeclaredMethods(Class clas){
        try{
            // Skips a class already present as a value. Otherwise each declared method name maps
            // to this class, and a name shared with a class scanned earlier is moved to this
            // class.
            if(declares.containsValue(clas))return;
            Method[] methods=clas.getDeclaredMethods();
            for(Method method:methods){
                declares.put(method.getName(),clas);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Matches by name alone, ignoring the declaring class and the parameter types.
     */
    public static boolean hasMethod(String methodName){
        if(declares.containsKey(methodName)){
            return true;
        }
        return false;
    }
}
