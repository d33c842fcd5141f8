package com.calverex.smart.jsbridge.base.component;

import com.calverex.smart.jsbridge.runtime.HybridContext;

/**
 * A native component a hybrid page calls by name.
 */
public abstract class JSComponent {
    protected final HybridContext hybridContext;

    public JSComponent(HybridContext hybridContext) {
        this.hybridContext = hybridContext;
    }

    /**
     * Pages call the component by this name, so the name should stay stable.
     */
    public abstract String getName();
}
