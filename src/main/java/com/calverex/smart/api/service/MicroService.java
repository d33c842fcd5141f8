package com.calverex.smart.api.service;

public abstract class MicroService {
}
