/*
 * Wraps PreferenceUtil so every read and write goes to one preferences file named after the app
 * package, the same name Android uses for default shared preferences. Primitive getters fall back
 * to 0, false or an empty string unless a default is passed. Objects and lists are stored as JSON
 * strings, and null is written as an empty string, which the object readers then treat as absent.
 */
package com.minoto.biz.base.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.minoto.biz.base.app.ApplicationUtils;

import java.lang.reflect.Type;
import java.util.List;

public class SPUtils {
    public SPUtils() {
    }

    /**
     * For a package "a.b" this gives "a.b_preferences".
     */
    public static String getDefaultSharedPreferencesName() {
        return ApplicationUtils.getApplication().getPackageName() + "_preferences";
    }

    public static void setSharedIntData(String key, int data) {
        PreferenceUtil.putInt(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key, data);
    }

    public static int getSharedIntData(String key) {
        return PreferenceUtil.getInt(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key,0);
    }

    public static int getSharedIntData(String key, int defValue) {
        return PreferenceUtil.getInt(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key,defValue);
    }

    public static void setSharedlongData(String key, long data) {
        PreferenceUtil.putLong(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key, data);
    }

    public static long getSharedlongData(String key) {
        return PreferenceUtil.getLong(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key,0);
    }

    public static void setSharedFloatData(String key, float data) {
        PreferenceUtil.putFloat(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key, data);
    }

    public static Float getSharedFloatData(String key) {
        return PreferenceUtil.getFloat(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key,0);
    }

    public static void setSharedBooleanData(String key, boolean data) {
        PreferenceUtil.putBoolean(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key, data);
    }

    public static Boolean getSharedBooleanData(String key) {
        return PreferenceUtil.getBoolean(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key,false);
    }

    public static Boolean getSharedBooleanData(String key,boolean defValue) {
        return PreferenceUtil.getBoolean(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key,defValue);
    }

    public static void setSharedStringData(String key, String data) {
        PreferenceUtil.putString(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key, data);
    }

    public static String getSharedStringData(String key) {
        return PreferenceUtil.getString(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key,"");
    }

    public static String getSharedStringData(String key,String defValue) {
        return PreferenceUtil.getString(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key,defValue);
    }

    /**
     * Uses GsonUtils without the Uri adapters, so only the list methods convert Uri values through
     * them.
     */
    public static void putObjectData(String key, Object object) {
        if (object == null) {
            PreferenceUtil.putString(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key, "");
        } else {
            PreferenceUtil.putString(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key, GsonUtils.toJson(object));
        }
    }

    /**
     * Reads with a null default, so a missing key and a stored empty string both skip parsing and
     * return null. A parse or cast failure inside the try also returns null. T must be clz's type:
     * the cast is unchecked, so a mismatch is only caught where the caller uses the result.
     */
    public static <T> T getObjectData(String key, Class<?> clz) {
        T t = null;
        try {
            String json = PreferenceUtil.getString(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key, null);
            if (!TextUtils.isEmpty(json)) {
                t = (T) GsonUtils.fromJson(json, clz);
            }
        } catch (Exception exception) {
            return null;
        }
        return t;
    }

    /**
     * Serialises the object as a List of classOfT, with Uri values written as their string form; a
     * null object stores an empty string.
     */
    public static <T> void putListObjectData(String key, Class<T> classOfT,Object object){
        if (object == null) {
            PreferenceUtil.putString(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key, "");
            return;
        }
        // Building the parameterised List type tells Gson the element class that type erasure
        // would otherwise hide.
        Type type = TypeToken.getParameterized(List.class, classOfT).getType();
        Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();
        String json = gson.toJson(object,type);
        PreferenceUtil.putString(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key, json);
    }



    /**
     * Mirrors putListObjectData: the explicit List<classOfT> type makes Gson build classOfT
     * elements rather than generic maps, and Uri strings are parsed back into Uri. A missing key,
     * an empty string or any parse failure gives null.
     */
    public static <T> List<T> getListObjectData(String key, Class<T> classOfT) {
        try {
            Type type = TypeToken.getParameterized(List.class, classOfT).getType();
            Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create();
            String json = PreferenceUtil.getString(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key, null);
            if (!TextUtils.isEmpty(json)) {
                return gson.fromJson(json,type);
            }
        } catch (Exception exception) {
            return null;
        }
        return null;
    }



    /**
     * An empty or null key is ignored rather than passed on.
     */
    public static void removeSharedKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        PreferenceUtil.remove(ApplicationUtils.getApplication(), getDefaultSharedPreferencesName(), key);
    }

    /**
     * Writes a Uri as a single JSON string from toString(), which UriDeserializer turns back into
     * a Uri with Uri.parse.
     */
    public static class UriSerializer implements JsonSerializer<Uri> {
        @Override
        public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.toString());
        }
    }

    public static class UriDeserializer implements JsonDeserializer<Uri> {
        @Override
        public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return Uri.parse(json.getAsString());
        }
    }
}
