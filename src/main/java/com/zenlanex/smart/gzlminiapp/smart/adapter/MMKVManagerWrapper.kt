package com.zenlanex.smart.gzlminiapp.smart.adapter

import android.content.Context
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IMMKVManagerWrapper

/**
 * Key-value storage of one mini-app file, kept in the app's preferences under that file name.
 */
class MMKVManagerWrapper(context: Context, val fileName: String) : IMMKVManagerWrapper {
    /**
     * Private mode keeps the file to this app; each file name is its own store.
     */
    val preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}
