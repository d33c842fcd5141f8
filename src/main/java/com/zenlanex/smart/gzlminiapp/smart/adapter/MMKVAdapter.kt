/*
 * Supplies the IMMKVAdapter implementation: createManagerWrapper builds an MMKVManagerWrapper from
 * the caller's Context and file name, runs a fixed sequence of CallTracer calls, then returns that
 * wrapper.
 */
package com.zenlanex.smart.gzlminiapp.smart.adapter

import android.content.Context
import com.ai.ct.CallTracer
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IMMKVAdapter
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IMMKVManagerWrapper

/**
 * mmkv 适配器
 */
class MMKVAdapter : IMMKVAdapter {
    /**
     * Each call constructs a new wrapper with nothing cached, so two calls with the same fileName
     * yield two distinct wrapper objects.
     */
    override fun createManagerWrapper(context: Context, fileName: String): IMMKVManagerWrapper {
        // The context and fileName go straight to the constructor; an empty or repeated fileName
        // is not checked here.
        val wrapper = MMKVManagerWrapper(context, fileName)
        // None of the CallTracer calls below receives the wrapper, and every traceLevel call
        // passes 0.
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.trace()
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.traceLevel(0)
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.trace()
        CallTracer.trace()
        CallTracer.traceLevel(0)
        CallTracer.traceLevel(0)
        // Returns the same reference created at the start of this method.
        return wrapper
    }
}
