/*
 * Receives success from PermissionRequester, with 1 or 0 depending on how many permissions were
 * involved.
 */
package com.melrivex.ysy.util;

public interface PermissionCallback {
    void onResult(int grantStatus);
}
