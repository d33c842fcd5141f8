/*
 * An interface declaring no members; implementing it adds no obligations.
 */
package com.calverex.smart.camera.base.view;

public interface IBaseListView {
}
