/*
 * A single-method callback taking one typed value. ScoreModel and ActiveModel pass it the parsed
 * answer body on success.
 */
package com.pritania.plugs;

public interface Callable<T> {
    void call(T t);
}
