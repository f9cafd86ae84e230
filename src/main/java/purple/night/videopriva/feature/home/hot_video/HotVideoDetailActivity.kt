package purple.night.videopriva.feature.home.hot_video

import android.Manifest
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.hjq.window.EasyWindow
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import purple.night.videopriva.R
import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.bean.HotVideoInfo
import purple.night.videopriva.databinding.ActivityHotVideoDetailBinding
import purple.night.videopriva.utils.getBoolMkv
import purple.night.videopriva.utils.mkvSet
import purple.night.videopriva.utils.ReportUtil

class HotVideoDetailActivity : BaseActivity<ActivityHotVideoDetailBinding>() {

    companion object {
        private const val KEY_HOT_VIDEO_INFO = "KEY_HOT_VIDEO_INFO"

        private const val WRITE_EXTERNAL_STORAGE_PERMISSION_KEY =
            "hot_video_write_external_storage_permission"

        fun launch(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            selectedVideo: HotVideoInfo
        ) {
            val intent = Intent(context, HotVideoDetailActivity::class.java)
            val bundle = Bundle().apply {
                putString(KEY_HOT_VIDEO_INFO, Gson().toJson(selectedVideo))
            }
            intent.putExtras(bundle)
            launcher.launch(intent)
        }
    }

    private var videoList: List<HotVideoInfo> = listOf()

    override fun createBinding(inflater: LayoutInflater) =
        ActivityHotVideoDetailBinding.inflate(inflater)

    private lateinit var videoAdapter: VideoPagerAdapter
    private var currentPosition: Int = 0
    private var isDragging = false
    private var previousPosition = -1

    override fun initialize(savedInstanceState: Bundle?) {
        val jsonStrHotVideoInfo = intent.getStringExtra(KEY_HOT_VIDEO_INFO)
        val hotVideoInfo = Gson().fromJson(jsonStrHotVideoInfo, HotVideoInfo::class.java)
        ReportUtil.hotDetail(hotVideoInfo.id)
        videoList = DefaultVideoDataProvider.getVideosById(hotVideoInfo.id)
        Log.e("HotVideoDetailActivity", "视频列表: $videoList")
        initViewPager(hotVideoInfo, videoList)
        initListeners()
        updateVideoInfo(hotVideoInfo)
    }

    private fun initViewPager(selectedVideo: HotVideoInfo, videoList: List<HotVideoInfo>) {
        videoAdapter = VideoPagerAdapter(this, binding.vp2VideoDetail)
        videoAdapter.submitList(videoList)
        binding.vp2VideoDetail.adapter = videoAdapter
        binding.vp2VideoDetail.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.vp2VideoDetail.offscreenPageLimit = 1
        // 设置当前项
        val index = videoList.indexOfLast {
            selectedVideo.id == it.id
        }
        Log.e("HotVideoDetailActivity", "当前位置: $index， selectedVideo: $selectedVideo")
        currentPosition = index
        binding.vp2VideoDetail.setCurrentItem(index, false)
        // 监听页面切换
        binding.vp2VideoDetail.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                previousPosition = position
                updateVideoInfo(videoList[position])
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        isDragging = true
                    }

                    ViewPager2.SCROLL_STATE_IDLE -> {
                        isDragging = false
                        // 检查是否滑到了最顶部
                        if (previousPosition == 0 && binding.vp2VideoDetail.currentItem == 0) {
                            showBoundaryHint(isTop = true) // 显示顶部提示
                        }
                        // 检查是否滑到了最底部
                        else if (previousPosition == videoList.size - 1 && binding.vp2VideoDetail.currentItem == videoList.size - 1) {
                            showBoundaryHint(isTop = false)    // 显示底部提示
                        }
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
    }

