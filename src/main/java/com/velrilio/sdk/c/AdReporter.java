/*
 * Builds and commits analytics points for ad events: reportTracking fills a PointEntityWind,
 * reportError fills a PointEntityWMError, and reportCategory fills a bare PointEntityWind tagged
 * with a category. The first two methods follow the same order. They create the point, let the
 * caller's ExtraListener add data, copy request and ad-source values, record identifier flags from
 * the shared WMCustomController, attach JSON custom info, and finally call commit. The listener
 * runs before the adapter and request fields are copied, so those later values overwrite anything
 * it set on the same fields. All methods are static and the class holds no state.
 */
package com.velrilio.sdk.c;

import android.text.TextUtils;

import com.czhj.sdk.common.json.JSONSerializer;
import com.velrilio.sdk.WMAdConfig;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.point.PointEntityWMError;
import com.velrilio.sdk.point.PointEntityWind;

import java.util.Map;

/**
 * 广告上报
 */
public class AdReporter {

    /**
     * Lets a caller put extra fields on a point before the shared fields are filled. The point
     * arrives as Object, so the callee must cast it to PointEntityWind or PointEntityWMError,
     * depending on which report method called it.
     */
    public interface ExtraListener {
        void onAddExtra(Object pointEntity);
    }

    /**
     * 广告相关上报
     *
     * @param acType   埋点标识
     * @param request  广告请求
     * @param adapter  广告源信息
     * @param listener 补充数据回调
     */
    public static void reportTracking(String acType, WindMillAdRequest request, com.velrilio.sdk.b.a adapter, ExtraListener listener) {
        PointEntityWind point;
        // With no request the point is still created, using empty strings for the placement id and
        // ad type instead of null.
        if (request == null) {
            point = PointEntityWind.WindTracking(acType, "", "");
        } else {
            point = PointEntityWind.WindTracking(acType, request.getPlacementId(), String.valueOf(request.getAdType()));
        }

        // 接口补充扩展数据
        if (listener != null) {
            // Runs before the adapter, request and controller values below, so any of those fields
            // set here are overwritten. Fields the code below never touches keep the listener's
            // value.
            listener.onAddExtra(point);
        }

        // Each adapter value is stored as text. Numeric getters go through String.valueOf, so a
        // value of 0 is recorded as "0" rather than left empty.
        if (adapter != null) {
            point.setPlatform(adapter.ag());
            point.setAggr_channel_id(String.valueOf(adapter.af()));
            point.setAggr_appid(adapter.al());
            point.setAggr_placement_id(adapter.am());
            point.setAggr_waterfall_id(String.valueOf(adapter.W()));
            point.setGroup_id(String.valueOf(adapter.ao()));
            point.setRule_id(adapter.P());
            point.setAb_test(String.valueOf(adapter.ap()));
            point.setTraffic_weight(String.valueOf(adapter.T()));
            point.setExperiment_id(String.valueOf(adapter.ar()));
            point.setSub_experiment_id(String.valueOf(adapter.as()));
            point.setHb(String.valueOf(adapter.H()));
            point.setCurrency(adapter.A());
            point.setEcpm(String.valueOf(adapter.F()));
            point.setSubType(adapter.aj());
            // Boolean flags are encoded as "1" for true and "0" for false.
            point.setWeight(adapter.r() ? "1" : "0");
            point.setSdk_operation_bid_type(String.valueOf(adapter.b()));
            point.setTemplate_id(adapter.ai());
            // Any non-zero value of f() maps to "1": for example, 0 gives "0" and 2 gives "1".
            point.setIs_native(adapter.f() == 0 ? "0" : "1");
            point.setElement_ad_type(String.valueOf(adapter.g()));
            point.setGuaranteed_ad(String.valueOf(adapter.u()));
            // The bidding type is recorded only when H() is 1. Otherwise the field keeps whatever
            // the factory or listener left.
            if (adapter.H() == 1) {
                point.setBidding_type(String.valueOf(adapter.I()));
            }

            // Options already on the point, for example from the listener, are kept, and the
            // adapter's entries are added with putAll, so a key present in both ends with the
            // adapter's value. If the point has no map yet, the adapter's map is set directly.
            if (adapter.S() != null) {
                Map<String, String> options = point.getOptions();
                if (options != null) {
                    options.putAll(adapter.S());
                    point.setOptions(options);
                } else {
                    point.setOptions(adapter.S());
                }
            }
        }

        if (request != null) {
            // 广告类型2不上报自动加载标记
            if (request.getAdType() != 2) {
                // When the flag is skipped for type 2, auto_load stays as the factory or listener
                // set it.
                point.setAuto_load(request.isRefreshRequest() ? "1" : "0");
            }
        }

        // The flags are the inverse of the controller's permissions: isCanUsePhoneState true gives
        // is_custom_imei "0" and false gives "1", and a non-empty dev OAID gives is_custom_oaid
        // "1". Without a config or controller, all three are "0".
        WMAdConfig config = WindMillAd.sharedAds().getAdConfig();
        if (config != null && config.getCustomController() != null) {
            WMCustomController customController = config.getCustomController();
            point.setIs_custom_imei(customController.isCanUsePhoneState() ? "0" : "1");
            point.setIs_custom_android_id(customController.isCanUseAndroidId() ? "0" : "1");
            point.setIs_custom_oaid(TextUtils.isEmpty(customController.getDevOaid()) ? "0" : "1");
        } else {
            point.setIs_custom_imei("0");
            point.setIs_custom_android_id("0");
            point.setIs_custom_oaid("0");
        }

        // Serialization and the lookups are wrapped so any exception is only printed. commit below
        // still sends the point, just without the custom info fields.
        try {
            if (com.velrilio.sdk.b.d.a().b() != null) {
                String customInfo = JSONSerializer.Serialize(com.velrilio.sdk.b.d.a().b());
                if (!TextUtils.isEmpty(customInfo)) {
                    point.setCustom_info(customInfo);
                }
            }
            // The request's placement id wins and adapter.ad() is only a fallback. For example, an
            // empty request placement id with ad() "p1" looks up "p1", while a null request with a
            // null adapter skips the lookup.
            String adPostion = null;
            if (request != null && !TextUtils.isEmpty(request.getPlacementId())) {
                adPostion = request.getPlacementId();
            }
            if (adPostion == null && adapter != null && !TextUtils.isEmpty(adapter.ad())) {
                adPostion = adapter.ad();
            }
            if (!TextUtils.isEmpty(adPostion) && com.velrilio.sdk.b.d.a().a(adPostion) != null) {
                String adPostionCustomInfo = JSONSerializer.Serialize(com.velrilio.sdk.b.d.a().a(adPostion));
                if (!TextUtils.isEmpty(adPostionCustomInfo)) {
                    point.setAd_position_custom_info(adPostionCustomInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        point.commit();
    }

    /**
     * 广告相关错误上报
     *
     * @param acType            错误标识
     * @param method            发生错误的方法
     * @param request           广告请求
     * @param adapter           广告源信息
     * @param errorCode         错误码
     * @param externalErrorCode 第三方错误码，为空时使用errorCode
     * @param msg               错误描述
     * @param listener          补充数据回调
     */
    public static void reportError(String acType, String method, WindMillAdRequest request, com.velrilio.sdk.b.a adapter, int errorCode, String externalErrorCode, String msg, ExtraListener listener) {
        // The external code falls back to the internal code as text: errorCode 4001 with a null or
        // empty externalErrorCode records "4001".
        PointEntityWMError point = PointEntityWMError.WindError(acType, method, errorCode, msg);
        if (!TextUtils.isEmpty(externalErrorCode)) {
            point.setExternal_error_code(externalErrorCode);
        } else {
            point.setExternal_error_code(String.valueOf(errorCode));
        }
        // 接口补充扩展数据
        if (listener != null) {
            // Runs before the request and adapter values, so ad type, placement id and auto_load
            // set here are overwritten. A load id set here is kept, because the request's load id
            // only fills an empty one.
            listener.onAddExtra(point);
        }
        if (request != null) {
            point.setAdtype(String.valueOf(request.getAdType()));
            point.setPlacement_id(request.getPlacementId());
            if (TextUtils.isEmpty(point.getLoad_id()) && !TextUtils.isEmpty(request.getLoadId())) {
                point.setLoad_id(request.getLoadId());
            }
            // 广告类型2不上报自动加载标记
            if (request.getAdType() != 2) {
                point.setAuto_load(request.isRefreshRequest() ? "1" : "0");
            }
        }
        // Same copy as in reportTracking, except that currency, template id and is_native are not
        // recorded on error points.
        if (adapter != null) {
            point.setPlatform(adapter.ag());
            point.setAggr_channel_id(String.valueOf(adapter.af()));
            point.setAggr_appid(adapter.al());
            point.setAggr_placement_id(adapter.am());
            point.setAggr_waterfall_id(String.valueOf(adapter.W()));
            point.setGroup_id(String.valueOf(adapter.ao()));
            point.setRule_id(adapter.P());
            point.setAb_test(String.valueOf(adapter.ap()));
            point.setTraffic_weight(String.valueOf(adapter.T()));
            point.setExperiment_id(String.valueOf(adapter.ar()));
            point.setSub_experiment_id(String.valueOf(adapter.as()));
            point.setHb(String.valueOf(adapter.H()));
            point.setEcpm(String.valueOf(adapter.F()));
            point.setSubType(adapter.aj());
            point.setWeight(adapter.r() ? "1" : "0");
            point.setSdk_operation_bid_type(String.valueOf(adapter.b()));
            point.setElement_ad_type(String.valueOf(adapter.g()));
            point.setGuaranteed_ad(String.valueOf(adapter.u()));
            if (adapter.H() == 1) {
                point.setBidding_type(String.valueOf(adapter.I()));
            }

            if (adapter.S() != null) {
                Map<String, String> options = point.getOptions();
                if (options != null) {
                    options.putAll(adapter.S());
                    point.setOptions(options);
                } else {
                    point.setOptions(adapter.S());
                }
            }
        }

        // Same identifier flags and custom info steps as reportTracking, so tracking and error
        // points carry matching values for these fields.
        WMAdConfig config = WindMillAd.sharedAds().getAdConfig();
        if (config != null && config.getCustomController() != null) {
            WMCustomController customController = config.getCustomController();
            point.setIs_custom_imei(customController.isCanUsePhoneState() ? "0" : "1");
            point.setIs_custom_android_id(customController.isCanUseAndroidId() ? "0" : "1");
            point.setIs_custom_oaid(TextUtils.isEmpty(customController.getDevOaid()) ? "0" : "1");
        } else {
            point.setIs_custom_imei("0");
            point.setIs_custom_android_id("0");
            point.setIs_custom_oaid("0");
        }

        try {
            if (com.velrilio.sdk.b.d.a().b() != null) {
                String customInfo = JSONSerializer.Serialize(com.velrilio.sdk.b.d.a().b());
                if (!TextUtils.isEmpty(customInfo)) {
                    point.setCustom_info(customInfo);
                }
            }
            String adPostion = null;
            if (request != null && !TextUtils.isEmpty(request.getPlacementId())) {
                adPostion = request.getPlacementId();
            }
            if (adPostion == null && adapter != null && !TextUtils.isEmpty(adapter.ad())) {
                adPostion = adapter.ad();
            }
            if (!TextUtils.isEmpty(adPostion) && com.velrilio.sdk.b.d.a().a(adPostion) != null) {
                String adPostionCustomInfo = JSONSerializer.Serialize(com.velrilio.sdk.b.d.a().a(adPostion));
                if (!TextUtils.isEmpty(adPostionCustomInfo)) {
                    point.setAd_position_custom_info(adPostionCustomInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        point.commit();
    }

    /**
     * 扩展埋点上报，以acType作为category
     *
     * @param acType   埋点类别
     * @param request  广告请求
     * @param listener 补充数据回调
     */
    public static void reportCategory(String acType, WindMillAdRequest request, ExtraListener listener) {
        // Unlike the other two methods, the point is built with the plain constructor and a fixed
        // ac_type of "666", and the caller's acType is stored as the category instead.
        PointEntityWind point = new PointEntityWind();
        point.setAc_type("666");
        if (request != null) {
            point.setAdtype(String.valueOf(request.getAdType()));
            point.setLoad_id(String.valueOf(request.getLoadId()));
            point.setPlacement_id(request.getPlacementId());
            // 广告类型2不上报自动加载标记
            if (request.getAdType() != 2) {
                point.setAuto_load(request.isRefreshRequest() ? "1" : "0");
            }
        }
        // Set before the listener runs, so the listener can still replace the category or any
        // request-derived field.
        point.setCategory(acType);
        // 接口补充扩展数据
        if (listener != null) {
            listener.onAddExtra(point);
        }
        // These points get no adapter fields, identifier flags or custom info.
        point.commit();
    }
}
