/*
 * Holds one hot video entry: an id, preview and icon drawable ids, and a title.
 */
package purple.night.videopriva.adapter

import androidx.annotation.DrawableRes

data class MainHotVideoEntryItem(
    val id: Int,
    @param:DrawableRes val resId: Int,
    @param:DrawableRes val iconResId: Int,
    val title: String,
)
