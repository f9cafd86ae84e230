// Stand-in for the com.velrilio ad mediation SDK's GDPR consent setting.
package com.velrilio.sdk;

public enum WindMillConsentStatus {
    ACCEPT
}
