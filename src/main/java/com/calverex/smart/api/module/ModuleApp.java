package com.calverex.smart.api.module;

import android.content.Context;
import android.os.Bundle;

/**
 * A module's entry for the router: the router hands each action it maps to the module here.
 */
public abstract class ModuleApp {

    public abstract void route(Context context, String action, Bundle params, int requestCode);
}
