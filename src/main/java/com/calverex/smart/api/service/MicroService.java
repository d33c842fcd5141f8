package com.calverex.smart.api.service;

/**
 * Base of the services registered with MicroContext under their abstract class name.
 */
public abstract class MicroService {
}
