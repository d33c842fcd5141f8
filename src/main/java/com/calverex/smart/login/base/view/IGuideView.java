/*
 * Callbacks a guide screen implements to show welcome and tip content, set agreement state, and
 * advance or finish.
 */
package com.calverex.smart.login.base.view;

public interface IGuideView {
    void showWelcomePage();

    void showTip(String title, String content);

    void jumpToNextPage();

    void onGuideFinished();

    void setAgreementChecked(Boolean isChecked);

    void finishGuide();
}
