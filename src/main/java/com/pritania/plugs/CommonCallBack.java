package com.pritania.plugs;

/**
 * Answer of a model request: the parsed body, or onError when the request failed.
 */
public abstract class CommonCallBack<T> {

    public abstract void onCallBack(T t);

    public abstract void onError();
}
