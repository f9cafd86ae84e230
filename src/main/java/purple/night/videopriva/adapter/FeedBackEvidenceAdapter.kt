/*
 * Shows feedback evidence thumbnails behind a fixed add-entry row. The items getter inserts that
 * entry at index 0 of a fresh copy on every read, and the setter stores the real evidence
 * unchanged. Binding treats position 0 as the entry. Every other position loads its uri as a
 * bitmap through a CustomTarget, which is kept on the thumbnail view's tag so a later bind can
 * clear it.
 */
package purple.night.videopriva.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import purple.night.videopriva.R
import purple.night.videopriva.bean.FeedbackEvidenceItemBean
import purple.night.videopriva.utils.invisible
import purple.night.videopriva.utils.visible

class FeedBackEvidenceAdapter :
BaseQuickAdapter<FeedbackEvidenceItemBean, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: android.content.Context,
        parent: android.view.ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_feedback_evidence, parent=parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FeedbackEvidenceItemBean?
    ) {
        if (item == null)
            return
        // A rebound row drops the thumbnail load it started for its earlier item.
        (holder.getView<ImageView>(R.id.thumbnailIv).tag as? CustomTarget<*>)?.let { Glide.with(context).clear(it) }
        // Row 0 shows firstItem and hides the cancel control and thumbnail. Every other row does
        // the reverse and starts a load of item.uri.
        if (position == 0){
            holder.getView<View>(R.id.firstItem).visible()
            holder.getView<View>(R.id.cancel).invisible()
            holder.getView<View>(R.id.thumbnailIv).invisible()
        }else{
            holder.getView<View>(R.id.firstItem).invisible()
            holder.getView<View>(R.id.cancel).visible()
            holder.getView<View>(R.id.thumbnailIv).visible()
            // The bitmap target is not tied to the ImageView, so it is kept on the view's tag for the
            // next bind to clear. The result is set on thumbnailIv once ready.
            holder.getView<ImageView>(R.id.thumbnailIv).tag = Glide.with(context).asBitmap().load(item.uri).into(
                object : CustomTarget<Bitmap>(){
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The view is looked up from the holder when the bitmap arrives, so the
                        // result lands on whichever thumbnail view the holder currently owns.
                        holder.getView<ImageView>(R.id.thumbnailIv).setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                }
            )
        }
    }

    // 返回副本，首位固定为添加入口项
    override var items: List<FeedbackEvidenceItemBean>
        get() = super.items.toMutableList().apply {
            // Each read builds a new list, so changes to the returned list are not stored. Setting
            // [a, b] reads back as [entry, a, b], and real evidence at super.items[i] appears at
            // position i + 1.
            this.add(0, FeedbackEvidenceItemBean(Uri.EMPTY, FeedbackEvidenceItemBean.EvidenceType.IMAGE))
        }
        set(value) {
            // Stores value as given. The entry item is added only when reading, so value should
            // hold just the real evidence.
            super.items = value
        }

}
