/*
 * Fills one cell per media entry. Each bind uses the item type to choose which of the folder icon,
 * thumbnail and play icon show, starts a thumbnail decode for any item that is not a folder, then
 * sets the selection mark, name and formatted date. Hiding uses invisible, not gone, so the other
 * views keep their places in the cell whichever type it shows.
 */
package purple.night.videopriva.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import purple.night.videopriva.R
import purple.night.videopriva.bean.MediaEntity
import purple.night.videopriva.utils.TimeUtil
import purple.night.videopriva.utils.invisible
import purple.night.videopriva.utils.visible

class VideoFolderAdapter : BaseQuickAdapter<MediaEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_media_folder, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MediaEntity?) {
        if (item == null) {
            return
        }

        val thumbnailIv = holder.getView<ImageView>(R.id.thumbnailIv)
        val playIv = holder.getView<ImageView>(R.id.playIv)
        val folderIc = holder.getView<ImageView>(R.id.folderIc)
        // Type 2 shows only the folder icon. The thumbnail is hidden but keeps any bitmap an
        // earlier bind left in it.
        if (item.type == 2) {
            folderIc.visible()
            thumbnailIv.invisible()
            playIv.invisible()
        } else {
            // Type 0 gets a thumbnail without the play icon, and every other type that is not a
            // folder gets both.
            if (item.type == 0) {
                playIv.invisible()
                folderIc.invisible()
                thumbnailIv.visible()
                // The CustomTarget is not sized from the ImageView, so override sets the decode
                // size at 640x480, and the bitmap is put in by hand once it is ready. This adapter
                // loads from destinationUri, not originalUri.
                Glide.with(context).asBitmap().load(Uri.parse(item.destinationUri)).override(640, 480)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            thumbnailIv.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            } else {
                folderIc.invisible()
                thumbnailIv.visible()
                playIv.visible()
                Glide.with(context).asBitmap().load(Uri.parse(item.destinationUri)).override(640, 480)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            thumbnailIv.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            }
        }

        val selectIv = holder.getView<ImageView>(R.id.selectIv)
        // Both states are set on every bind, so a reused cell never keeps the earlier item's mark.
        if (item.select) {
            selectIv.setImageResource(R.mipmap.ic_select)
        } else {
            selectIv.setImageResource(R.mipmap.ic_select_un)
        }

        holder.getView<TextView>(R.id.nameTv).text = item.name
        // formatTime is an extension declared inside TimeUtil, so with(TimeUtil) brings it into
        // scope for item.date.
        holder.getView<TextView>(R.id.timeTv).text = with(TimeUtil) { item.date.formatTime() }
    }
}
