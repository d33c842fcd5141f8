/*
 * An empty interface with no methods to implement.
 */
package com.calverex.smart.messagepush.api.bean;

public interface StockSyncCallback {
}
