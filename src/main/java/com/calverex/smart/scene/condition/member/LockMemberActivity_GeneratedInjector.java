/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.condition.member;

public interface LockMemberActivity_GeneratedInjector {
}
