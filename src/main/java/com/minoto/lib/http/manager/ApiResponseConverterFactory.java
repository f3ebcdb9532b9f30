/*
 * Decodes backend responses shaped as {code, message, data}. unwrap throws ApiException for a
 * non-zero code and otherwise yields data, which a Gson TypeAdapter for the declared type then
 * reads. A String return type gets data as text instead. A null or missing data becomes an empty
 * object or list through empty(). Request bodies are passed straight to Gson's own converter
 * factory.
 */
package com.minoto.lib.http.manager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.minoto.lib.http.exception.ApiException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reads the backend envelope {"code", "message", "data"}: a non-zero code becomes an
 * ApiException, otherwise "data" is parsed into the declared type. Request bodies go through
 * Gson. ResponseBody results stay raw (Retrofit's built-in converter handles them first).
 */
final class ApiResponseConverterFactory extends Converter.Factory {

    private final Gson mGson;
    private final GsonConverterFactory mGsonFactory;

    ApiResponseConverterFactory(Gson gson) {
        mGson = gson;
        mGsonFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return mGsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looked up once when the converter is made, not once per response.
        final TypeAdapter<?> adapter = mGson.getAdapter(TypeToken.get(type));
        // String results bypass the adapter: a primitive gives its text and an object or array
        // gives its JSON. For example, data {"a":1} becomes the string {"a":1}.
        final boolean isString = type == String.class;
        return (Converter<ResponseBody, Object>) body -> {
            try {
                // Invalid JSON makes parseString throw, and an ApiException from unwrap leaves
                // convert unchanged, so both reach the caller as errors.
                JsonElement data = unwrap(JsonParser.parseString(body.string()));
                if (isString) {
                    if (data == null || data.isJsonNull()) {
                        return "";
                    }
                    return data.isJsonPrimitive() ? data.getAsString() : data.toString();
                }
                if (data == null || data.isJsonNull()) {
                    return empty(adapter);
                }
                return adapter.fromJsonTree(data);
            } finally {
                // Closed in finally so the body is released even when parsing or unwrap throws.
                body.close();
            }
        };
    }

    /**
     * The "data" of an envelope; a body without "code" is taken as the data itself.
     */
    private static JsonElement unwrap(JsonElement root) {
        // Roots that are not objects, such as a bare array, and objects without code are treated
        // as the data itself.
        if (root == null || !root.isJsonObject() || !root.getAsJsonObject().has("code")) {
            return root;
        }
        JsonObject envelope = root.getAsJsonObject();
        int code = envelope.get("code").getAsInt();
        if (code != 0) {
            throw new ApiException(code, message(envelope));
        }
        // Null when data is absent; the converter then returns an empty value.
        return envelope.get("data");
    }

    private static String message(JsonObject envelope) {
        // message is tried before msg; when neither is a primitive, the result is an empty string.
        for (String key : new String[]{"message", "msg"}) {
            JsonElement e = envelope.get(key);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return "";
    }

    /**
     * Rx streams can't carry null: a missing "data" becomes an empty object or list.
     */
    private static Object empty(TypeAdapter<?> adapter) throws IOException {
        try {
            // An empty object suits beans, giving default field values. A List adapter rejects it,
            // so an empty array is tried next.
            return adapter.fromJsonTree(new JsonObject());
        } catch (RuntimeException notObject) {
            try {
                return adapter.fromJsonTree(new JsonArray());
            } catch (RuntimeException notArray) {
                throw new JsonParseException("response has no data");
            }
        }
    }
}
