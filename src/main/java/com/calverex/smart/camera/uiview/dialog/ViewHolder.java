package com.calverex.smart.camera.uiview.dialog;

import android.view.View;

/**
 * Holds a dialog's inflated view for its convert listener.
 */
public class ViewHolder {
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }
}
