package com.calverex.smart.common_card_api.advertisement

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.common_card_api.advertisement.callback.IAdvertisementCallback

/**
 * Abstract MicroService contract that pairs a LifecycleOwner with an IAdvertisementCallback; the
 * returned view model is built per owner and reports ad actions through the given callback.
 */
abstract class AdvertisementViewModelService : MicroService() {
    /**
     * Creates an IAdvertisementViewModel instance for handling advertisement actions.
     *
     * @param lifecycleOwner The LifecycleOwner instance to associate with the view model.
     * @param callback The IAdvertisementCallback instance to handle ad-related actions.
     * @return An IAdvertisementViewModel instance responsible for managing ad-related components.
     */
    abstract fun createAdViewModel(
        lifecycleOwner: LifecycleOwner,
        callback: IAdvertisementCallback
    ): IAdvertisementViewModel
}
