/*
 * An empty interface, so implementing it requires no methods.
 */
package com.calverex.smart.ipc.panelmore.model;

public interface IPanelMoreModel {
}
