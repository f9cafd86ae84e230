/*
 * Shows selectable logos and keeps at most one of them marked as chosen. A tap on a row's root
 * view calls updateSelect. updateSelect rewrites the isSelect flag of every bean and redraws all
 * rows. onBindViewHolder then shows that flag on ivSelect and loads the logo drawable with rounded
 * corners. getSelectItem reads the same flags back to find the chosen bean.
 */
package purple.night.videopriva.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import purple.night.videopriva.R
import purple.night.videopriva.bean.SelectLogoBean
import purple.night.videopriva.widget.AnimationUtils

class ChangeLogoAdapter : BaseQuickAdapter<SelectLogoBean, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        val viewHolder = QuickViewHolder(R.layout.item_select_logo, parent)
        viewHolder.getViewOrNull<FrameLayout>(R.id.root)?.setOnClickListener {
            // The position is read at click time rather than captured at creation, because the
            // holder is reused for other rows. It is negative while the row is being removed or is
            // not yet laid out, so such clicks are ignored.
            val position = viewHolder.absoluteAdapterPosition
            if (position < 0) {
                return@setOnClickListener
            }
            updateSelect(position)
        }
        return viewHolder

    }

    fun getSelectItem(): SelectLogoBean? {
        // Returns the first bean flagged as selected, or null when none is, such as before any
        // tap.
        return items.indexOfFirst { it.isSelect }.takeIf { it >= 0 }?.let { getItem(it) }
    }

    private fun updateSelect(position: Int) {
        if (items.isEmpty()) {
            return
        }
        // Every bean is set false except the one at position, so tapping row 2 of 4 leaves only
        // index 2 selected.
        items.forEachIndexed { index, bean ->
            bean.isSelect = index == position
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SelectLogoBean?) {
        val bean = getItem(position) ?: return
        // A null or non-positive resId skips the load and leaves whatever image the view already
        // held.
        bean.resId?.let { id ->
            if(id > 0) {
                holder.getViewOrNull<ImageView>(R.id.ivLogo)?.let { iv ->
                    Glide.with(iv).load(id)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(AnimationUtils.dpToPx(16, iv.context))))
                        .into(iv)
                }

            }
        }
        holder.getViewOrNull<ImageView>(R.id.ivSelect)?.let {
            it.isSelected = bean.isSelect
        }
    }
}
