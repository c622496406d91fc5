// Stand-in for the host ad SDK's mediation API (its maker's own, not fetched): what the adapters call.
package com.monetization.ads.mediation.base;

public class MediatedAdapterInfo {
    private final String adapterVersion;
    private final String networkName;
    private final String networkSdkVersion;

    public MediatedAdapterInfo(String adapterVersion, String networkName, String networkSdkVersion) {
        this.adapterVersion = adapterVersion;
        this.networkName = networkName;
        this.networkSdkVersion = networkSdkVersion;
    }

    public String getAdapterVersion() { return adapterVersion; }
    public String getNetworkName() { return networkName; }
    public String getNetworkSdkVersion() { return networkSdkVersion; }

    @Override
    public String toString() {
        return networkName + " adapter " + adapterVersion + ", SDK " + networkSdkVersion;
    }
}
