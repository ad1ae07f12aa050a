// Stand-in for the EZVIZ SDK's ErrorInfo (SDK not served by any registry): the error code that comes
// with a failed play message.
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
}
