// Part of the stand-in for the com.velrilio ad mediation SDK: the fields shared by its report
// points. commit() writes the point as JSON to the log (tag "WindMillPoint"); nothing is sent.
package com.velrilio.sdk.point;

import android.util.Log;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PointEntityBase {

    protected final Map<String, String> fields = new LinkedHashMap<>();
    private Map<String, String> options;

    protected void put(String key, String value) {
        fields.put(key, value);
    }

    public void setAc_type(String v) { put("ac_type", v); }
    public void setAdtype(String v) { put("adtype", v); }
    public void setPlacement_id(String v) { put("placement_id", v); }
    public String getLoad_id() { return fields.get("load_id"); }
    public void setLoad_id(String v) { put("load_id", v); }
    public void setAuto_load(String v) { put("auto_load", v); }
    public void setPlatform(String v) { put("platform", v); }
    public void setAggr_channel_id(String v) { put("aggr_channel_id", v); }
    public void setAggr_appid(String v) { put("aggr_appid", v); }
    public void setAggr_placement_id(String v) { put("aggr_placement_id", v); }
    public void setAggr_waterfall_id(String v) { put("aggr_waterfall_id", v); }
    public void setGroup_id(String v) { put("group_id", v); }
    public void setRule_id(String v) { put("rule_id", v); }
    public void setAb_test(String v) { put("ab_test", v); }
    public void setTraffic_weight(String v) { put("traffic_weight", v); }
    public void setExperiment_id(String v) { put("experiment_id", v); }
    public void setSub_experiment_id(String v) { put("sub_experiment_id", v); }
    public void setHb(String v) { put("hb", v); }
    public void setEcpm(String v) { put("ecpm", v); }
    public void setSubType(String v) { put("sub_type", v); }
    public void setWeight(String v) { put("weight", v); }
    public void setSdk_operation_bid_type(String v) { put("sdk_operation_bid_type", v); }
    public void setElement_ad_type(String v) { put("element_ad_type", v); }
    public void setGuaranteed_ad(String v) { put("guaranteed_ad", v); }
    public void setBidding_type(String v) { put("bidding_type", v); }
    public void setIs_custom_imei(String v) { put("is_custom_imei", v); }
    public void setIs_custom_android_id(String v) { put("is_custom_android_id", v); }
    public void setIs_custom_oaid(String v) { put("is_custom_oaid", v); }
    public void setCustom_info(String v) { put("custom_info", v); }
    public void setAd_position_custom_info(String v) { put("ad_position_custom_info", v); }

    public Map<String, String> getOptions() {
        return options;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    /** The point as JSON: its fields, with the options as an object. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
            if (options != null) {
                json.put("options", new JSONObject(options));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public void commit() {
        Log.d("WindMillPoint", toJson().toString());
    }
}
