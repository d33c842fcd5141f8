/*
 * Callback given a dialog's ViewHolder and the BaseDialog to fill in.
 */
package com.calverex.smart.camera.uiview.dialog;

public interface IViewConvertListener {

    void convertView(ViewHolder holder, BaseDialog dialog);
}
