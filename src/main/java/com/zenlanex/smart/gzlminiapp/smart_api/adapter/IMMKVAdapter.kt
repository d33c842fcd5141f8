/*
 * Declares a factory that makes a key-value wrapper from a context and a file name.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.adapter

import android.content.Context

interface IMMKVAdapter {
    fun createManagerWrapper(context: Context, fileName: String): IMMKVManagerWrapper
}
