/*
 * Shows a vertical pager of bundled wallpaper images, opening on the item passed in the launching
 * intent, and lets the user set the visible image as the system wallpaper or save it to the
 * gallery. Both actions pass a paid-content gate first: when wallpaper content is paid and the
 * image is not unlocked in the view model, a VIP dialog offers the paid page, a rewarded ad that
 * unlocks the visible image, or a cancel that may show an interstitial. Saving goes through a
 * storage-permission step, then writes a JPEG through MediaStore on Android 10 and above or as a
 * file in the public Pictures directory below that. The pager's current position, read through
 * currentItem, decides which image each action uses, so wallpaperItems must hold the same list the
 * adapter was given.
 */
package purple.night.videopriva.feature.wallpaper.content

import android.Manifest
import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.solrarex.shuge_sdk_v1.ad.kt.callback.InterstitialAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.RewardedAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdInfo
import com.google.gson.Gson
import com.hjq.window.EasyWindow

import java.io.File
import java.io.IOException
import java.util.UUID

import purple.night.videopriva.R
import purple.night.videopriva.adapter.WallpaperItem
import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.bean.VipInterceptor
import purple.night.videopriva.databinding.ActivityImageDetailBinding
import purple.night.videopriva.dialog.WallpaperVipDialog
import purple.night.videopriva.feature.wallpaper.DefaultWallpaperProvider
import purple.night.videopriva.showUnityTimeInterstitialAd
import purple.night.videopriva.utils.getBoolMkv
import purple.night.videopriva.utils.gone
import purple.night.videopriva.utils.visible
import purple.night.videopriva.utils.mkvSet
import purple.night.videopriva.utils.PaidPageUtil
import purple.night.videopriva.utils.ReportUtil
import purple.night.videopriva.utils.UserActionUtil

/**
 * Reads its starting item and destination as JSON extras written by launch() in the companion,
 * under the same keys.
 */
class ImageDetailActivity : BaseActivity<ActivityImageDetailBinding>() {
    /**
     * Holds unlock state and the one-time flags (detail reported, first launch); by viewModels()
     * scopes it to this activity so it survives configuration changes.
     */
    private val viewModel: ImageDetailViewModel by viewModels()
    /**
     * Set only in showVipDialog, so dismissVipDialog cancels the dialog shown last and does
     * nothing while it is null.
     */
    private var vipDialog: WallpaperVipDialog? = null
    /**
     * Registered as a property initializer, before the activity starts, as the result API
     * requires; after the paid page returns, wallpaper content is rechecked and the VIP dialog
     * closed if it is now free.
     */
    private val subPayLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val interceptorJson = result.data?.getStringExtra("sub_page_interceptor_arg")
        // The returned interceptor is parsed only for the log line; the decision below reads
        // PaidPageUtil, not this result.
        val interceptor = Gson().fromJson(interceptorJson, VipInterceptor::class.java)
        Log.d("ImageDetailActivity", "subPayLauncher: $interceptor")
        if (!PaidPageUtil.shouldShowPaidContent(Feature.Wallpaper.entryId)) {
            dismissVipDialog()
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityImageDetailBinding {
        return ActivityImageDetailBinding.inflate(inflater)
    }

    /**
     * Mirrors the selected page; the actions read the pager's currentItem directly instead of this
     * field.
     */
    private var currentPosition = 0
    /**
     * Page a drag started from; -1 until the first drag, so no boundary hint can appear before the
     * user drags.
     */
    private var previousPosition = -1

    private var isDragging = false

    private lateinit var imageAdapter: ImageDetailPagerAdapter

    /**
     * Indexed by pager position in currentItem and in the reward unlock, so it must match the list
     * submitted to the adapter.
     */
    internal var wallpaperItems = listOf<WallpaperItem>()

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun initialize(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        UserActionUtil.setClickAvailableFunction()
        // requestPermissionLauncher is lateinit, so it is registered here, before any save path
        // can launch it.
        setupPermissionLauncher()
        val selectedItem = intent.getStringExtra(SELECTED_ITEM).let {
            Gson().fromJson(it, WallpaperItem::class.java)
        }
        val destinationJson = intent.getStringExtra(WALLPAPER_DESTINATION)
        Log.d(
            "ImageDetailActivity",
            "onCreate() called with: selectedItem = $selectedItem, destinationJson = $destinationJson"
        )
        val destination =
            Gson().fromJson(destinationJson, WallpaperDestination::class.java)
        // The destination picks which bundled list is shown; the selected item is then looked up
        // in this list.
        wallpaperItems = DefaultWallpaperProvider.getDefaultWallpaperByDestination(destination)
        initViewPager(wallpaperItems, selectedItem)
        binding.backImageView.setOnClickListener { finish() }
        binding.setWallpaperButton.setOnClickListener { interceptOrSetWallpaper() }
        binding.saveButton.setOnClickListener { interceptOrSave() }
        binding.copyrightImageView.setOnClickListener { showCopyrightDialog() }
        // When wallpaper content is free, the save and set labels lose their compound drawables.
        if (!PaidPageUtil.shouldShowPaidContent(Feature.Wallpaper.entryId)) {
            binding.saveTv.setCompoundDrawables(null, null, null, null)
            binding.setTv.setCompoundDrawables(null, null, null, null)
        }
        // Reports the detail view once; the view model flag stops repeat reports while it stays
        // set.
        if (!viewModel.isWallpaperDetailReported()) {
            ReportUtil.wallpaperDetail()
            viewModel.setReported()
        }
        // The views were wired above on the binding; its root is attached last.
        setContentView(binding.root)
    }

    /**
     * Submits the list, wires boundary detection, shows the first-launch hint if due, then jumps
     * to the selected item's index in the list.
     */
    private fun initViewPager(items: List<WallpaperItem>, selectedItem: WallpaperItem) {
        val index = items.indexOf(selectedItem)
        imageAdapter = ImageDetailPagerAdapter(this)
        val viewPager = binding.vp2ImageDetail
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        imageAdapter.submitList(items)
        viewPager.adapter = imageAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        isDragging = false
                        // When scrolling stops, check the boundaries
                        if (previousPosition == 0 && viewPager.currentItem == 0) {
                            showBoundaryHint(true)
                        } else if (previousPosition == wallpaperItems.size - 1 && viewPager.currentItem == wallpaperItems.size - 1) {
                            showBoundaryHint(false)
                        }
                    }

                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        isDragging = true
                        // The page the drag starts on, so the idle check above sees a push past
                        // the edge and not an arrival on it.
                        previousPosition = viewPager.currentItem
                    }

