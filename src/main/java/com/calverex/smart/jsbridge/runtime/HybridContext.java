package com.calverex.smart.jsbridge.runtime;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context a hybrid (web) page runs its JS components in.
 */
public class HybridContext extends ContextWrapper {
    /**
     * Wraps base; every Context call that is not overridden goes to base.
     */
    public HybridContext(Context base) {
        super(base);
    }
}
