/*
 * An interface with no members, so implementers need define nothing.
 */
package com.calverex.smart.camera.uiview.adapter.item;

public interface IDisplayableItem {
}
