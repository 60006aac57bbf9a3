package com.galvonor.truemarkets.http;

import com.galvonor.truemarkets.utils.AppConstants;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts form parameters to the backend and hands the parsed reply to the callback set last. The
 * callback is read when the reply arrives, so a screen may post first and set its callback after.
 * The base URL is AppConstants.BASE_URL unless the system property "truemarkets.baseUrl" names
 * another one.
 */
public class HttpHelper {

    interface Api {
        @FormUrlEncoded
        @POST
        Call<ResponseBody> post(@Url String path, @FieldMap Map<String, String> params);
    }

    private final Api api;
    private final Gson gson = new Gson();
    private Callback callback;

    public HttpHelper() {
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("truemarkets.baseUrl", AppConstants.BASE_URL))
                .client(new OkHttpClient())
                .build()
                .create(Api.class);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void post(String path, final int requestCode, final Class<?> type, Map<String, String> params) {
        // A form field cannot carry null, so unset values are left out.
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) fields.put(param.getKey(), param.getValue());
        }
        api.post(path, fields).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Object parsed;
                try {
                    ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
                    parsed = body == null ? null : gson.fromJson(body.string(), type);
                } catch (IOException | RuntimeException e) {
                    callback.onFailure(requestCode, call, e);
                    return;
                }
                callback.onSuccess(requestCode, response.isSuccessful(), parsed);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(requestCode, call, t);
            }
        });
    }
}
