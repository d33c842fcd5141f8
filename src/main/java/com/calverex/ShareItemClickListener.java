/*
 * Declares no methods, so an implementing class takes on no obligations.
 */
package com.calverex;

public interface ShareItemClickListener {
}
