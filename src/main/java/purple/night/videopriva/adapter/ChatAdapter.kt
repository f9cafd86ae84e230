/*
 * Renders chat messages where one number on each Message picks both the row layout and the views
 * it is bound into. getItemViewType passes that number to onCreateViewHolder, which maps it to one
 * of four layouts. onBindViewHolder sends the text values to bindTextMessage and the image values
 * to bindImageMessage. These in turn choose the right-hand or left-hand view inside the row.
 */
package purple.night.videopriva.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import purple.night.videopriva.R
import purple.night.videopriva.bean.Message

// 消息类型：1 我的文本，2 对方文本，3 我的图片，4 对方图片
class ChatAdapter : BaseQuickAdapter<Message, QuickViewHolder>() {


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Any type outside 1 to 4 throws here, so every Message added to the adapter must carry
        // one of these four values.
        val layoutId = when (viewType) {
            1 -> R.layout.item_message_text_me
            2 -> R.layout.item_message_text_other
            3 -> R.layout.item_message_image_me
            4 -> R.layout.item_message_image_other
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
        return QuickViewHolder(layoutId, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Message?) {
        item ?: return
        when (item.type) {
            1, 2 -> bindTextMessage(holder, item)
            3, 4 -> bindImageMessage(holder, item)
        }
    }

    private fun bindTextMessage(holder: QuickViewHolder, item: Message) {
        // Type 1 binds the right-hand text view and any other text type binds the left one. A null
        // content shows as an empty string.
        val textViewId = if (item.type == 1) {
            R.id.tv_content_right
        } else {
            R.id.tv_content_left
        }
        holder.setText(textViewId, item.content ?: "")
    }

    private fun bindImageMessage(holder: QuickViewHolder, item: Message) {
        // Type 3 fills the right-hand image view and type 4 the left one. A null imageUrl is
        // passed to Glide as an empty string.
        val imageViewId = if (item.type == 3) {
            R.id.iv_image_right
        } else {
            R.id.iv_image_left
        }
        val imageView = holder.getView<ImageView>(imageViewId)
        loadImage(imageView, item.imageUrl ?: "")
    }

    /**
     * Glide decodes the image at 300 by 200 pixels and center-crops it into the view, so large
     * images are not kept at full size.
     */
    private fun loadImage(imageView: ImageView, imageUrl: String) {
        Glide.with(imageView.context)
            .load(imageUrl)
            .override(300, 200) // 限制图片最大尺寸
            .centerCrop()
            .into(imageView)
    }

    override fun getItemViewType(position: Int, list: List<Message>): Int {
        // Reads from items directly and ignores the list parameter. The returned view type equals
        // the message type, for example 4 for an incoming image.
        return items[position].type
    }


}
