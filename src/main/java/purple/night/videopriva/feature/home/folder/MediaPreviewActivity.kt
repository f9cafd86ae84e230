/*
 * Lists the device's videos or images from MediaStore, lets the user filter them by album and tick
 * entries in a grid or in a full-screen pager, and then copies or moves the ticked ones into the
 * app's private folders. initialize reads the intent extras and wires every listener, and initData
 * then queries MediaStore, so it depends on folderMediaType having been set first. The grid, the
 * pager and the import step all work on the same MediaEntity objects from mediaList, so a select
 * flag set in one view shows in the others. selectPos and videoSelectCount are shared by the grid,
 * pager and button handlers and must be kept in step by each of them.
 */
package purple.night.videopriva.feature.home.folder

import android.content.ContentUris
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.hjq.window.EasyWindow
import java.io.File
import purple.night.videopriva.R
import purple.night.videopriva.adapter.MediaAdapter
import purple.night.videopriva.adapter.VideoBucketAdapter
import purple.night.videopriva.adapter.VideoPreviewAdapter
import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.bean.BucketBean
import purple.night.videopriva.bean.MediaEntity
import purple.night.videopriva.databinding.ActivityMediaPreviewBinding
import purple.night.videopriva.utils.FileMoverViewModel
import purple.night.videopriva.utils.FileOperationManager
import purple.night.videopriva.utils.FileUtils
import purple.night.videopriva.utils.GridDecoration
import purple.night.videopriva.utils.LinearDecoration
import purple.night.videopriva.utils.getDpToPx
import purple.night.videopriva.utils.invisible
import purple.night.videopriva.utils.shuDot
import purple.night.videopriva.utils.showShort
import purple.night.videopriva.utils.visible

class MediaPreviewActivity : BaseActivity<ActivityMediaPreviewBinding>() {

