// Stand-in for the com.velrilio ad mediation SDK's age-restricted-user setting.
package com.velrilio.sdk;

public enum WindMillUserAgeStatus {
    WindAgeRestrictedStatusNO
}