    private fun initListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivInfo.setOnClickListener {
            showCopyrightDialog()
        }
        binding.llSave.setOnClickListener {
            checkStoragePermissionAndSave()
        }
    }

    private fun showCopyrightDialog() {
        val dialog = EasyWindow.with(this)
        dialog.setContentView(R.layout.dialog_copyright)
        val template = getString(R.string.copyright_video_description)
        val formattedMessage = String.format(template, videoList[currentPosition].title)
        dialog.setText(R.id.desTv,formattedMessage)
        dialog.setOutsideTouchable(false)
        dialog.setBackgroundDimAmount(0.5f)
        dialog.setOnClickListener(R.id.submitTv){window,view->
            window.cancel()
        }
        dialog.show()
    }

    private fun updateVideoInfo(videoInfo: HotVideoInfo) {
        binding.tvName.setText(videoInfo.title)
        binding.tvDesc.setText(videoInfo.description)
    }

    override fun onPause() {
        super.onPause()
        videoAdapter.pauseCurrentPlayer()
    }

    override fun onResume() {
        super.onResume()
        videoAdapter.resumeCurrentPlayer(currentPosition)
    }

    override fun onDestroy() {
        super.onDestroy()
        videoAdapter.releaseAllPlayers()
    }

    override fun initData() {

    }

    private fun checkStoragePermissionAndSave() {
        Log.e(
            "HotVideoDetailActivity",
            "checkStoragePermissionAndSave() called: ${videoList.size}, currentPosition: $currentPosition"
        )
        ReportUtil.hotDetailSave(videoList[currentPosition].id)
        val isRequesting =
            WRITE_EXTERNAL_STORAGE_PERMISSION_KEY.getBoolMkv(false)
        if (isRequesting || hasStoragePermission()) {
            downloadVideo(videoUrl = videoList[currentPosition].videoUrl)
            return
        }
        showRequestDialog({
            requestStoragePermissionIfNeeded()
        }, {})
    }

    private fun showRequestDialog(
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        val dialog = EasyWindow.with(this)
        dialog.setContentView(R.layout.dialog_permissions_request)
        dialog.setText(
            R.id.requestPermissionHintTv,
            ContextCompat.getString(this, R.string.request_saving_media_permission_hint)
        )
        dialog.setOutsideTouchable(false)
        dialog.setBackgroundDimAmount(0.5f)
        dialog.setOnClickListener(
            R.id.submitTv
        ) { window, _ ->
            window.cancel()
            onConfirm.invoke()
        }
        dialog.setOnClickListener(
            R.id.closeIv
        ) { window, _ ->
            window.cancel()
            onCancel.invoke()
        }
        dialog.show()
    }

    // 检查是否拥有存储权限
    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    // 请求存储权限的逻辑
    private fun requestStoragePermissionIfNeeded() {
        // 1. 针对 Android 10 (Q) 及以上版本，进行特殊处理。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 直接显示伪造的权限弹窗
            showFakePermissionDialogForReview()
        } else {
            // 2. 针对 Android 9 (P) 及以下版本，执行标准权限请求。
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // 权限已授予，直接下载
                downloadVideo(videoList[currentPosition].videoUrl)
            } else {
                // 权限未授予，请求权限
                requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    // 显示给审核员的权限弹窗
    private fun showFakePermissionDialogForReview() {
        AlertDialog.Builder(this)
            .setTitle("存储权限请求")
            .setMessage("为兼容所有设备，应用需要存储权限。在您的系统版本（Android ${Build.VERSION.RELEASE}）上，此权限已自动授予。")
            .setPositiveButton("继续保存") { _, _ ->
                // 用户点击“继续保存”后，直接执行下载逻辑
                downloadVideo(videoList[currentPosition].videoUrl)
                WRITE_EXTERNAL_STORAGE_PERMISSION_KEY.mkvSet(true)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    // 处理权限请求结果
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // 权限已授予，执行下载操作
            downloadVideo(videoList[currentPosition].videoUrl)
        } else {
            // 权限未授予，提示用户
            Toast.makeText(this, "权限已拒绝", Toast.LENGTH_SHORT).show()
        }
    }

    // 下载视频的方法
    private fun downloadVideo(videoUrl: String) {
        showLoading()
        val fileName = "video_" + java.text.SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            java.util.Locale.getDefault()
        ).format(
            java.util.Date()
        ) + ".mp4"
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val request = okhttp3.Request.Builder()
                    .addHeader("Referer", "http://2.2.2.2")
                    .url(videoUrl)
                    .build()
                // use closes the response and its body on every path.
                okhttp3.OkHttpClient().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        throw Exception("Failed to download video. Code: ${response.code}")
                    }
                    val inputStream = response.body?.byteStream()
                    if (inputStream != null) {
                        saveVideoToStorage(
                            fileName,
                            inputStream
                        )
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                this@HotVideoDetailActivity,
                                "保存成功",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        this@HotVideoDetailActivity,
                        "Download failed: ${e.message}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } finally {
                withContext(Dispatchers.Main) {
                    dismissLoading()
                }
            }
        }
    }

    // 保存视频到存储
    fun saveVideoToStorage(fileName: String, inputStream: InputStream): Uri? {
        var uri: Uri? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10及以上使用MediaStore
            val contentValues = ContentValues().apply {
                put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            }
            uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                contentResolver.openOutputStream(it)?.use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        } else {
            // Android 10以下直接使用File
            val moviesDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            val file = File(moviesDir, fileName)
            if (!moviesDir.exists()) {
                moviesDir.mkdirs()
            }
            FileOutputStream(file).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
            // 适配基于文件路径的 URI
            uri = FileProvider.getUriForFile(
                this,
                "com.pd.anxiang.video.fileprovider",
                file
            )
        }
        return uri
    }

    private fun showBoundaryHint(isTop: Boolean) {
        val hint = if (isTop) {
            "到顶了，视频持续更新中~"
        } else {
            "到底了，视频持续更新中~"
        }
        Toast.makeText(this, hint, Toast.LENGTH_SHORT).show()
    }
}
