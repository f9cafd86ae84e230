/*
 * Shows a feed of wallpaper images with native ad cells mixed in. getItemViewType turns each
 * item's type into a view type id, onCreateViewHolder maps that id to the image or ad layout, and
 * onBindViewHolder passes the item to bindImage or bindAd. Ad cells ask for an ad only when the
 * VIP flag is false, and report each ad shown or failed under the wallpaper feature.
 */
package purple.night.videopriva.adapter

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.models.AdInfo

import purple.night.videopriva.R
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.ReportUtil

class WallpaperAdapter(
    private val activity: Activity
) : BaseQuickAdapter<WallpaperItem, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return when (viewType) {
            WallpaperItemType.RealWallpaper.id ->
                QuickViewHolder(R.layout.item_wallpaper, parent)
            WallpaperItemType.Ad.id ->
                QuickViewHolder(R.layout.item_wallpaper_ad, parent)
            else -> {
                // An id matching neither item type has no layout here, so view creation fails at
                // once.
                throw IllegalArgumentException("Unknown view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: WallpaperItem?) {
        item ?: return // return when null
        if (item.itemType == WallpaperItemType.RealWallpaper) {
            bindImage(holder, item)
        } else {
            bindAd(holder)
        }
    }

    private fun bindImage(holder: QuickViewHolder, item: WallpaperItem) {
        val imageView = holder.getView<ImageView>(R.id.wallpaper_image_view)
        // Loads the item's drawable resource id. With RESOURCE, Glide caches the decoded result on
        // disk, not the source data.
        Glide.with(context)
            .load(item.resId)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(imageView)
    }

    private fun bindAd(holder: QuickViewHolder) {
        // A null VIP value is not false either, so it gets no ad. When the flag is false, a new ad
        // is requested on every bind of the cell.
        if (ConfigHelper.isVip.value == false) {
            val adContainer = holder.getView<ViewGroup>(R.id.adContainer)
            ShugeSdk.adHelper?.showNativeAd(
                activity, adContainer,
                onAdShow = { adInfo ->
                    ReportUtil.adNativeShow(adInfo, Feature.Wallpaper, ReportUtil.DotAdType.Native)
                },
                onAdFailed = { adInfo: AdInfo?, error: WindMillError? ->
                    ReportUtil.adFail(
                        error?.errorCode,
                        error?.message,
                        Feature.Wallpaper,
                        ReportUtil.DotAdType.Native
                    )
                }
            )
        }
    }

    override fun getItemViewType(position: Int, list: List<WallpaperItem>): Int {
        // The id comes from the same item that onBindViewHolder later receives for this position.
        return items[position].itemType.id
    }
}
