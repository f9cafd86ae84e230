/*
 * Lists buckets by name and marks the selected one. Each bind sets the name, then picks bold
 * opaque white for a selected bucket or normal weight at half-transparent white (ARGB alpha 0x80)
 * otherwise.
 */
package purple.night.videopriva.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import purple.night.videopriva.R
import purple.night.videopriva.bean.BucketBean

class VideoBucketAdapter : BaseQuickAdapter<BucketBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_video_bucket, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BucketBean?) {
        val nameTv = holder.getView<TextView>(R.id.nameTv)
        nameTv.text = item?.name
        // A null item also takes the else branch, because null == true is false, so it shows empty
        // text in the unselected style.
        if (item?.select == true) {
            nameTv.setTypeface(null, Typeface.BOLD)
            nameTv.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            nameTv.setTypeface(null, Typeface.NORMAL)
            nameTv.setTextColor(Color.parseColor("#80FFFFFF"))
        }
    }

}
