/*
 * Supplies an Activity to ad loaders that hold only a plain Context. It launches a transparent
 * activity that stores itself in a static field and finishes at once, then polls until that field
 * is set. Callers receive the stored instance, or null once the retries run out, through
 * IProxyActivityListener.
 */
package com.solrarex.shuge_sdk_v1.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.solrarex.shuge_sdk_v1.ad.base.AdParams;

/**
 * 透明代理Activity，为广告请求提供Activity上下文
 */
public class ProxyAdActivity extends Activity {

    private static ProxyAdActivity sInstance;
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sInstance is never cleared in this class, so once any instance has been created, every
        // later request receives it immediately.
        sInstance = this;

        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        setFinishOnTouchOutside(true);
        // The activity finishes in onCreate. onResume calls finish again only if finishing has not
        // already begun.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * 获取广告专用代理ProxyAdActivity
     */
    public static void getAssistInterstitialProxyActivity(Context context, IProxyActivityListener listener, AdParams params) {
        // Five attempts at 200 ms intervals mean up to five launches and about one second before
        // the listener receives null.
        getAssistInterstitialProxyActivity(context, listener, 5, params);
    }

    private static void getAssistInterstitialProxyActivity(Context context, IProxyActivityListener listener, int attemptsLeft, AdParams params) {
        // A null listener ends the call with no launch and no callback.
        if(listener == null){
            return;
        }
        if(sInstance != null){
            listener.onProxyActivityLoaded(sInstance, params);
        }else {
            if(attemptsLeft <= 0){
                listener.onProxyActivityLoaded(null, params);
                return;
            }
            Intent starter = new Intent(context, ProxyAdActivity.class);
            // NEW_TASK is set because the given context may not be an Activity.
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(starter);

            sHandler.postDelayed(()->getAssistInterstitialProxyActivity(context, listener, attemptsLeft-1, params), 200);
        }
    }

    public interface IProxyActivityListener {
        void onProxyActivityLoaded(Activity proxyActivity, AdParams params);
    }
}
