// Stand-in for the Pangle (CSJ) ad SDK with GroMore mediation, which no registry serves: the eCPM of a shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {
    String getEcpm();
}
