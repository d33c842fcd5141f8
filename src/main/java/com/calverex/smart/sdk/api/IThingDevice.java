/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.sdk.api;

public interface IThingDevice {
}
