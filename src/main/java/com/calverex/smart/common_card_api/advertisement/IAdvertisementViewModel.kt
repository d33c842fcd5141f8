/*
 * Declares start, page-selection and destroy callbacks for an advertisement view model.
 */
package com.calverex.smart.common_card_api.advertisement

interface IAdvertisementViewModel {
    fun onStart()
    fun onPageSelected(position: Int)
    fun onDestroy()
}