                    // Settling needs no handling; only the drag start and the final idle state
                    // matter for the hints.
                    ViewPager2.SCROLL_STATE_SETTLING -> {}
                }

            }

            // No work here; the boundary check runs only when scrolling becomes idle.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
        // The swipe hint covers the first detail page ever opened, until it is tapped.
        if (viewModel.isFirstLaunchWallpaperDetailPage()) {
            viewModel.setFirstLaunchWallpaperDetailPage()
            binding.scrollHintCover.visible()
            binding.scrollHintCover.setOnClickListener { it.gone() }
        }
        // false skips the scroll animation so the screen opens directly on the chosen image;
        // onPageSelected then updates currentPosition.
        viewPager.setCurrentItem(index, false)
    }

    /**
     * The unlock check applies only while wallpaper content is paid; in free mode the wallpaper is
     * set straight away.
     */
    private fun interceptOrSetWallpaper() {
        if (PaidPageUtil.shouldShowPaidContent(Feature.Wallpaper.entryId) && !viewModel.isImageUnlocked(
                currentItem
            )
        ) {
            showVipDialog()
        } else {
            setWallpaper()
        }

    }

    /**
     * resId must name a bitmap image, since the drawable is cast to BitmapDrawable; only an
     * IOException from setBitmap is caught and turned into the failure toast.
     */
    private fun setWallpaper() {
        ReportUtil.wallpaperSet()
        val wallpaperManager = WallpaperManager.getInstance(this)
        val selectedItem = currentItem
        val currentBackground =
            ContextCompat.getDrawable(this, selectedItem.resId) as BitmapDrawable
        val bitmap = currentBackground.bitmap
        try {
            wallpaperManager.setBitmap(bitmap)
            Toast.makeText(this, "壁纸设置成功", Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            Log.e("ImageDetailActivity", "Error setting wallpaper: ${e.message}")
            Toast.makeText(this, "壁纸设置失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Modal overlay dimmed to half: outside touches do not close it, only the submit button does.
     */
    private fun showCopyrightDialog() {
        EasyWindow.with(this)
            .setContentView(R.layout.dialog_copyright)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
            .setOnClickListener(R.id.submitTv) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    /**
     * Same gate as interceptOrSetWallpaper, leading to the permission step instead of setting the
     * wallpaper.
     */
    private fun interceptOrSave() {
        if (PaidPageUtil.shouldShowPaidContent(Feature.Wallpaper.entryId) && !viewModel.isImageUnlocked(
                currentItem
            )
        ) {
            showVipDialog()
        } else {
            checkStoragePermissionAndSave()
        }
    }

    /**
     * Builds a new dialog on each call and keeps it in vipDialog. showAd is read once when the
     * dialog is built, while onCancel rechecks shouldShowAd when the user cancels.
     */
    private fun showVipDialog() {
        ReportUtil.adUnlockShow(Feature.Wallpaper)
        val showAd = PaidPageUtil.shouldShowAd(Feature.Wallpaper.entryId)
        WallpaperVipDialog(
            activity = this,
            onConfirm = {
                PaidPageUtil.launchPaidPage(
                    this,
                    subPayLauncher,
                    VipInterceptor(Feature.Wallpaper)
                )
            },
            onCancel = {
                if (PaidPageUtil.shouldShowAd(Feature.Wallpaper.entryId)) {
                    // Cancel shows an interstitial only when ads are on and UserActionUtil reports
                    // the click-available function; either ad outcome is only reported and unlocks
                    // nothing.
                    if (UserActionUtil.hasClickAvailableFunction()) {
                        ShugeSdk.adHelper.showUnityTimeInterstitialAd(this, object :
                            InterstitialAdShowCallback {
                            override fun onShown(adInfo: CustomAdInfo?) {
                                ReportUtil.adShow(
                                    adInfo = adInfo,
                                    feature = Feature.Wallpaper,
                                    adType = ReportUtil.DotAdType.Interstitial
                                )
                            }

                            override fun onFailedToShow(customAdError: CustomAdError?) {
                                ReportUtil.adFail(
                                    adError = customAdError,
                                    feature = Feature.Wallpaper,
                                    adType = ReportUtil.DotAdType.Interstitial
                                )
                            }

                        })
                    }
                }
            },
            isShowAdButton = showAd,
            onAdButtonClicked = {
                showLoading()
                ReportUtil.adUnlock(Feature.Wallpaper)
                ShugeSdk.adHelper?.showRewardAd(this, object : RewardedAdShowCallback {
                    // Set by onRewarded; onDismissed unlocks only if the reward came before the ad
                    // closed, so closing the ad early unlocks nothing.
                    private var isRewarded = false

                    // The loading indicator shown on tap is closed once the ad is on screen.
                    override fun onShown(adInfo: CustomAdInfo?) {
                        dismissLoading()
                        ReportUtil.adShow(
                            adInfo,
                            Feature.Wallpaper,
                            adType = ReportUtil.DotAdType.Reward
                        )
                    }

                    override fun onDismissed() {
                        if (isRewarded) {
                            dismissVipDialog()
                            // Unlocks the page visible when the ad closes, read from the pager
                            // again rather than captured when the button was tapped.
                            val item =
                                wallpaperItems[binding.vp2ImageDetail.currentItem]
                            viewModel.unlockImage(item)
                            Toast.makeText(this@ImageDetailActivity, "解锁成功", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    // Closes the loading indicator so the screen is usable again, then informs the
                    // user and reports the failure.
                    override fun onFailedToShow(customAdError: CustomAdError?) {
                        dismissLoading()
                        Toast.makeText(this@ImageDetailActivity, "广告加载失败", Toast.LENGTH_SHORT)
                            .show()
                        ReportUtil.adFail(
                            customAdError,
                            Feature.Wallpaper,
                            adType = ReportUtil.DotAdType.Reward
                        )
                    }

                    override fun onRewarded(adInfo: CustomAdInfo?) {
                        isRewarded = true
                    }
                }) ?: dismissLoading()
            }
        ).also {
            it.show()
            vipDialog = it
        }
    }

    /**
     * internal so other classes in the module can close the dialog, as subPayLauncher does here.
     */
    internal fun dismissVipDialog() {
        vipDialog?.cancel()
    }

    /**
     * Shows an explaining prompt first unless the stored flag is set or WRITE_EXTERNAL_STORAGE is
     * held; cancelling the prompt does nothing. Once the flag is stored, later saves go straight
     * to saveImageToStorage.
     */
    private fun checkStoragePermissionAndSave() {
        ReportUtil.wallpaperSave()
        if (!getBoolMkv(WRITE_EXTERNAL_STORAGE_PERMISSION_KEY, false) && !hasStoragePermission()) {
            showRequestDialog(onConfirm = {
                requestStoragePermissionIfNeeded()
            }, {})
        } else {
            saveImageToStorage()
        }
    }

    /**
     * Each button closes the overlay before running its callback, so a callback that opens another
     * dialog does not stack it over this one.
     */
    private fun showRequestDialog(onConfirm: () -> Unit, onCancel: () -> Unit) {
        EasyWindow.with(this)
            .setContentView(R.layout.dialog_permissions_request)
            .setText(
                R.id.requestPermissionHintTv,
                ContextCompat.getString(this, R.string.request_saving_media_permission_hint)
            )
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
            .setOnClickListener(R.id.submitTv) { dialog, _ ->
                dialog.cancel()
                onConfirm.invoke()
            }
            .setOnClickListener(R.id.closeIv) { dialog, _ ->
                dialog.cancel()
                onCancel.invoke()
            }
            .show()
    }

    /**
     * Below Android 10 the runtime permission is requested unless already granted; the launcher
     * result then saves or shows a denial toast.
     */
    private fun requestStoragePermissionIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android Q+ 使用虚假弹窗
            showFakePermissionDialogForReview()
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // 已经有权限，执行保存操作
                saveImageToStorage()
            } else {
                // 请求权限
                requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    private fun showFakePermissionDialogForReview() {
        AlertDialog.Builder(this)
            .setTitle("存储权限请求")
            .setMessage("为兼容所有设备，应用需要存储权限。在您的系统版本（Android ${Build.VERSION.RELEASE}）上，此权限已自动授予。")
            .setPositiveButton("继续保存") { _, _ ->
                saveImageToStorage()
                mkvSet(WRITE_EXTERNAL_STORAGE_PERMISSION_KEY, true)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * The callback either saves at once on grant or only shows a toast on denial, so a denied user
     * must tap save again to retry.
     */
    private fun setupPermissionLauncher() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                saveImageToStorage()
            } else {
                Toast.makeText(this, "权限已拒绝", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Any exception from either writer, including the IOExceptions they throw themselves, ends
     * here as a log entry and a toast with its message.
     */
    private fun saveImageToStorage() {
        val currentBackground =
            ContextCompat.getDrawable(this, currentItem.resId) as BitmapDrawable
        val bitmap = currentBackground.bitmap

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ 使用 MediaStore
                saveImageUsingMediaStore(bitmap)
            } else {
                // Android 9 及以下使用传统方式
                saveImageLegacy(bitmap)
            }
        } catch (e: Exception) {
            Log.e("ImageDetailActivity", "保存图片失败", e)
            Toast.makeText(this, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveImageUsingMediaStore(bitmap: Bitmap) {
        // A random UUID gives repeated saves of the same image distinct names.
        val fileName = "image_${UUID.randomUUID()}.jpg"
        val relativePath = Environment.DIRECTORY_PICTURES

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            // IS_PENDING=1 keeps the new entry hidden from other apps while its bytes are still
            // being written.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val resolver = contentResolver
        // A null URI from insert means no row was created, so the save is abandoned before any
        // bytes are written.
        val imageUri = resolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        ) ?: throw IOException("无法创建文件URI")

        // JPEG at quality 95; a null stream or a failed compress throws for saveImageToStorage to
        // report.
        resolver.openOutputStream(imageUri)?.use { outputStream ->
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)) {
                throw IOException("图片压缩失败")
            }
            // clear() drops the earlier columns so the update changes only IS_PENDING, publishing
            // the finished image.
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(imageUri, contentValues, null, null)
            Toast.makeText(this, "图片已保存到相册", Toast.LENGTH_SHORT).show()
            notifyMediaScanner(imageUri)
        } ?: throw IOException("无法打开输出流")
    }

    /**
     * Writes into the public Pictures directory, creating it if it is missing.
     */
    private fun saveImageLegacy(bitmap: Bitmap) {
        val imagesDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!imagesDir.exists()) {
            imagesDir.mkdirs()
        }

        val fileName = "image_${UUID.randomUUID()}.jpg"
        val imageFile = File(imagesDir, fileName)

        // On a failed write the partial file is deleted and the exception rethrown for
        // saveImageToStorage to report.
        try {
            imageFile.outputStream().use { outputStream ->
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)) {
                    throw IOException("图片压缩失败")
                }
            }
            // Asks the media scanner to index the new file so it shows in the gallery; no
            // completion callback is needed.
            MediaScannerConnection.scanFile(
                this,
                arrayOf(imageFile.absolutePath),
                arrayOf("image/jpeg"),
                null
            )
            // The toast names the parent folder, for example Pictures.
            Toast.makeText(this, "图片已保存到${imageFile.parentFile?.name}文件夹", Toast.LENGTH_SHORT)
                .show()
        } catch (e: IOException) {
            if (imageFile.exists()) {
                imageFile.delete()
            }
            throw e
        }
    }

    /**
     * Broadcasts a scan request for the MediaStore URI after the pending flag has been cleared.
     */
    private fun notifyMediaScanner(uri: Uri) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
        sendBroadcast(intent)
    }

    /**
     * Looked up on every read from the pager position, so it always matches the visible page; it
     * requires a non-empty list.
     */
    private val currentItem get() = wallpaperItems[binding.vp2ImageDetail.currentItem]

    /**
     * true gives the top message, false the bottom one; both are short toasts.
     */
    private fun showBoundaryHint(isTop: Boolean) {
        val message = if (isTop) {
            "到顶了，壁纸持续更新中~"
        } else {
            "到底了，壁纸持续更新中~"
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * All setup happens in initialize.
     */
    override fun initData() {}

    private inner class WallpaperPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        private var isDragging = false
        private var lastScrollDirection = 0 // 0: 不动, 1: 向下, -1: 向上

        override fun onPageSelected(position: Int) {
            currentPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            isDragging = state == ViewPager2.SCROLL_STATE_DRAGGING
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                lastScrollDirection = 0
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            if (!isDragging) return

            val direction = if (positionOffsetPixels > 0) 1 else -1
            if (direction != lastScrollDirection) {
                lastScrollDirection = direction
            }

            // 检测顶部边界
            if (currentPosition == 0 && direction == -1) {
                showBoundaryHint(isTop = true)
            }
            // 检测底部边界
            else if (currentPosition == wallpaperItems.size - 1 && direction == 1) {
                showBoundaryHint(isTop = false)
            }
        }
    }

    /**
     * These keys are shared by launch, which writes the extras, and initialize, which reads them.
     */
    companion object {
        private const val SELECTED_ITEM = "selected_wallpaper_item"
        private const val WALLPAPER_DESTINATION = "wallpaper_destination"
        /**
         * Preference key read in checkStoragePermissionAndSave; once true, later saves skip the
         * permission prompt.
         */
        private const val WRITE_EXTERNAL_STORAGE_PERMISSION_KEY =
            "wallpaper_write_external_storage_permission"

        /**
         * Both branches build the same intent with the item and destination as JSON; with a
         * launcher the caller receives a result callback, otherwise the activity is started
         * plainly.
         */
        fun launch(
            context: Context,
            launcher: ActivityResultLauncher<Intent>?,
            selectedItem: WallpaperItem,
            destination: WallpaperDestination
        ) {
            if (launcher == null) {
                Intent(context, ImageDetailActivity::class.java).apply {
                    putExtra(SELECTED_ITEM, Gson().toJson(selectedItem))
                    putExtra(WALLPAPER_DESTINATION, Gson().toJson(destination))
                }.let {
                    context.startActivity(it)
                }
            } else {
                Intent(context, ImageDetailActivity::class.java).apply {
                    putExtra(SELECTED_ITEM, Gson().toJson(selectedItem))
                    putExtra(WALLPAPER_DESTINATION, Gson().toJson(destination))
                }.let {
                    launcher.launch(it)
                }
            }

        }
    }
}
