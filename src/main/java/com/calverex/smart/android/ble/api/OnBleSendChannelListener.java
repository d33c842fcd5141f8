/*
 * Declares an empty listener interface that has no callback methods at all.
 */
package com.calverex.smart.android.ble.api;

public interface OnBleSendChannelListener {
}
