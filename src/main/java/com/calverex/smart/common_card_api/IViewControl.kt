/*
 * A generic Kotlin interface that declares no members for its type T.
 */
package com.calverex.smart.common_card_api

interface IViewControl<T>
