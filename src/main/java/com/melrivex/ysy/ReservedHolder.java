/*
 * An empty final class with no declared members or behaviour.
 */
package com.melrivex.ysy;

public final class ReservedHolder {
}
