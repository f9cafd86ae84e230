/*
 * Pages full-size wallpaper images in a RecyclerView-based pager. Each holder loads its item's
 * resId into the detail image view through Glide, using the context given to the adapter.
 * submitList is the only way to fill the list, and it replaces the whole list at once.
 */
package purple.night.videopriva.feature.wallpaper.content

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import purple.night.videopriva.adapter.WallpaperItem
import purple.night.videopriva.databinding.ItemImageDetailBinding

/**
 * 壁纸详情页的图片适配器
 */
class ImageDetailPagerAdapter(private val context: Context) : RecyclerView.Adapter<ImageDetailPagerAdapter.ImageViewHolder>() {

    /**
     * Backing list owned by the adapter. Positions passed to onBindViewHolder index straight into
     * it, so it must only change through submitList.
     */
    private val images = mutableListOf<WallpaperItem>()

    inner class ImageViewHolder(private val binding: ItemImageDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(wallpaperItem: WallpaperItem) {
            // Glide is bound to the adapter's context, not the view's, so loads follow that
            // context's lifecycle.
            Glide.with(context).load(wallpaperItem.resId).into(binding.wallpaperDetailImageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ItemImageDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(images[position])
    }

    override fun getItemCount(): Int = images.size

    fun submitList(newList: List<WallpaperItem>) {
        images.clear()
        images.addAll(newList)
        // Every item is rebound after a full replacement, because no per-item diff is computed.
        notifyDataSetChanged()
    }

}
