/*
 * Declares an empty interface; implementing it adds no methods.
 */
package com.calverex.android.dynamic_resource_api;

public interface ViewAttributesTransformer {
}
