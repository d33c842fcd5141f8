package com.calverex.smart.android.mvp.presenter;

/**
 * Base of the MVP presenters; the view calls onDestroy when it goes away.
 */
public class BasePresenter {

    /**
     * Empty here, so subclasses need not call super.
     */
    public void onDestroy() {
    }
}
