package com.galvonor.truemarkets.http;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Receives the result of one HttpHelper post, tagged with the request code it was posted under.
 */
public interface Callback {

    void onSuccess(int requestCode, boolean success, Object response);

    void onFailure(int requestCode, Call<ResponseBody> call, Throwable t);
}
