/*
 * Builds the "mine" screen: it inflates the view binding, sets visibility of the VIP entry, wires
 * click handlers for feedback, the privacy policy, the user agreement and copying the user ID, and
 * shows a native ad for users whose VIP flag is false. The binding exists only between
 * onCreateView and onDestroyView, so every callback that touches views must run inside that
 * window. The feedback state comes from MineViewModel: onCreateView starts the check through
 * initData, and the feedback click later reads whatever the check has stored.
 */
package purple.night.videopriva.feature.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.solrarex.shuge_sdk_v1.ShugeSdk

import purple.night.videopriva.ResManagerUtils
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.databinding.FragmentMineBinding
import purple.night.videopriva.feature.mine.feedback.FeedbackActivity
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.H5Activity
import purple.night.videopriva.utils.PaidPageUtil
import purple.night.videopriva.utils.ReportUtil
import purple.night.videopriva.utils.getStrMkv
import purple.night.videopriva.utils.showShort

class MineFragment : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView.
     */
    private var _binding: FragmentMineBinding? = null
    private val viewModel by viewModels<MineViewModel> { MineViewModel.FACTORY }

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Registered as a field because result launchers must be registered before the fragment is
     * created. When the launched activity returns, the VIP entry visibility is re-evaluated with
     * the same check used in onCreateView.
     */
    private val subPayActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        binding.vipEntryLayout.visibility = if(PaidPageUtil.shouldShowPaidContent(5))View.VISIBLE else View.GONE
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMineBinding.inflate(inflater, container, false)
        binding.vipEntryLayout.visibility = if(PaidPageUtil.shouldShowPaidContent(5))View.VISIBLE else View.GONE
        // Receives the launcher, so an activity started from here returns through the callback
        // above.
        ResManagerUtils.setOnClickListenerMine(binding.vipEntryLayout, binding.vipEntryButton, requireContext(),
                subPayActivityLauncher)
        binding.feedbackLayout.setOnClickListener {
            // Passes the cached flag as it stands at click time, which can still be false if the
            // background check has not finished.
            FeedbackActivity.start(requireContext(), viewModel.hasFeedback())
        }
        binding.privacyLayout.setOnClickListener {
            activity?.let { activity->
                startActivity(
                    Intent(activity, H5Activity::class.java).putExtra(
                        "url_type",
                        "PRIVACY_POLICY"
                    )
                )
            }
        }
        binding.agreementLayout.setOnClickListener {
            activity?.let { activity->
                startActivity(
                    Intent(activity, H5Activity::class.java).putExtra(
                        "url_type",
                        "USER_AGREEMENT"
                    )
                )
            }
        }
        // Read once when the view is created; an empty default shows just "ID:".
        val userId = getStrMkv("config_user_id", "")
        binding.userIdTextView.text = "ID:$userId"
        // Copies the ID captured at creation, not a fresh read.
        binding.copyButton.setOnClickListener {
            activity?.let { activity ->
                activity.copyTextWithFeedback(userId)
            }
        }

        // 广告
        if(ConfigHelper.isVip.value == false) {
            // Runs only when the VIP value is exactly false; a null value also skips the ad. On
            // failure the nullable error code and message are passed on unchanged.
            ShugeSdk.adHelper?.showNativeAd(requireActivity(), binding.adContainer, { adInfo ->
                ReportUtil.adNativeShow(adInfo, Feature.Mine, ReportUtil.DotAdType.Native)
            }) { adInfo, error ->
                ReportUtil.adFail(error?.errorCode, error?.message, Feature.Mine, ReportUtil.DotAdType.Native)
            }
        }
        createObserve()
        // Only starts the check; its result is never observed here.
        initData()

        return binding.root
    }

    private fun initData(){
        viewModel.checkHasFeedbackIfNecessary()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the view hierarchy be released; any binding access after this throws.
        _binding = null
    }

    private fun createObserve() {
    }

    /**
     * Uses the activity as Context so the clipboard service can be fetched. Any exception thrown
     * while getting the service or setting the clip goes to onError, and the default handler only
     * logs it.
     */
    private fun Context.copyTextWithFeedback(
        text: String,
        onSuccess: () -> Unit = { showShort("复制成功") },
        onError: (Exception) -> Unit = { Log.e("Copy", "复制失败", it) }
    ) {
        try {
            getSystemService(ClipboardManager::class.java)
                .setPrimaryClip(ClipData.newPlainText("Copied Text", text))
            onSuccess()
        } catch (e: Exception) {
            onError(e)
        }
    }
}
