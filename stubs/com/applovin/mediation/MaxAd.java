// Stand-in for the AppLovin SDK (an ad service, not rebuilt): a loaded MAX ad.
package com.applovin.mediation;

public interface MaxAd {
}
