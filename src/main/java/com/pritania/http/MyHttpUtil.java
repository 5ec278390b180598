/*
 * Sends form posts to the server at ConfigManager's base URL. postWithToken builds the request
 * with the user's token added. PostRequest.execute queues it on one shared OkHttp client, parses
 * the JSON body with Gson into the type the callback declares, and hands the result or the error
 * to the callback on the main thread. Every callback gets id 0.
 */
package com.pritania.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.pritania.cache.user.SpUser;
import com.pritania.config.ConfigManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form posts to the app's server at ConfigManager's base URL.
 */
public class MyHttpUtil {

    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Answers are posted through this handler because OkHttp calls back on a background thread,
     * while callers touch views and LiveData.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    /**
     * Posts params plus the signed-in user's token to path.
     */
    public static PostRequest postWithToken(String path, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        // A missing token is sent as an empty value, so the field is always present. getUserInfo
        // has to return an object, or this throws before any request is made.
        String token = SpUser.getUserInfo().getToken();
        // A token entry already in params is not replaced; both values are sent.
        form.add("token", token == null ? "" : token);
        return new PostRequest(new Request.Builder().url(ConfigManager.getInstance().getBASE_URL() + path).post(form.build()).build());
    }

    public static class PostRequest {
        private final Request request;

        PostRequest(Request request) {
            this.request = request;
        }

        public <T> void execute(ClassCallBack<T> callBack) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    mainHandler.post(() -> callBack.onError(call, e, 0));
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    try {
                        // Non-2xx codes are turned into an IOException so they reach onError the
                        // same way network failures do.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // getType reads the type argument of the callback's anonymous subclass, so
                        // callbacks must be subclasses that name a concrete type. An empty body
                        // parses to null and reaches onResponse as null.
                        T result = gson.fromJson(response.body().string(), callBack.getType());
                        mainHandler.post(() -> callBack.onResponse(result, 0));
                    } catch (Exception e) {
                        // Parse errors and the HTTP error above both end here and are delivered on
                        // the main thread.
                        mainHandler.post(() -> callBack.onError(call, e, 0));
                    } finally {
                        // Closing in finally releases the response whether parsing worked or not;
                        // string() has already read the whole body.
                        response.close();
                    }
                }
            });
        }
    }
}
