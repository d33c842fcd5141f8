/*
 * A generic interface with no members, so implementers need define nothing.
 */
package com.calverex.smart.family.callback;

public interface IFamilyMemberDataCallback<T> {
}
