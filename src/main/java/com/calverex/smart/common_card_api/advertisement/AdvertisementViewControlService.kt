package com.calverex.smart.common_card_api.advertisement

import android.content.Context
import android.view.ViewGroup
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.common_card_api.IViewControl
import com.calverex.smart.common_card_api.advertisement.bean.AdvertisementBean

/**
 * Abstract MicroService contract, so callers depend only on this type; the implementation supplies
 * createAdViewControl and decides which view each viewType produces, typed to AdvertisementBean
 * through IViewControl.
 */
abstract class AdvertisementViewControlService : MicroService() {
    /**
     * Creates an advertisement view controller for the specified view type.
     *
     * @param context The context used to access application-specific resources and classes.
     * @param parent The parent view group of the advertisement view.
     * @param viewType The view type for which the controller is created.
     * @return An IViewControl<AdvertisementBean> instance that manages the advertisement view.
     */
    abstract fun createAdViewControl(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): IViewControl<AdvertisementBean>
}
