/*
 * Shows the app's private videos or pictures, picked by the "media_type" extra, as a grid of files
 * and user-made folders one level deep. initData loads the full list through FileMoverViewModel,
 * keeps it in allMedia and shows only the entries whose directoryPath equals folderPath;
 * folderPath and catalog together record whether the root or a folder is open. Tapping a folder
 * opens it, and tapping a file plays or previews it. The select icons turn on a selection mode
 * whose menu renames, deletes or restores entries. No flag holds that mode: changeMenuItem derives
 * it from the items' select fields and shows or hides menuLay, which the back handling then reads,
 * and every storage change ends by calling initData.
 */
package purple.night.videopriva.feature.home.folder

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.activity.result.contract.ActivityResultContracts

import com.bumptech.glide.Glide
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.hjq.shape.view.ShapeTextView
import com.hjq.window.EasyWindow

import purple.night.videopriva.R
import purple.night.videopriva.adapter.VideoFolderAdapter
import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.bean.MediaEntity
import purple.night.videopriva.databinding.ActivityVideoFoldersBinding
import purple.night.videopriva.utils.FileMoverViewModel
import purple.night.videopriva.utils.FileOperationManager
import purple.night.videopriva.utils.GridDecoration
import purple.night.videopriva.utils.PermissionManager
import purple.night.videopriva.utils.dpToPx
import purple.night.videopriva.utils.invisible
import purple.night.videopriva.utils.shuDot
import purple.night.videopriva.utils.showShort
import purple.night.videopriva.utils.splitFileName
import purple.night.videopriva.utils.visible

class MediaFoldersActivity : BaseActivity<ActivityVideoFoldersBinding>() {
    /**
     * Flipped on each tap of addFoldersIv in selection mode and copied onto every item; it is not
     * recomputed from the items' current select fields.
     */
    private var allSelect = false

    /**
     * Full, unfiltered list of the current media type from the last load, across all folders; it
     * stays null until the first load callback runs.
     */
    private var allMedia: List<MediaEntity>? = null

    /**
     * Built directly with its constructor on first use, not through a provider, so its life is
     * tied to this activity instance.
     */
    private val fileVM by lazy { FileMoverViewModel() }

    /**
     * Its items carry all selection state through each MediaEntity's select field; no separate
     * selection set is kept.
     */
    internal val videoFolderAdapter by lazy { VideoFolderAdapter() }

    // 记录当前文件夹名称, 目录
    private var folderPath = "film_privacy"

    /**
     * Holds 1 while the root list is shown and 2 while a folder is open.
     */
    private var catalog = 1

