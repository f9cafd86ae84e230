/*
 * Binds home-page hot video entries, each showing a preview drawable, a title and an icon from a
 * MainHotVideoEntryItem. Views are fetched with getViewOrNull, so a layout lacking one of them
 * skips that field instead of throwing. The icon goes through
 * ResManagerUtils.setImageResourceIvIcon, which receives a possibly null view.
 */
package purple.night.videopriva.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import purple.night.videopriva.R
import purple.night.videopriva.ResManagerUtils

/** 首页热门视频入口条目，RecyclerView item。 */
class MainHotVideoEntryAdapter : BaseQuickAdapter<MainHotVideoEntryItem, QuickViewHolder>(){
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder = QuickViewHolder(R.layout.item_main_hot_video, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MainHotVideoEntryItem?) {
        item ?: return
        holder.getViewOrNull<ImageView>(R.id.iv_hot_preview)?.setImageResource(item.resId)
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_hot_title)?.text = item.title
        ResManagerUtils.setImageResourceIvIcon(
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon),
            item.iconResId,
        )
    }
}
