package com.calverex.smart.camera.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityHDUtil {

    /**
     * Opens the activity with the params as extras; from an activity the result comes back under
     * requestCode, from any other context it starts in a new task.
     */
    public static void startActivity(Context context, Bundle params, int requestCode, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        // Null params add no extras.
        if (params != null) {
            intent.putExtras(params);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Android requires NEW_TASK to start an activity from a context that is not an
            // activity, such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
