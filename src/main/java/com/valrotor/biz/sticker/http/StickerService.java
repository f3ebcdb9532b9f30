/*
 * Retrofit interface for the sticker endpoints; each call is a POST that returns an RxJava
 * Observable. Add, edit and delete take a raw request body and yield an untyped Object. The config
 * call sends no body and yields the sticker list.
 */
package com.valrotor.biz.sticker.http;

import com.valrotor.biz.sticker.bean.StickerConfig;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StickerService {

    @POST("v1/sticker/add")
    Observable<Object> addSticker(@Body RequestBody requestBody);

    @POST("v1/sticker/edit")
    Observable<Object> editSticker(@Body RequestBody requestBody);

    @POST("v1/sticker/config")
    Observable<List<StickerConfig>> getStickerConfig();

    @POST("v1/sticker/delete")
    Observable<Object> removeSticker(@Body RequestBody requestBody);
}
