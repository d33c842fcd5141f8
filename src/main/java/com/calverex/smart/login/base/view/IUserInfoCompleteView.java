/*
 * Callbacks a view implements to show or hide a loading indicator and display a list of feature
 * items.
 */
package com.calverex.smart.login.base.view;

import com.calverex.smart.login.base.bean.ExperienceFeatureItemBean;

import java.util.ArrayList;

public interface IUserInfoCompleteView {
    void showLoading();

    void showFeatureList(ArrayList<ExperienceFeatureItemBean> featureList);

    void hideLoading();
}
