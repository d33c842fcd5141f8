/*
 * Hands out the frame-type query manager that builds hardware queries.
 */
package com.calverex.smart.interior.hardware;

public interface IThingHardwareBusiness {
    IFrameTypeQueryManager getFrameTypeQueryManager();
}
