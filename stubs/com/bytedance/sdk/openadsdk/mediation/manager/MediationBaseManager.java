// Stand-in for the bytedance openadsdk ad SDK (with its mediation layer), which no registry here
// serves. The app loads none of its ads (its loaders only use the com.velrilio SDK), so this only
// carries the types and members the code names.
// MediationBaseManager: what the mediation layer knows of a loaded ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {

    MediationAdEcpmInfo getShowEcpm();

    MediationAdEcpmInfo getBestEcpm();
}
