/*
 * Shows a two-column grid of hot videos of one type and opens a detail screen when a video is
 * tapped. A caller starts it through launch, which puts the type into the intent. initialize reads
 * the type back and wires up the grid and the click handlers. initData then fetches the list for
 * that type from DefaultVideoDataProvider and hands it to the adapter. Detail screens are started
 * through a launcher whose result is ignored.
 */
package purple.night.videopriva.feature.home.hot_video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import purple.night.videopriva.adapter.HotVideoPreviewAdapter
import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.bean.HotVideoInfo
import purple.night.videopriva.databinding.ActivityHotVideoListBinding
import purple.night.videopriva.utils.ReportUtil

class HotVideoListActivity : BaseActivity<ActivityHotVideoListBinding>() {

    /**
     * Falls back to 0 when the intent carries no type extra; initialize overwrites it from the
     * intent.
     */
    private var videoType = 0
    /**
     * Registered as a property initializer, so it exists before the activity is started, which the
     * activity result API requires.
     */
    private val hotVideoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // 不需要返回值
    }

    private val hotVideoAdapter: HotVideoPreviewAdapter by lazy {
        HotVideoPreviewAdapter()
    }

    companion object {
        /**
         * Intent extra key written by launch and read twice in this class.
         */
        private const val VIDEO_TYPE = "video_type"
        /**
         * 启动HotVideoListActivity的便捷方法
         */
        fun launch(context: Context, launcher: ActivityResultLauncher<Intent>, videoType: Int) {
            val intent = Intent(context, HotVideoListActivity::class.java).apply {
                putExtra(VIDEO_TYPE, videoType)
            }
            launcher.launch(intent)
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityHotVideoListBinding {
        return ActivityHotVideoListBinding.inflate(inflater)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        videoType = intent.getIntExtra(VIDEO_TYPE, videoType)
        Log.d(
            "HotVideoListActivity",
            "initialize() called with: savedInstanceState = $savedInstanceState"
        )
        ReportUtil.hotEnter()

        binding.rvHotList.run {
            adapter = hotVideoAdapter
            // Two columns, so each row holds two previews.
            layoutManager = GridLayoutManager(this@HotVideoListActivity, 2)
        }
        // 点击某个 item
        hotVideoAdapter.setOnDebouncedItemClick { _, _, position ->
            val item: HotVideoInfo? = hotVideoAdapter.getItem(position)
            // Taps are ignored when the position has no item or the item's cover is not ready yet,
            // since getItem may return null.
            if (item?.isCoverImageReady == true) {
                Log.e("TEMP_LOG", "item: $item")
                launchHotVideoDetail(item)
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // Reads the extra again with videoType as the fallback, so this matches the value
        // initialize stored.
        val videoList = DefaultVideoDataProvider.getVideosByType(
            intent.getIntExtra(VIDEO_TYPE, videoType)
        )
        hotVideoAdapter.submitList(videoList)
    }

    /**
     * 通过ActivityResultLauncher启动HotVideoDetailActivity
     * @param hotVideoInfo 视频信息
     */
    private fun launchHotVideoDetail(hotVideoInfo: HotVideoInfo) {
        HotVideoDetailActivity.launch(this, hotVideoLauncher, hotVideoInfo)
    }

}
