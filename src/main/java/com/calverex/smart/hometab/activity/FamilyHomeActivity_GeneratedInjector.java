/*
 * An interface declaring no members; implementing it adds no obligations.
 */
package com.calverex.smart.hometab.activity;

public interface FamilyHomeActivity_GeneratedInjector {
}
