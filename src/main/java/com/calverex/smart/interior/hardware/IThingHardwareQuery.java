/*
 * A prepared hardware query, run by calling query(), which returns nothing.
 */
package com.calverex.smart.interior.hardware;

public interface IThingHardwareQuery {
    void query();
}
