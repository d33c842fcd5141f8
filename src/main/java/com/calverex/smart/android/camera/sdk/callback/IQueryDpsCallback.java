/*
 * Declares a generic interface with type parameter T but no methods.
 */
package com.calverex.smart.android.camera.sdk.callback;

public interface IQueryDpsCallback<T> {
}
