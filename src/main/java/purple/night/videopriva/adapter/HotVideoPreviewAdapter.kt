/*
 * Binds hot video items to grid cells. Glide loads each cover from the item's cover URL with one
 * shared Referer header, and a request listener sets the item's own ready flag when the image
 * arrives, so the flag stays with the data rather than the recycled view. Only a successful load
 * changes state; a failed one leaves the flag as it was.
 */
package purple.night.videopriva.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter4.BaseQuickAdapter
import purple.night.videopriva.bean.HotVideoInfo
import purple.night.videopriva.databinding.ItemHotVideoPreviewBinding

/**
 * Hot video grid cells. An item is marked cover-ready once its cover has loaded.
 */
class HotVideoPreviewAdapter :
    BaseQuickAdapter<HotVideoInfo, HotVideoPreviewAdapter.VH>() {

    class VH(val binding: ItemHotVideoPreviewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The same Referer that VideoPagerAdapter sends for covers.
     */
    private val headers = Headers {
        mutableMapOf("Referer" to "http://203.0.113.2")
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(ItemHotVideoPreviewBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: HotVideoInfo?) {
        item ?: return
        // Glide ties the request to this ImageView, so binding a recycled cell replaces its
        // earlier request. The listener closes over this item, so the flag is set on the item
        // bound here.
        Glide.with(holder.binding.ivHotVideoCover)
            .load(GlideUrl(item.coverUrl, headers))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                // Both callbacks return false, so Glide goes on with its default handling and puts
                // the drawable into the ImageView itself; true would tell Glide the listener has
                // handled it.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Runs on every ready drawable, including a memory-cache hit, so an item
                    // rebound after scrolling is marked again at no extra cost.
                    item.isCoverImageReady = true
                    return false
                }
            })
            .into(holder.binding.ivHotVideoCover)
    }
}
