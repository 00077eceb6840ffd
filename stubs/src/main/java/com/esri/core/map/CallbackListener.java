/*
 * Stand-in for the ArcGIS Runtime SDK's CallbackListener of asynchronous tasks (stubs/, see README).
 */
package com.esri.core.map;

public interface CallbackListener<T> {
    void onCallback(T result);

    void onError(Throwable error);
}
