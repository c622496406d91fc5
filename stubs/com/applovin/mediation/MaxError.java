// Stand-in for the AppLovin SDK (an ad service, not rebuilt): a MAX load or display error.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
