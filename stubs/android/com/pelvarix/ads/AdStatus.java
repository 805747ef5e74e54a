// Stand-in for the Pelvarix ad SDK (not served): the error codes its internal controllers report.
package com.pelvarix.ads;

public class AdStatus {
    public enum ErrorCode { NO_FILL, INTERNAL_ERROR, INVALID_REQUEST }
}
