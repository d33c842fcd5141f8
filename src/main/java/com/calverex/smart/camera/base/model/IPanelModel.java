/*
 * An interface with no members, so implementers need define nothing.
 */
package com.calverex.smart.camera.base.model;

public interface IPanelModel {
}
