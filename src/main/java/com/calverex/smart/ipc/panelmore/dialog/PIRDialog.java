/*
 * A dialog that hands the building of its content to a listener set from outside, and does nothing
 * when no listener is set.
 */
package com.calverex.smart.ipc.panelmore.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.IViewConvertListener;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;

@Deprecated
public class PIRDialog extends BaseDialog {

    private IViewConvertListener convertListener;

    /**
     * Returns this dialog so calls can be chained. Set the listener before convertView runs, or
     * that call skips it.
     */
    public PIRDialog setConvertListener(IViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // The field is read into a local once, so the null check and the call use the same
        // listener.
        IViewConvertListener listener = this.convertListener;
        if (listener != null) {
            listener.convertView(holder, dialog);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
