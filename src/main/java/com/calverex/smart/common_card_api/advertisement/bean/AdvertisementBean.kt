/*
 * A Kotlin class with no body, so it has only its no-argument constructor.
 */
package com.calverex.smart.common_card_api.advertisement.bean

class AdvertisementBean
