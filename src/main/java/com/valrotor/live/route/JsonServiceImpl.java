/*
 * Supplies the JSON serialization service that ARouter looks up by its SerializationService type,
 * registered under "/service/json". Every method builds a fresh Gson instance per call, so no
 * parser state is shared between calls, and init needs no setup.
 */
package com.valrotor.live.route;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    @Override
    public <T> T json2Object(String text, Class<T> clazz)   {
        return new Gson().fromJson(text, clazz);
    }

    @Override
    public String object2Json(Object instance)         {
        return new Gson().toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz)   {
        return new Gson().fromJson(input,clazz);
    }

    @Override
    public void init(Context context) {

    }
}
