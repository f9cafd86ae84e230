// Stand-in for the com.velrilio ad mediation SDK's "splash eye" (the small ad left on screen after
// a splash closes). The stand-in leaves none behind: its close passes null.
package com.velrilio.sdk.splash;

public interface IWMSplashEyeAd {
}
