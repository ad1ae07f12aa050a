/*
 * Runtime field marker that SqliteDAO reads to build the primary-key WHERE clause for updates,
 * deletes and loads.
 */
package com.melrivex.ysy.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Id {
}