    /**
     * Index of the entry the pager is showing. It is also set when a grid checkbox is ticked, and
     * is read by the page callback, the pager's select icon and onPause.
     */
    private var selectPos = 0
    /**
     * Running count of ticked entries that drives the import button. It is never recomputed from
     * mediaList, so every handler that flips a select flag must also adjust this count.
     */
    private var videoSelectCount = 0
    private val fileVM by lazy { FileMoverViewModel() }
    private val mediaList = mutableListOf<MediaEntity>()
    /**
     * Rows are read from this collection, but each entity's URI is built from EXTERNAL_CONTENT_URI
     * further down.
     */
    private val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
    } else {
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }
    /**
     * RELATIVE_PATH exists from Q on. Older releases give the file's full path in DATA, from which
     * the same relative folder is taken.
     */
    private val pathColumnName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.MediaColumns.RELATIVE_PATH
    } else {
        MediaStore.MediaColumns.DATA
    }
    /**
     * Column order doesn't matter here, because initData looks up each column by name.
     */
    private val projection = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.DATE_MODIFIED,
        pathColumnName,
        MediaStore.Video.Media.MIME_TYPE
    )
    /**
     * Newest first, so mediaList and the order in which buckets are first met both follow the
     * modification date.
     */
    private val sortOrder = "${MediaStore.Video.Media.DATE_MODIFIED} DESC"

    private val collectionImages = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
    } else {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }
    // Images have a DURATION column only from Q on.
    private val projectionImages = listOfNotNull(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DURATION.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q },
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATE_MODIFIED,
        pathColumnName,
        MediaStore.Images.Media.MIME_TYPE
    ).toTypedArray()
    private val sortOrderImages = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"

    /**
     * The "全部" entry starts selected and shows all of mediaList. Real bucket names are added after
     * it once the query ends.
     */
    private val bucketList = mutableListOf<BucketBean>(BucketBean("全部", true))
    /**
     * Removes duplicate bucket names. mutableSetOf keeps insertion order, so the chips appear in
     * the order their buckets first occur.
     */
    private val bucketSet = mutableSetOf<String>()
    /**
     * Name of the chosen bucket chip. "全部" means no filter is applied.
     */
    private var currentBucket = "全部"
    private val videoBucketAdapter by lazy { VideoBucketAdapter() }
    private val mediaAdapter by lazy { MediaAdapter() }
    private val previewAdapter by lazy { VideoPreviewAdapter() }

    override fun createBinding(inflater: LayoutInflater) =
        ActivityMediaPreviewBinding.inflate(inflater)

    private var destName = ""
    /**
     * "film_privacy" selects videos. Any other value is treated as images for the title, the
     * query, the tap-to-play rule and the reported event.
     */
    private var folderMediaType = "film_privacy"

    override fun initialize(savedInstanceState: Bundle?) {
        // If either extra is missing it falls back to "film_privacy", which selects the video
        // vault and a video query.
        destName = intent.getStringExtra("Dest_Name") ?: "film_privacy"
        folderMediaType = intent.getStringExtra("media_type") ?: "film_privacy"
        if (folderMediaType == "film_privacy") {
            binding.titleTv.text = "选择视频"
        } else {
            binding.titleTv.text = "选择图片"
        }
        // While the pager is open this icon only closes the preview. Otherwise it closes the
        // screen.
        binding.backIv.setOnClickListener {
            if (binding.viewPager.isVisible) {
                hidePreview()
            } else {
                finish()
            }
        }
        binding.bucketRv.addItemDecoration(LinearDecoration(0, 0, 5.getDpToPx(), 5.getDpToPx()))
        binding.bucketRv.adapter = videoBucketAdapter
        binding.videoRv.addItemDecoration(GridDecoration(13.getDpToPx()))
        binding.videoRv.adapter = mediaAdapter

        //筛选
        videoBucketAdapter.setOnDebouncedItemClick { adapter, _, position ->
            if (position != -1) {
                if (adapter.items.size > position) {
                    // Single pass over the chips: the tapped chip becomes selected and every other
                    // chip is cleared. Tapping a chip that is already selected changes nothing and
                    // leaves the list unfiltered again.
                    adapter.items.forEachIndexed { index, bucketBean ->
                        if (index == position) {
                            if (!bucketBean.select) {
                                currentBucket = bucketBean.name
                                bucketBean.select = true
                                adapter.notifyItemChanged(position)
                                if (currentBucket == "全部") {
                                    mediaAdapter.submitList(mediaList)
                                } else {
                                    // Each filter builds a new list from mediaList, but it holds
                                    // the same entity objects, so tick state carries across
                                    // filters.
                                    mediaAdapter.submitList(mediaList.filter { it.bucket == currentBucket })
                                }
                            }
                        } else {
                            if (bucketBean.select) {
                                bucketBean.select = false
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }

        // 批量选择
        mediaAdapter.addOnItemChildClickListener(R.id.selectIv) { adapter, _, position ->
            if (position != -1) {
                if (adapter.items.size > position) {
                    if (!adapter.items[position].select) {
                        // selectPos only moves on a tick, not on an untick. It is overwritten
                        // again when a preview opens.
                        selectPos = position
                        adapter.items[position].select = true
                        // Each tap flips one flag and moves the count by exactly one, so the count
                        // stays equal to the number of ticked entities.
                        videoSelectCount++
                    } else {
                        adapter.items[position].select = false
                        videoSelectCount--
                    }
                    adapter.notifyItemChanged(position)
                    changeImportBtn()
                }
            }
        }

        mediaAdapter.setOnDebouncedItemClick { _, _, position ->
            if (position != -1) {
                if (mediaAdapter.items.size > position) {
                    // mediaAdapter.items is already the filtered list, so filtering it again by
                    // currentBucket keeps the same entries and positions. The pager index
                    // therefore matches the grid index.
                    if (currentBucket == "全部") {
                        showPreview(position, mediaAdapter.items)
                    } else {
                        showPreview(
                            position, mediaAdapter.items.filter { it.bucket == currentBucket })
                    }
                }
            }
        }

        //全屏预览
        binding.viewPager.offscreenPageLimit = 5
        // State restoration is turned off, so after recreation the pager does not bring back a
        // page that initData has not loaded yet.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // showPreview sets selectPos before setCurrentItem, so opening the preview skips
                // this reset. Swiping to another page clears play on the page left behind; the new
                // page waits for a tap on playIv.
                if (selectPos != position) { //暂停
                    // Bounds check, because selectPos can come from the grid and can be larger
                    // than the preview list.
                    if (previewAdapter.items.size > selectPos) {
                        previewAdapter.items[selectPos].play = false
                        previewAdapter.notifyItemChanged(selectPos)
                    }
                    selectPos = position
                }
                // Keeps the toolbar tick icon in step with the flag of the page now shown.
                if (previewAdapter.items.size > selectPos) {
                    if (previewAdapter.items[selectPos].select) {
                        binding.selectIv.setImageResource(R.mipmap.ic_select)
                    } else {
                        binding.selectIv.setImageResource(R.mipmap.ic_select_un)
                    }
                }
            }
        })
        binding.viewPager.adapter = previewAdapter
        // Only entities with type 1 (videos, as set in initData) can be started. Taps on image
        // pages are ignored.
        previewAdapter.addOnItemChildClickListener(R.id.playIv) { adapter, _, position ->
            if (position != -1) {
                if (adapter.items.size > position && adapter.items[position].type == 1) {
                    adapter.items[position].play = true
                    adapter.notifyItemChanged(position)
                }
            }
        }
        binding.selectIv.setOnClickListener {
            // Flips the current page's flag and moves videoSelectCount by one, in the same way as
            // the grid checkbox.
            if (previewAdapter.items.size > selectPos) {
                previewAdapter.items[selectPos].select = !previewAdapter.items[selectPos].select
                if (previewAdapter.items[selectPos].select) {
                    videoSelectCount++
                    binding.selectIv.setImageResource(R.mipmap.ic_select)
                } else {
                    videoSelectCount--
                    binding.selectIv.setImageResource(R.mipmap.ic_select_un)
                }
            }
            // Redraws the grid cell at the same index, which matches because the pager list
            // mirrors the grid's current list.
            mediaAdapter.notifyItemChanged(selectPos)
            changeImportBtn()
        }
        binding.importBtn.setOnClickListener {
            showChangeFileDialog()
        }
        changeImportBtn()
    }

    private fun changeImportBtn() {
        // For example, a count of 3 enables the button and shows "导入(3)" on the gradient. A count
        // of 0 disables it and shows the translucent white fill.
        binding.importBtn.isEnabled = videoSelectCount > 0
        if (videoSelectCount == 0) {
            binding.importBtn.text = "导入"
            binding.importBtn.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#80FFFFFF"))
                .intoBackground()
        } else {
            binding.importBtn.text = "导入($videoSelectCount)"
            binding.importBtn.shapeDrawableBuilder
                .setSolidGradientColors(Color.parseColor("#F313FF"), Color.parseColor("#563CFF"))
                .intoBackground()
        }
    }

    private fun showChangeFileDialog() {
        EasyWindow.with(this).apply {
            setContentView(R.layout.dialog_file_in)
            setOutsideTouchable(false)
            setBackgroundDimAmount(0.5f)
            findViewById<TextView>(R.id.fileDesTv).text =
                getString(R.string.text_file_des_1, mediaList.filter { it.select }.size)
            // submitTv passes isCopy = true and cancelTv passes false. Both close the dialog and
            // show loading before the work starts. closeIv only dismisses the dialog.
            setOnClickListener(R.id.submitTv) { _, _ ->
                cancel()
                showLoading()
                startMoveFile(true)
            }
            setOnClickListener(R.id.closeIv) { _, _ -> cancel() }
            setOnClickListener(R.id.cancelTv) { _, _ ->
                cancel()
                showLoading()
                startMoveFile(false)
            }
        }.show()
    }

    private fun startMoveFile(isCopy: Boolean) {
        // "film_privacy" and "gallery_privacy" map straight to top-level private folders. Any
        // other destName becomes a subfolder of that name inside the folder for folderMediaType.
        val uri = if (destName == "film_privacy") {
            FileUtils.createPrivateDir("film_privacy").toUri()
        } else if (destName == "gallery_privacy") {
            FileUtils.createPrivateDir("gallery_privacy").toUri()
        } else {
            //其他相册
            val folder = FileUtils.createPrivateDir(folderMediaType)
            FileUtils.createPrivateDir(folder, destName).toUri()
        }
        val list = mediaList.filter { it.select }
        // Each entity is tagged with destName before it is handed to the mover. The mover gets
        // this same list along with the target URI.
        list.forEach { it.directoryPath = destName }
        fileVM.moveLargeFile(isCopy, list, uri, object : FileOperationManager.OperationCallback {
            override fun onSuccess() {
                // On success it sends "video_add" or "photo_add" through shuDot, depending on the
                // media type, before closing with RESULT_OK.
                shuDot(
                    if (folderMediaType == "film_privacy") {
                        "video_add"
                    } else {
                        "photo_add"
                    }
                )
                dismissLoading()
                setResult(RESULT_OK)
                finish()
            }

            // A failure says so, then hides the loading view, returns RESULT_OK (the files done
            // before it are in the vault) and closes the screen.
            override fun onError(e: Exception, failedFile: Uri?) {
                showShort(this@MediaPreviewActivity, "导入失败: ${e.message}")
                dismissLoading()
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    // 处理返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back while the preview is visible closes only the preview and consumes the key.
        // Otherwise the normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.viewPager.isVisible) {
                hidePreview()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun hidePreview() {
        // Puts back the title, the close icon and the hidden select icon that showPreview
        // replaced. It also releases the adapter's player before hiding the pager.
        binding.titleTv.text = if (folderMediaType == "film_privacy") "选择视频" else "选择图片"
        binding.selectIv.invisible()
        binding.backIv.setImageResource(R.mipmap.ic_close)
        previewAdapter.releasePlayer()
        binding.viewPager.invisible()
    }

    override fun onPause() {
        super.onPause()
        if (binding.viewPager.isVisible) {
            // Only for videos: stops play on the current page by clearing its play flag and
            // rebinding it.
            if (folderMediaType == "film_privacy") {
                if (previewAdapter.items.size > selectPos) {
                    previewAdapter.items[selectPos].play = false
                    previewAdapter.notifyItemChanged(selectPos)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Releases the preview player before the base class tears down the activity.
        previewAdapter.releasePlayer()
        super.onDestroy()
    }

    private fun showPreview(position: Int, previewItems: List<MediaEntity>) {
        // Set before setCurrentItem, so the page callback sees that nothing changed and does not
        // clear play on any page.
        selectPos = position
        binding.titleTv.text = ""
        binding.selectIv.visible()
        binding.backIv.setImageResource(R.drawable.ic_back_arrow)
        previewAdapter.submitList(previewItems)
        binding.viewPager.isVisible = true
        // No animation is used, so the pager opens directly on the tapped entry.
        binding.viewPager.setCurrentItem(position, false)
        if (previewItems.size > selectPos) {
            if (previewItems[selectPos].select) {
                binding.selectIv.setImageResource(R.mipmap.ic_select)
            } else {
                binding.selectIv.setImageResource(R.mipmap.ic_select_un)
            }
        }
    }

    /**
     * Runs a single MediaStore query for videos or images, chosen by folderMediaType. It turns
     * each row into a MediaEntity, gathers bucket names, then fills both adapters. Nothing is
     * shown if the query returns null.
     */
    override fun initData() {
        applicationContext.contentResolver.query(
            if (folderMediaType == "film_privacy") collection else collectionImages,
            if (folderMediaType == "film_privacy") projection else projectionImages,
            null,
            null,
            if (folderMediaType == "film_privacy") sortOrder else sortOrderImages
        )
            ?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(
                    if (folderMediaType == "film_privacy") {
                        MediaStore.Video.Media._ID
                    } else {
                        MediaStore.Images.Media._ID
                    }
                )
                val nameColumn = cursor.getColumnIndexOrThrow(
                    if (folderMediaType == "film_privacy") {
                        MediaStore.Video.Media.DISPLAY_NAME
                    } else {
                        MediaStore.Images.Media.DISPLAY_NAME
                    }
                )
                // getColumnIndex instead of getColumnIndexOrThrow, because before Q the image
                // projection has no DURATION column and the lookup returns -1.
                val durationColumn = cursor.getColumnIndex(
                    if (folderMediaType == "film_privacy") {
                        MediaStore.Video.Media.DURATION
                    } else {
                        MediaStore.Images.Media.DURATION
                    }
                )
                val sizeColumn = cursor.getColumnIndexOrThrow(
                    if (folderMediaType == "film_privacy") {
                        MediaStore.Video.Media.SIZE
                    } else {
                        MediaStore.Images.Media.SIZE
                    }
                )
                val bucketColumn = cursor.getColumnIndexOrThrow(
                    if (folderMediaType == "film_privacy") {
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                    } else {
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    }
                )
                val dateColumn = cursor.getColumnIndexOrThrow(
                    if (folderMediaType == "film_privacy") {
                        MediaStore.Video.Media.DATE_MODIFIED
                    } else {
                        MediaStore.Images.Media.DATE_MODIFIED
                    }
                )
                val mimeTypeColumn = cursor.getColumnIndexOrThrow(
                    if (folderMediaType == "film_privacy") {
                        MediaStore.Video.Media.MIME_TYPE
                    } else {
                        MediaStore.Images.Media.MIME_TYPE
                    }
                )
                val pathColumn = cursor.getColumnIndexOrThrow(pathColumnName)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val name = cursor.getString(nameColumn)
                    // If the column is missing the duration is 0, so images on older releases
                    // still load.
                    val duration = if (durationColumn >= 0) cursor.getInt(durationColumn) else 0
                    val size = cursor.getLong(sizeColumn)
                    val bucket = cursor.getString(bucketColumn)
                    val date = cursor.getLong(dateColumn)
                    val mimeType = cursor.getString(mimeTypeColumn)
                    // Before Q, DATA holds a full path and is reduced to a relative folder. For
                    // example, /storage/emulated/0/DCIM/Camera/a.mp4 becomes DCIM/Camera/, so it
                    // matches the RELATIVE_PATH form.
                    val path = cursor.getString(pathColumn).let {
                        if (pathColumnName == MediaStore.MediaColumns.DATA) {
                            File(it).parentFile!!.toRelativeString(Environment.getExternalStorageDirectory()) + "/"
                        } else it
                    }
                    // type is 1 for videos and 0 for images. The uri is the row id appended to the
                    // external content URI of that media type.
                    val entity = MediaEntity(
                        0L,
                        if (folderMediaType == "film_privacy") 1 else 0,
                        id,
                        "",
                        ContentUris.withAppendedId(
                            if (folderMediaType == "film_privacy") {
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            } else {
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            }, id
                        ).toString(),
                        "",
                        name,
                        duration,
                        size,
                        bucket ?: "",
                        date,
                        mimeType,
                        path,
                        ""
                    )
                    mediaList.add(entity)
                    // A row with a null bucket is stored with "" and adds no chip, so it only
                    // appears under "全部".
                    bucket?.let {
                        bucketSet.add(it)
                    }
                }
                // Runs once, after all rows are read, so each bucket name adds exactly one chip
                // after "全部".
                bucketSet.forEach { bucketList.add(BucketBean(it)) }
                cursor.close()
                // Both adapters are filled in one step, after mediaList and bucketList are
                // complete.
                showVideoPage()
            }
    }

    private fun showVideoPage() {
        videoBucketAdapter.submitList(bucketList)
        mediaAdapter.submitList(mediaList)
    }
}
