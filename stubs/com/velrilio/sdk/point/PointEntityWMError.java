// Stand-in for the com.velrilio ad mediation SDK's error point (an ad error report).
package com.velrilio.sdk.point;

public class PointEntityWMError extends PointEntityBase {

    public static PointEntityWMError WindError(String acType, String method, int errorCode, String msg) {
        PointEntityWMError point = new PointEntityWMError();
        point.setAc_type(acType);
        point.put("method", method);
        point.put("error_code", String.valueOf(errorCode));
        point.put("msg", msg);
        return point;
    }

    public void setExternal_error_code(String v) { put("external_error_code", v); }
}
