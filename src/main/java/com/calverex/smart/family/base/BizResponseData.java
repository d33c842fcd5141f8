/*
 * A generic class declaring no fields or methods, only a default constructor.
 */
package com.calverex.smart.family.base;

public class BizResponseData<T> {
}
