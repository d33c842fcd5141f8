/*
 * An interface with no members, so implementers need define nothing.
 */
package com.calverex.smart.homepage;

public interface HomeFragment_GeneratedInjector {
}
