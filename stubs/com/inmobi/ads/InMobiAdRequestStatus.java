// Stand-in for the InMobi SDK (an ad service, not rebuilt): why an ad request failed.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode { NO_FILL, INTERNAL_ERROR }

    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) { this.statusCode = statusCode; }

    public StatusCode getStatusCode() { return statusCode; }

    public String getMessage() { return "Ad request failed: " + statusCode; }
}
