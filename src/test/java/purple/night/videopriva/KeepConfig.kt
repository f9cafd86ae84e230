package purple.night.videopriva

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import purple.night.videopriva.utils.ConfigHelper

/**
 * ConfigHelper is a process-wide object: its configs, VIP and organic state outlive a test's Application and would
 * reach later test classes. This rule puts back, after each test, what the test (or the app under it) changed there.
 */
class KeepConfig : ExternalResource() {
    private lateinit var putBack: () -> Unit

    override fun before() = with(ConfigHelper) {
        val save = configSave
        val open = configPaidOpen
        val sku = configPaidSku
        val style = configPaidStyle
        val enter = configEnterProcess
        val reward = configRewardAutoAb
        val feedback = configFeedback
        val adIds = configAdIdStyle
        val adControl = configInterstitialAdControl
        val coldStart = isColdStart
        val vip = isVip.value == true
        val organic = isOrganic.value
        val adConfigLoaded = isLoadSuccessAdConfig.value
        putBack = {
            cancelRequest()
            configSave = save
            configPaidOpen = open
            configPaidSku = sku
            configPaidStyle = style
            configEnterProcess = enter
            configRewardAutoAb = reward
            configFeedback = feedback
            configAdIdStyle = adIds
            configInterstitialAdControl = adControl
            isColdStart = coldStart
            updateVipState(vip)
            liveData("_isOrganic").value = organic
            liveData("_isLoadSuccessAdConfig").value = adConfigLoaded
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    override fun after() = putBack()

    private fun liveData(name: String) = ReflectionHelpers.getStaticField<MutableLiveData<Boolean>>(ConfigHelper::class.java, name)
}
