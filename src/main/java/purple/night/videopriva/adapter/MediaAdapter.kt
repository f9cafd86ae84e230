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
import purple.night.videopriva.utils.gone
import purple.night.videopriva.utils.visible

/**
 * Grid cell for a MediaEntity. Type 1 gets a duration label and a 640x480 bitmap thumbnail; type 0
 * loads straight into the ImageView.
 */
class MediaAdapter :
    BaseQuickAdapter<MediaEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_video, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MediaEntity?) {
        if (item == null) {
            return
        }

        // duration is divided by 1000 before formatting, so 83500 becomes 83 and the remainder is
        // dropped.
        if (item.type == 1) {
            holder.getView<TextView>(R.id.durationTv).text =
                TimeUtil.secondToStringHMS((item.duration / 1000))
            // A cell an image hid the label in is shown again.
            holder.getView<TextView>(R.id.durationTv).visible()
        } else {
            holder.getView<TextView>(R.id.durationTv).gone()
        }
        val thumbnailIv = holder.getView<ImageView>(R.id.thumbnailIv)
        // A rebound cell cancels the thumbnail load it started for its earlier item, whichever
        // target took it, so a late result can't land on this one.
        Glide.with(context).clear(thumbnailIv)
        (thumbnailIv.tag as? CustomTarget<*>)?.let { Glide.with(context).clear(it) }

        if (item.type == 0) {
            Glide.with(context).load(Uri.parse(item.originalUri)).into(thumbnailIv)
        } else {
            // The CustomTarget is not sized from the ImageView, so override fixes the decode size
            // at 640x480. It is kept on the view's tag for the next bind to clear.
            thumbnailIv.tag = Glide.with(context)
                .asBitmap()
                .load(Uri.parse(item.originalUri))
                .override(640, 480)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        thumbnailIv.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })

        }

        // Both branches set an icon, so a recycled holder never keeps the previous item's
        // selection mark.
        val selectIv = holder.getView<ImageView>(R.id.selectIv)
        if (item.select) {
            selectIv.setImageResource(R.mipmap.ic_select)
        } else {
            selectIv.setImageResource(R.mipmap.ic_select_un)
        }
    }
}
