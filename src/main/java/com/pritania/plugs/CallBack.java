/*
 * A single-method callback that takes its data untyped, so the receiver has to cast it.
 */
package com.pritania.plugs;

public interface CallBack {
    void call(Object data);
}
