/*
 * An interface with no members, so implementers need define nothing.
 */
package com.calverex.smart.family.usecase.interf;

public interface BaseUseCase {
}
