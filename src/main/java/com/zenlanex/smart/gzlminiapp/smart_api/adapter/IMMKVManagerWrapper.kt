/*
 * Declares an empty interface that the key-value storage wrappers implement.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.adapter

interface IMMKVManagerWrapper