    /**
     * Either "film_privacy" or "gallery_privacy". The same string is the root value of folderPath,
     * which is why leaving a folder resets folderPath to it.
     */
    private var folderMediaType = "film_privacy"

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request 1001, permissions are paired with grantResults by index to collect the
        // denied ones; an empty denied list means everything was granted.
        if (requestCode == 1001) {
            // 处理结果
            val deniedPermissions = permissions.filterIndexed { index, _ ->
                grantResults[index] != PackageManager.PERMISSION_GRANTED
            }
            PermissionManager.handlePermissionResult(deniedPermissions.isEmpty(), deniedPermissions)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun createBinding(inflater: LayoutInflater) = ActivityVideoFoldersBinding.inflate(inflater)

    override fun initialize(savedInstanceState: Bundle?) {
        // With no extra, videos are the default. Any value other than "film_privacy" gets the
        // picture title here, but initData loads data only for the two known values.
        folderMediaType = intent.getStringExtra("media_type") ?: "film_privacy"
        if (folderMediaType == "film_privacy") {
            shuDot("video_enter")
            folderPath = "film_privacy"
            binding.titleTv.text = getString(R.string.privacy_film)

        } else {
            shuDot("photo_enter")
            folderPath = "gallery_privacy"
            binding.titleTv.text = getString(R.string.privacy_pic)
        }

        // Importing needs file access. Without it, a prompt explains the need first and the import
        // starts only after the permission is granted.
        binding.addFileIv.setOnClickListener {
            if (!PermissionManager.hasFileAccessPermission(this)) {
                showRequestDialog()
            } else {
                startVideoPreviewActivity()
            }
        }

        // The back arrow leaves selection mode first, then leaves an open folder, and only then
        // finishes the activity; onKeyDown keeps the same order.
        binding.backIv.setOnClickListener {
            if (binding.menuLay.visibility == View.VISIBLE) {
                videoFolderAdapter.items.forEach { it.select = false }
                videoFolderAdapter.notifyDataSetChanged()
                changeMenuItem()
            } else {
                if (catalog == 2) {
                    catalog = 1
                    folderPath = folderMediaType
                    changeCatalog()
                    initData()
                } else {
                    finish()
                }
            }
        }

        // One icon with two roles: select-all toggle while menuLay is visible, otherwise the
        // new-folder dialog.
        binding.addFoldersIv.setOnClickListener {
            if (binding.menuLay.visibility == View.VISIBLE) {
                allSelect = !allSelect
                videoFolderAdapter.items.forEach { it.select = allSelect }
                videoFolderAdapter.notifyDataSetChanged()
                changeMenuItem()
            } else {
                createFoldersDialog()
            }
        }

        binding.fileRv.addItemDecoration(GridDecoration(13.dpToPx, 4.dpToPx, false, 120.dpToPx))
        videoFolderAdapter.isStateViewEnable = true
        // Toggling one checkbox redraws only that row, then changeMenuItem recomputes the count,
        // the title and the select-all icon.
        videoFolderAdapter.addOnItemChildClickListener(R.id.selectIv) { _, _, position ->
            videoFolderAdapter.items[position].select = !videoFolderAdapter.items[position].select
            videoFolderAdapter.notifyItemChanged(position)
            changeMenuItem()
        }
        videoFolderAdapter.setOnDebouncedItemClick { _, _, position ->
            if (videoFolderAdapter.items.size <= position || position == -1) return@setOnDebouncedItemClick

            // type 2 表示文件夹
            if (videoFolderAdapter.items[position].type == 2) {
                // The folder's name becomes folderPath because its contents are the entries whose
                // directoryPath equals that name; for example, folder "Trip" lists entries with
                // directoryPath "Trip".
                folderPath = videoFolderAdapter.items[position].name
                catalog = 2
                changeCatalog(videoFolderAdapter.items[position].name)
                initData()
            } else {
                // A non-folder video opens PlayerActivity with its destinationUri string, while a
                // picture opens in a popup on this screen.
                if (folderMediaType == "film_privacy") {
                    startActivity(Intent(this, PlayerActivity::class.java).putExtra(
                        "video_uri", videoFolderAdapter.items[position].destinationUri))
                } else {
                    showPreviewImage(videoFolderAdapter.items[position])
                }
            }
        }
        binding.fileRv.adapter = videoFolderAdapter

        binding.outputTv.setOnClickListener {
            showOutInputDialog()
        }

        binding.renameTv.setOnClickListener {
            // Renaming needs exactly one selected entry; zero, or two or more, only shows a toast.
            val selectFiles = videoFolderAdapter.items.filter { it.select }
            if (selectFiles.size != 1) {
                showShort(this, "请选择一个文件")
            } else {
                showRenameDialog(selectFiles[0])
            }
        }
        binding.deleteTv.setOnClickListener {
            // Only the listed entries are passed; unlike restore, selected folders are not
            // expanded to the media inside them.
            val selectFiles = videoFolderAdapter.items.filter { it.select }
            fileVM.deleteFiles(selectFiles, folderMediaType, object : FileOperationManager.OperationCallback {
                override fun onSuccess() {
                    initData()
                }
            })
        }
    }

    private fun showPreviewImage(mediaEntity: MediaEntity) {
        // The popup is built before Glide runs so the load can target the ImageView inside its
        // content view; the image loads asynchronously after show.
        val easyWindow = EasyWindow.with(this)
            .setContentView(R.layout.dialog_preview_image)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
            .setOnClickListener(R.id.closeIv) { window, _ ->
                window.cancel()
            }
        Glide.with(this).load(Uri.parse(mediaEntity.destinationUri)).into(easyWindow.findViewById<ImageView>(R.id.previewIv))
        easyWindow.show()
    }

    private fun showOutInputDialog() {
        // Selected folders are expanded to every media item whose directoryPath equals the folder
        // name, taken from the full unfiltered list. If allMedia is still null, no expansion
        // happens and only the selected entries themselves are passed.
        val selectFiles = videoFolderAdapter.items.filter { it.select }.toMutableList()
        // Type 2 marks folder entries.
        val selectFolders = selectFiles.filter { it.type == 2 }
        if (selectFolders.isNotEmpty()) {
            selectFolders.forEach { folder ->
                allMedia?.filter { it.directoryPath == folder.name }?.let {
                    selectFiles.addAll(it)
                }
            }
        }
        EasyWindow.with(this)
            .setContentView(R.layout.dialog_file_out)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
            .setOnClickListener(R.id.submitTv) { window, _ ->
                window.cancel()
                showLoading()
                // The loading view opens before the restore, and both callbacks close it. Only
                // success reloads the list, so after an error the selection stays as it was.
                fileVM.restoreFiles(selectFiles, folderMediaType, object : FileOperationManager.OperationCallback {
                    override fun onSuccess() {
                        dismissLoading()
                        initData()
                    }
                    override fun onError(e: Exception, failedFile: Uri?) {
                        dismissLoading()
                    }
                })
            }
            .setOnClickListener(R.id.cancelTv) { window, _ ->
                window.cancel()
            }
            .show()
    }

    private fun showRenameDialog(mediaEntity: MediaEntity) {
        val easyWindow = EasyWindow.with(this)
            .setContentView(R.layout.dialog_create_folders)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
        val submitTv = easyWindow.findViewById<ShapeTextView>(R.id.submitTv)
        val inputEt = easyWindow.findViewById<EditText>(R.id.inputEt)
        // The input starts with the first part of splitFileName when the name has a dot, so the
        // user edits without the extension; the extension is added back on submit.
        if (mediaEntity.name.contains(".")) {
            inputEt.setText(mediaEntity.name.splitFileName().first)
        } else {
            inputEt.setText(mediaEntity.name)
        }
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Submit is enabled whenever the text is non-empty. A text of only spaces still
                // enables it but is rejected by the blank check on click.
                submitTv.isEnabled = !(s.isNullOrEmpty())
                if (!s.isNullOrEmpty()) {
                    submitTv.shapeDrawableBuilder.setSolidGradientColors(
                        Color.parseColor("#F313FF"),
                        Color.parseColor("#563CFF")
                    ).intoBackground()
                } else {
                    submitTv.shapeDrawableBuilder.setSolidColor(
                        Color.parseColor("#80FFFFFF")
                    ).intoBackground()
                }
            }
        })
        // The window closes before the folder or file branch runs, so any rename error is shown as
        // a toast after the dialog is gone.
        easyWindow.setOnClickListener(R.id.submitTv) { window, _ ->
            if (inputEt.text.isNullOrBlank()) {
                showShort(this, "请输入合法文件名")
                return@setOnClickListener
            }
            window.cancel()
            val outName = inputEt.text.toString() // 获取输入的名称
            // An unchanged folder name does nothing. On success the list reloads and the old
            // entity's flag is cleared before the menu is recomputed.
            if (mediaEntity.isFolder()) {
                if (mediaEntity.name == outName) { return@setOnClickListener }
                renameFolder(mediaEntity.name, outName, object : FileOperationManager.OperationCallback {
                    override fun onSuccess() {
                        initData()
                        mediaEntity.select = false
                        changeMenuItem()
                    }
                    override fun onError(e: Exception, failedFile: Uri?) {
                        showShort(this@MediaFoldersActivity, "重命名失败: ${e.message}")
                    }
                })
            } else {
                // The extension is kept only when the last dot neither starts nor ends the name.
                // For example, "clip.mp4" gives "mp4", so input "beach" becomes "beach.mp4";
                // ".nomedia" or "clip." give no extension and the input is used as-is.
                val defaultSuffix = if (mediaEntity.name.lastIndexOf(".") > 0 && mediaEntity.name.lastIndexOf(".") < mediaEntity.name.length - 1) {
                    mediaEntity.name.substring(mediaEntity.name.lastIndexOf(".") + 1)
                } else ""
                val newName = if (defaultSuffix.isNotEmpty()) "$outName.$defaultSuffix" else outName
                // An unchanged name, with or without an extension, is left as it is: the record is
                // not rewritten, nor the name made unique against itself.
                if (newName == mediaEntity.name) { return@setOnClickListener }
                // The name is made unique against the files now listed and written onto the entity
                // in place before persisting. In the callback the row is redrawn through indexOf
                // rather than by reloading the list.
                mediaEntity.name = fixFilename(newName, false)
                fileVM.updateMediaRecord(mediaEntity, folderPath) {
                    mediaEntity.select = false
                    videoFolderAdapter.notifyItemChanged(videoFolderAdapter.items.indexOf(mediaEntity))
                    changeMenuItem()
                }
            }
        }
        easyWindow.setOnClickListener(R.id.clearIv) { _, _ ->
            inputEt.setText("")
        }
        easyWindow.setOnClickListener(R.id.cancelTv) { window, _ ->
            window.cancel()
        }
        easyWindow.show()
    }

    // 修改菜单状态
    internal fun changeMenuItem() {
        // Any selected item shows menuLay and hides addFileIv; none restores the normal header and
        // the add-folder icon.
        val selectFiles = videoFolderAdapter.items.filter { it.select } // 获取选中的文件
        if (selectFiles.isEmpty()) {
            binding.menuLay.invisible()
            binding.addFileIv.visible()
            if (folderMediaType == "film_privacy") {
                binding.titleTv.text = getString(R.string.privacy_film)
            } else {
                binding.titleTv.text = getString(R.string.privacy_pic)
            }
            binding.addFoldersIv.setImageResource(R.mipmap.ic_add_folder)
        } else {
            binding.menuLay.visible()
            binding.addFileIv.invisible()
            // The title shows the selected count, and the select-all icon is filled only when
            // every listed item is selected: 3 of 3 gives ic_select, 2 of 3 gives ic_select_un.
            binding.titleTv.text = getString(R.string.selected_file_count, selectFiles.size)
            if (selectFiles.size == videoFolderAdapter.items.size) {
                binding.addFoldersIv.setImageResource(R.mipmap.ic_select)
            } else {
                binding.addFoldersIv.setImageResource(R.mipmap.ic_select_un)
            }
        }
    }

    /**
     * The default empty name applies only at level 1, where the name is ignored.
     */
    private fun changeCatalog(name: String = "") {
        // Inside a folder the add-folder button is hidden, so this screen can create folders only
        // at the root.
        if (catalog == 2) {
            binding.titleTv.text = name
            binding.addFoldersIv.invisible()
        } else {
            if (folderMediaType == "film_privacy") {
                binding.titleTv.text = getString(R.string.privacy_film)
            } else {
                binding.titleTv.text = getString(R.string.privacy_pic)
            }
            binding.addFoldersIv.visible()
        }
    }

    private fun createFoldersDialog() {
        val easyWindow = EasyWindow.with(this).setContentView(R.layout.dialog_create_folders)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
        val inputEt = easyWindow.findViewById<EditText>(R.id.inputEt)
        easyWindow.setOnClickListener(R.id.submitTv) { window, _ ->
                if (inputEt.text.length > 7) {
                    showShort(this, "文件夹名不能超过7个字符")
                    return@setOnClickListener
                }
                if (inputEt.text.isNullOrBlank()) {
                    showShort(this, "请输入合法文件夹名")
                    return@setOnClickListener
                }

                // && binds tighter than ||, so this reads as (video type and the name is in the
                // film folders) or (picture type and the name is in the picture folders); any
                // other type yields false.
                val folderExists = folderMediaType == "film_privacy" &&
                        fileVM.getFilmFolders().containsKey(inputEt.text.toString())
                    || folderMediaType == "gallery_privacy" &&
                        fileVM.getPicFolders().containsKey(inputEt.text.toString())

                if (folderExists) {
                    showShort(this, "文件夹已存在！")
                    return@setOnClickListener
                }
                window.cancel()
                val folderName = inputEt.text.toString()
                // The folder is saved by name only for the current media type, then initData
                // reloads the list.
                if (folderMediaType == "film_privacy") fileVM.saveFilmFolder(folderName)
                else fileVM.savePicFolder(folderName)
                initData()
            }
            .setOnClickListener(R.id.clearIv) { _, _ ->
                inputEt.setText("")
            }
            .setOnClickListener(R.id.cancelTv) { window, _ ->
                window.cancel()
            }.show()
    }

    /**
     * registerForActivityResult has to run before the activity starts, which is why the launcher
     * is a property initializer. Only RESULT_OK reloads; a cancelled import leaves the list as it
     * is.
     */
    private val importLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()){ result ->
        if (result.resultCode == Activity.RESULT_OK) {
            initData()
        }
    }

    private fun startVideoPreviewActivity() {
        val intent = Intent(this@MediaFoldersActivity, MediaPreviewActivity::class.java)
        // Passes the open folderPath, root or subfolder, together with the media type to the
        // import screen.
        intent.putExtra("Dest_Name", folderPath)
        intent.putExtra("media_type", folderMediaType)
        importLauncher.launch(intent)
    }

    private fun showRequestDialog() {
        EasyWindow.with(this)
            .setContentView(R.layout.dialog_permissions_request)
            .setText(R.id.requestPermissionHintTv, R.string.reuqest_storage_permission_hint)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
            .setOnClickListener(R.id.submitTv) { window, _ ->
                window.cancel()
                // Only a grant continues to the import; a denial ends here with the prompt already
                // closed.
                PermissionManager.requestFileAccessPermission(this) { isGranted ->
                    if (isGranted) {
                        startVideoPreviewActivity()
                    }
                }
            }
            .setOnClickListener(R.id.closeIv) { window, _ ->
                window.cancel()
            }
            .show()
    }

    override fun initData() {
        // Only the two known types load anything. Both branches keep the full list in allMedia and
        // show the part filtered by folderPath.
        when (folderMediaType) {
            "film_privacy" -> {
                fileVM.getVideoFileList { files ->
                    allMedia = files
                    showPageView(files.filter { it.directoryPath == folderPath }.toMutableList())
                }
            }
            "gallery_privacy" -> {
                fileVM.getPicFileList { files ->
                    allMedia = files
                    showPageView(files.filter { it.directoryPath == folderPath }.toMutableList())
                }
            }
        }
    }

    private fun showPageView(files: MutableList<MediaEntity>) {
        if (files.isEmpty()) {
            // The empty layout is set before the list is cleared, so the adapter's state view,
            // enabled in initialize, has something to show.
            videoFolderAdapter.setStateViewLayout(this, R.layout.view_enpty_rv)
            videoFolderAdapter.submitList(null)
        } else {
            videoFolderAdapter.submitList(files)
        }
        // Runs after every reload so the header and menu match the new items.
        changeMenuItem()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Uses the same order as the back arrow. Returning true consumes the key so the activity
        // is not finished while a selection or folder is still open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.menuLay.visibility == View.VISIBLE) {
                videoFolderAdapter.items.forEach { it.select = false }
                videoFolderAdapter.notifyDataSetChanged()
                changeMenuItem()
                return true
            } else if (catalog == 2) {
                catalog = 1
                folderPath = folderMediaType
                changeCatalog()
                initData()
                return true
            } else {
                return super.onKeyDown(keyCode, event)
            }
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    private fun renameFolder(oldFolderName: String, newFolderName: String, callback: FileOperationManager.OperationCallback) {
        // A duplicate is checked against the stored folder map for the current media type, not
        // against the list shown. The error carries no file, and the caller turns it into a toast.
        val mapFolders = if (folderMediaType == "film_privacy") fileVM.getFilmFolders() else fileVM.getPicFolders()
        if (mapFolders.containsKey(newFolderName)) {
            callback.onError(IllegalArgumentException("Folder with name '$newFolderName' already exists."), null)
            return
        }

        if (folderMediaType == "film_privacy") {
            // The folder entry is renamed first, then the media's directoryPath moves from the old
            // name to the new one, then onSuccess runs. Without the second step the media would
            // keep the old directoryPath and no longer match the renamed folder's filter.
            fileVM.renameFilmFolder(oldFolderName, newFolderName) {
                fileVM.updateMediaDirectoryPath(oldFolderName, newFolderName, folderMediaType)
                callback.onSuccess()
            }
        } else {
            fileVM.renamePicFolder(oldFolderName, newFolderName) {
                fileVM.updateMediaDirectoryPath(oldFolderName, newFolderName, folderMediaType)
                callback.onSuccess()
            }
        }
    }

    /**
     * Names are compared only against the same kind of entry in the current list: folders against
     * folders, files against files.
     */
    private fun fixFilename(originalName: String, isFolder: Boolean): String {
        if (isFolder) {
            val currentFolders = videoFolderAdapter.items.filter { it.type == 2 }
            Log.d("MediaFoldersActivity", "fixFilename: currentFolders = $currentFolders")
            return generateUniqueName(originalName, currentFolders.map { it.name }, true)
        } else {
            val currentFiles = videoFolderAdapter.items.filter { it.type != 2 }
            Log.d("MediaFoldersActivity", "fixFilename: currentFiles = $currentFiles")
            return generateUniqueName(originalName, currentFiles.map { it.name }, false)
        }
    }

    /**
     * A name not already taken is returned unchanged. Otherwise a counter from 1 is added until
     * the name is unused: "a.mp4" with "a.mp4" and "a(1).mp4" present gives "a(2).mp4", while for
     * folders the extension is left off, so "Trip" gives "Trip(1)".
     */
    private fun generateUniqueName(originalName: String, existingNames: List<String>, isFolder: Boolean): String {
        if (!existingNames.contains(originalName)) { return originalName }

        val (baseName, extension) = originalName.splitFilename()
        var counter = 1
        var uniqueName = originalName

        while (existingNames.contains(uniqueName)) {
            uniqueName = if (extension.isNotEmpty() && !isFolder) {
                "$baseName($counter).$extension"
            } else {
                "$baseName($counter)"
            }
            counter++
        }

        return uniqueName
    }

    /**
     * Splits at the last dot: "a.b.mp4" gives ("a.b", "mp4"), and a name with no dot gives the
     * whole name with an empty extension.
     */
    private fun String.splitFilename(): Pair<String, String> {
        val lastDotIndex = lastIndexOf('.')
        return if (lastDotIndex == -1) {
            this to ""
        } else {
            this.substring(0, lastDotIndex) to this.substring(lastDotIndex + 1)
        }
    }
}
