package purple.night.videopriva

import android.app.Application
import android.content.Context

import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.solrarex.shuge_sdk_v1.model.DUConfig
import com.solrarex.shuge_sdk_v1.model.ShugeSdkConfig
import com.solrarex.shuge_sdk_v1.model.TAConfig
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import purple.night.videopriva.network.RetrofitClient
import purple.night.videopriva.repo.RemoteRepository
import purple.night.videopriva.utils.COSHelper
import purple.night.videopriva.utils.getBoolMkv
import purple.night.videopriva.utils.getStrMkv

/**
 * The application context, set first in AppVP.onCreate.
 */
lateinit var sAppContext: Context

class AppVP : Application() {

    companion object {
        // The SDK and storage keys of the shipped app are not part of this source.
        private const val DU_API_KEY = ""
        private const val TA_APP_ID = ""
        private const val TA_SERVER_URL = ""
        private const val COS_SECRET_ID = ""
        private const val COS_SECRET_KEY = ""

        lateinit var instance: AppVP
            private set

        /**
         * Lives as long as the process; a failed child does not cancel the others.
         */
        val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        val remoteRepository: RemoteRepository by lazy { RemoteRepository(RetrofitClient.vpService) }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        sAppContext = this
        // MMKV must be ready before ConfigHelper or any other storage read.
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(AppActivityLifecycleCallbacks)
        // Before consent StartupActivity starts the SDKs once the user agrees.
        if (getBoolMkv("KEY_PRIVACY_AGREE", false)) initThirdSdk()
    }

    fun initThirdSdk() {
        ShugeSdk.initSdk(
            this,
            appScope,
            ShugeSdkConfig(
                duConfig = DUConfig(DU_API_KEY, false),
                taConfig = TAConfig(TA_APP_ID, TA_SERVER_URL, getStrMkv("config_user_id").ifEmpty { null }),
                appVersionCode = BuildConfig.VERSION_CODE,
                appVersionName = BuildConfig.VERSION_NAME
            )
        )
        COSHelper.setup(this, COS_SECRET_ID, COS_SECRET_KEY)
    }
}
