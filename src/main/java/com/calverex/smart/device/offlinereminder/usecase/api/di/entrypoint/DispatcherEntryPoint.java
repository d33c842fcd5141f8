/*
 * An interface with no members, so implementers need define nothing.
 */
package com.calverex.smart.device.offlinereminder.usecase.api.di.entrypoint;

public interface DispatcherEntryPoint {
}
