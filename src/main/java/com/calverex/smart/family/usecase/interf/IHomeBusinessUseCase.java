/*
 * Declares no methods and, unlike the other use cases, does not extend BaseUseCase.
 */
package com.calverex.smart.family.usecase.interf;

public interface IHomeBusinessUseCase {
}
