// Part of the stand-in for the com.velrilio ad mediation SDK: the description of one ad source
// (the network adapter an ad came through) that reports copy into their points. The stand-in
// has no networks, so a source is empty: blank names and ids, zero numbers, no options.
package com.velrilio.sdk.b;

import java.util.Map;

public class a {

    /** Platform (network) name. */
    public String ag() {
        return "";
    }

    /** Aggregation channel id. */
    public int af() {
        return 0;
    }

    /** The network's app id. */
    public String al() {
        return "";
    }

    /** The network's placement id. */
    public String am() {
        return "";
    }

    /** Waterfall id. */
    public int W() {
        return 0;
    }

    /** Group id. */
    public int ao() {
        return 0;
    }

    /** Rule id. */
    public String P() {
        return "";
    }

    /** A/B test flag. */
    public int ap() {
        return 0;
    }

    /** Traffic weight. */
    public int T() {
        return 0;
    }

    /** Experiment id. */
    public int ar() {
        return 0;
    }

    /** Sub-experiment id. */
    public int as() {
        return 0;
    }

    /** 1 for header bidding. */
    public int H() {
        return 0;
    }

    /** Bidding type, meaningful with header bidding. */
    public int I() {
        return 0;
    }

    /** eCPM currency. */
    public String A() {
        return "";
    }

    /** eCPM in cents. */
    public int F() {
        return 0;
    }

    /** Sub type. */
    public String aj() {
        return "";
    }

    /** Whether the source is weighted. */
    public boolean r() {
        return false;
    }

    /** Operation bid type. */
    public int b() {
        return 0;
    }

    /** Template id. */
    public String ai() {
        return "";
    }

    /** 0 for a non-native source. */
    public int f() {
        return 0;
    }

    /** Element ad type. */
    public int g() {
        return 0;
    }

    /** 1 for a guaranteed (contract) ad. */
    public int u() {
        return 0;
    }

    /** Extra report options, or null. */
    public Map<String, String> S() {
        return null;
    }

    /** The app's ad position (placement id) this source served. */
    public String ad() {
        return "";
    }
}
