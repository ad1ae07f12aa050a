package com.melrivex.ysy.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**If you don't want some field to be persisted,
add this annotation on it*/
@Retention(RetentionPolicy.RUNTIME)//运行时生效
@Target({ElementType.FIELD})
public @interface Transient {
}
