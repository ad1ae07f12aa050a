/*
 * Collects the permissions checkPermissions found not granted, and whether any of them needs a
 * rationale shown.
 */
package com.melrivex.ysy.util;

import java.util.ArrayList;

class PermissionCheckResult {
    ArrayList<String> deniedPermissions;
    boolean shouldShowRationale;
    final PermissionRequester owner;

    PermissionCheckResult(PermissionRequester owner) {
        this.owner = owner;
        deniedPermissions = new ArrayList<>();
    }
}
