/*
 * The outcome of a server call: a success flag and an error message, both fixed at construction
 * and never changed, since there are no setters.
 */
package com.melrivex.ysy.bean;

public class ServerReturnedResult {
    private boolean succeeded;
    private String errorMsg;

    public ServerReturnedResult(boolean succeeded, String errorMsg) {
        this.succeeded = succeeded;
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

}
