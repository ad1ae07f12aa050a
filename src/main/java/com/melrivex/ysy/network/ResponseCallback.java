/*
 * Generic callback with one path for an error message and one path for a typed result.
 */
package com.melrivex.ysy.network;

/**
 * 通用结果回调
 */
public interface ResponseCallback<T> {
    void onError(String msg);

    void onResponse(T response);
}
