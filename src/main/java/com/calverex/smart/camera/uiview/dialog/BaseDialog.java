package com.calverex.smart.camera.uiview.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.app.R;

/**
 * A dialog whose view each subclass fills in convertView, once the layout is inflated.
 */
public abstract class BaseDialog extends DialogFragment {

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View view = inflater.inflate(R.layout.camera_dialog_base, container, false);
        // Runs on every onCreateView, before the view is handed back to the fragment.
        convertView(new ViewHolder(view), this);
        return view;
    }
}
