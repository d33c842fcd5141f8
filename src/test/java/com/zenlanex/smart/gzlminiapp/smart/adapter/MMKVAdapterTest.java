/*
 * Checks that MMKVAdapter.createManagerWrapper returns a different MMKVManagerWrapper object on
 * each call, even for the same file name, and that the wrapper keeps the name it was given.
 */
package com.zenlanex.smart.gzlminiapp.smart.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MMKVAdapterTest {

    /** J17: each call builds a new wrapper for the named file. */
    @Test
    public void createsNewWrapperPerCall() {
        Context context = RuntimeEnvironment.getApplication();
        MMKVAdapter adapter = new MMKVAdapter();
        MMKVManagerWrapper first = (MMKVManagerWrapper) adapter.createManagerWrapper(context, "mini_app");
        MMKVManagerWrapper second = (MMKVManagerWrapper) adapter.createManagerWrapper(context, "mini_app");
        // assertNotSame compares identity, so two equal but separate wrappers still pass.
        assertNotSame(first, second);
        assertEquals("mini_app", first.getFileName());
    }
}
