// Stand-in for the bytedance openadsdk ad SDK (with its mediation layer), which no registry here
// serves. The app loads none of its ads (its loaders only use the com.velrilio SDK), so this only
// carries the types and members the code names.
// TTAdNative: the loader handle the app passes along (never created here).
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
}
