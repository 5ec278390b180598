package com.pritania.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Answer of a request, parsed into the type the subclass names, e.g. new
 * ClassCallBack&lt;Result&lt;ScoreBean&gt;&gt;() {...}. Both methods run on the main thread.
 */
public abstract class ClassCallBack<T> {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T result, int id);

    Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
