/*
 * Builds one page of income-record queries. The user id, page number and page size, plus
 * indexGroup only when it is non-empty, go into a map that Gson turns into a UTF-8 JSON body for
 * ApiService.getIncomeRecords. The Flowable is returned unsubscribed, so the caller decides how it
 * runs and handles the result.
 */
package com.valrotor.biz.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.minoto.biz.base.bean.IncomeRecord;
import com.minoto.biz.base.bean.PageData;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IncomeApi {
    public static Flowable<PageData<IncomeRecord>> getIncomeRecords(String userId, int page, int pageSize, String indexGroup) {
        Map<String, Object> params = new HashMap();
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(indexGroup)) {
            params.put("indexGroup", indexGroup);
        }
        String reqStr = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqStr);
        return ApiManager.getInstance().getService(ApiService.class)
                .getIncomeRecords(body);
    }
}
