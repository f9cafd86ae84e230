package purple.night.videopriva.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import purple.night.videopriva.R
import purple.night.videopriva.bean.MediaEntity
import purple.night.videopriva.utils.gone
import purple.night.videopriva.utils.invisible
import purple.night.videopriva.utils.visible

class VideoPreviewAdapter :
    BaseQuickAdapter<MediaEntity, QuickViewHolder>() {

    /**
     * Holds the player from the most recent playing bind, and its view. releasePlayer takes every
     * player off its view, so the next bind builds a fresh one.
     */
    private var currentPlayer: Player? = null
    private var currentPlayView: PlayerView? = null
    /** Every PlayerView that was given a player, so releasePlayer can release them all. */
    private val playViews = mutableSetOf<PlayerView>()

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_media_preview, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MediaEntity?) {
        if (item == null) {
            return
        }
        val playView = holder.getView<PlayerView>(R.id.playView)
        val previewIv = holder.getView<ImageView>(R.id.previewIv)
        val playIv = holder.getView<ImageView>(R.id.playIv)
        // A rebound page drops the preview load it started for its earlier item.
        (previewIv.tag as? CustomTarget<*>)?.let { Glide.with(context).clear(it) }
        if (item.type == 1) {
            // A player is built once per PlayerView and reused whenever the holder is rebound.
            if (playView.player == null) {
                val player = ExoPlayer.Builder(context).build()
                // With playWhenReady set, playback starts as soon as prepare finishes.
                player.setPlayWhenReady(true)
                playView.player = player
                playViews += playView
            }

            // Stopped on every bind so a reused player stops the previous item's media before this
            // item is shown.
            playView.player?.stop()
            // When play is false, a still frame and play icon are shown. When true, the media is
            // prepared and played.
            if (!item.play) {
                playView.invisible()
                previewIv.visible()
                playIv.visible()
                previewIv.tag = Glide.with(context).asBitmap()
                    .load(Uri.parse(item.originalUri))
                    .override(640, 480)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            previewIv.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            } else {
                playView.visible()
                previewIv.invisible()
                playIv.invisible()
                val mediaItem = MediaItem.fromUri(Uri.parse(item.originalUri))

                playView.player?.setMediaItem(mediaItem)
                playView.player?.prepare()

                currentPlayer = playView.player
                currentPlayView = playView
            }
        } else {
            // gone removes the player view from layout. Any player already attached stays on it,
            // stopped so a video this holder played does not go on behind the image.
            playView.player?.stop()
            playView.gone()
            playIv.gone()
            previewIv.visible()
            previewIv.tag = Glide.with(context).asBitmap().load(Uri.parse(item.originalUri)).override(640, 480)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        previewIv.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }

    /**
     * Releases the last playing player and those of every other PlayerView, and takes them off
     * their views.
     */
    fun releasePlayer() {
        currentPlayer?.release()
        currentPlayer = null
        currentPlayView?.player = null
        currentPlayView = null
        playViews.forEach {
            it.player?.release()
            it.player = null
        }
        playViews.clear()
    }
}
