// Part of the stand-in for the com.velrilio ad mediation SDK (no registry serves it): the shared
// plumbing of the stand-in's ads. Loads and shows are answered on the main looper; the only
// errors are for malformed requests (no placement id) and for showing an ad that is not loaded.
package com.velrilio.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class StandIn {

    public static final int AD_TYPE_REWARD = 1;
    public static final int AD_TYPE_SPLASH = 2;
    public static final int AD_TYPE_INTERSTITIAL = 3;
    public static final int AD_TYPE_NATIVE = 4;
    public static final int AD_TYPE_BANNER = 5;

    public static final int ERROR_INVALID_REQUEST = 600100;
    public static final int ERROR_NOT_READY = 600200;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    /** Runs the step on the main looper, after whatever is already queued there. */
    public static void post(Runnable step) {
        MAIN.post(step);
    }

    /** The error a malformed request gets, or null for a request that can be served. */
    public static WindMillError checkRequest(WindMillAdRequest request) {
        if (request == null || TextUtils.isEmpty(request.getPlacementId())) {
            return new WindMillError(ERROR_INVALID_REQUEST, "invalid request: empty placement id");
        }
        return null;
    }

    /** The two answers of a load. */
    public interface LoadAnswer {
        void failed(WindMillError error, String placementId);

        void loaded(String placementId);
    }

    /** Counts a load on the request, then answers on the main looper: failed for a malformed request, else loaded. */
    public static void load(WindMillAdRequest request, LoadAnswer answer) {
        if (request != null) {
            request.newLoad();
        }
        post(() -> {
            String placementId = request == null ? null : request.getPlacementId();
            WindMillError error = checkRequest(request);
            if (error != null) {
                answer.failed(error, placementId);
            } else {
                answer.loaded(placementId);
            }
        });
    }

    public static WindMillError notReady(String placementId) {
        return new WindMillError(ERROR_NOT_READY, "ad not ready: " + placementId);
    }

    /** The plain placeholder an ad shows in a container: a grey box marked "AD". */
    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
