/*
 * Converts any object to an org.json JSONObject by serializing it with Gson and parsing that text
 * back.
 */
package com.valrotor.networks.fun1;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectToJSONObjectFun1 implements Function<Object, JSONObject> {
    @Override
    public JSONObject apply(Object currObj) {
        String json = new Gson().toJson(currObj);
        if (json == null) {
            return null;
        }
        JSONObject jsonObj = null;
        try {
            // Throws when the JSON is not an object, for example a list that serializes to [1,2];
            // the exception is printed and null is returned.
            jsonObj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }
}
