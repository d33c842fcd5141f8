/*
 * Declares a public class with no fields or methods of its own.
 */
package com.calverex.smart.widget;

public class ThingTextView {
}
