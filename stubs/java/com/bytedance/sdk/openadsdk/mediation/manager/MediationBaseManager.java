// Stand-in for the Pangle (CSJ) ad SDK with GroMore mediation, which no registry serves: the mediation view of a loaded ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();

    void destroy();
}
