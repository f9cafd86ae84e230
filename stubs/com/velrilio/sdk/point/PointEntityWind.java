// Stand-in for the com.velrilio ad mediation SDK's tracking point (an ad event report).
package com.velrilio.sdk.point;

public class PointEntityWind extends PointEntityBase {

    public static PointEntityWind WindTracking(String acType, String placementId, String adType) {
        PointEntityWind point = new PointEntityWind();
        point.setAc_type(acType);
        point.setPlacement_id(placementId);
        point.setAdtype(adType);
        return point;
    }

    public void setCategory(String v) { put("category", v); }
    public void setCurrency(String v) { put("currency", v); }
    public void setTemplate_id(String v) { put("template_id", v); }
    public void setIs_native(String v) { put("is_native", v); }
}
