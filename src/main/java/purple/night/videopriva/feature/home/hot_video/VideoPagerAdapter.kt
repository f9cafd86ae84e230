/*
 * Pages full-screen videos in a ViewPager2, gives each bound page its own ExoPlayer and keeps only
 * the selected page playing. Each holder builds its player on bind, shows its cover until the
 * first ready state, and stores the player in players under its adapter position. The page-change
 * callback registered in init uses that map and currentVisiblePosition to pause the old page and
 * play the new one. Players are released when a holder rebinds or is recycled, or all at once
 * through releaseAllPlayers. releasePlayer skips a player that is already released.
 */
package purple.night.videopriva.feature.home.hot_video

import android.content.Context
import android.net.Uri
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.R
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import purple.night.videopriva.bean.HotVideoInfo
import purple.night.videopriva.databinding.ItemVideoPlayerBinding
import purple.night.videopriva.utils.RefererDataSourceFactory
import purple.night.videopriva.utils.gone
import purple.night.videopriva.utils.visible

@UnstableApi
class VideoPagerAdapter(
    private val context: Context,
    viewPager: ViewPager2
) : RecyclerView.Adapter<VideoPagerAdapter.VideoViewHolder>() {

    private val videoList = mutableListOf<HotVideoInfo>()
    /**
     * Maps adapter position to that page's player. Entries are added in initializePlayer and
     * removed by releasePlayer or releaseAllPlayers, so a page with no bound holder has no entry.
     */
    private val players = SparseArray<ExoPlayer?>()
    /**
     * Stays -1 until the first page selection; a SparseArray lookup of -1 yields null, so the
     * first pause does nothing.
     */
    private var currentVisiblePosition = -1 // 跟踪当前可见位置

    init {
        // 注册页面变化回调
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Log.d(
                    "VideoPagerAdapter",
                    "onPageSelected() called with: position = $position"
                )
                // A page can be selected before its holder has bound and finds no player here. Its
                // player then starts on its own, because initializePlayer sets playWhenReady from
                // currentVisiblePosition.
                updatePlaybackState(position)
            }
        })
    }

    /**
     * 更新播放状态
     * @param newPosition 需要播放的位置
     */
    private fun updatePlaybackState(newPosition: Int) {
        // 暂停当前可见位置的播放器
        players[currentVisiblePosition]?.pause()
        // 播放新页面的播放器
        players[newPosition]?.play()

        Log.d(
            "VideoPagerAdapter",
            "updatePlaybackState() called with: newPosition = $newPosition, players = ${players[newPosition]}"
        )
        // 更新当前可见位置
        currentVisiblePosition = newPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = ItemVideoPlayerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(videoList[position])
    }

    override fun getItemCount(): Int = videoList.size

    override fun onViewRecycled(holder: VideoViewHolder) {
        super.onViewRecycled(holder)
        // Releases the player of a holder that goes back to the pool and removes its map entry.
        holder.releasePlayer() // 回收时释放播放器
    }

    fun submitList(newList: List<HotVideoInfo>) {
        videoList.clear()
        videoList.addAll(newList)
        // Replaces the whole list. Every bound holder rebinds, and each rebind releases its
        // previous player before building a new one.
        notifyDataSetChanged()
    }

    // 暂停所有播放器
    fun pauseCurrentPlayer() {
        // Pauses every stored player, not just the visible one.
        for (i in 0 until players.size()) {
            players.valueAt(i)?.pause()
        }
    }

    // 恢复指定位置的播放器
    fun resumeCurrentPlayer(position: Int) {
        // Only plays; currentVisiblePosition is not updated, so the next page change pauses
        // whatever position that field still names.
        players[position]?.play()
    }

    // 释放所有播放器
    fun releaseAllPlayers() {
        for (i in 0 until players.size()) {
            players.valueAt(i)?.release() // 释放每个播放器实例
        }
        // Holders still point at their released players; releasePlayer later sees isReleased and
        // returns early.
        players.clear() // 清空播放器列表
    }

    inner class VideoViewHolder(private val binding: ItemVideoPlayerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Referer header sent with the cover image requests; video requests get the same referer
         * through RefererDataSourceFactory.
         */
        private val headers = Headers {
            mutableMapOf("Referer" to "http://203.0.113.2")
        }

        fun bind(videoInfo: HotVideoInfo) {
            // A reused holder hid its cover at its last ready state.
            binding.ivCover.visible()
            loadCover(videoInfo.coverUrl)
            initializePlayer(videoInfo)
            setupControls()
            // FILL stretches the video to the view's bounds and ignores its aspect ratio.
            binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        }

        private fun initializePlayer(videoInfo: HotVideoInfo) {
            Log.e("TEMP_LOG", "videoInfo.videoUrl: ${videoInfo.videoUrl}，" +
                    " cover: ${videoInfo.coverUrl}")
            // Drops the player this holder built before a new one is built, so a rebind never
            // leaves two players for one page.
            releasePlayer()

            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    5_000,   // 最小缓冲时间（MIN_BUFFER_MS）
                    10_000,  // 最大缓冲时间（MAX_BUFFER_MS）
                    2_000,   // 播放前缓冲（BUFFER_FOR_PLAYBACK_MS）
                    5_000    // rebuffer后缓冲（BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS）
                )
                .build()

            // 创建DefaultTrackSelector对象。
            val trackSelector = DefaultTrackSelector(context)
            // Limits track selection to standard-definition video.
            val params = trackSelector.buildUponParameters().setMaxVideoSizeSd()
            trackSelector.setParameters(params)

            val player = ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector) // 把构建好的对象注入播放器。
                .setLoadControl(loadControl)
                .build().apply {
                    val dataSourceFactory = RefererDataSourceFactory("http://203.0.113.2")
                    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(videoInfo.videoUrl)))
                    setMediaSource(mediaSource)

                    addListener(object : Player.Listener {
                        override fun onVideoSizeChanged(size: VideoSize) {
                            Log.d(
                                "VideoPagerAdapter",
                                "onVideoSizeChanged: width=${size.width.toFloat()}, height=${size.height.toFloat()}, pixelRatio=${size.pixelWidthHeightRatio}"
                            )
                        }

                        override fun onPlaybackStateChanged(state: Int) {
                            // BUFFERING shows the spinner. READY hides both the spinner and the
                            // cover, so the cover stays up until playback can start. ENDED seeks
                            // back to 0, and because playWhenReady is left unchanged the video
                            // loops.
                            when (state) {
                                Player.STATE_BUFFERING -> showLoading()
                                Player.STATE_READY -> hideLoading()
                                Player.STATE_ENDED -> restartPlayback()
                            }
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            // Falls back to a fixed message when the error has no localized text.
                            showError(error.localizedMessage ?: "播放错误")
                        }
                    })

                    // Only the selected page starts by itself; other pages are prepared paused, so
                    // a later page change can play them at once.
                    playWhenReady = currentVisiblePosition == absoluteAdapterPosition
                    prepare()
                }


            binding.playerView.player = player
            // Keyed by adapter position, the same key that togglePlayPause, restartPlayback and
            // the page callback use for lookups.
            players.put(absoluteAdapterPosition, player)
        }
        private fun setupControls() {

            binding.playerView.setControllerAutoShow(false)      // ✅ 禁用自动弹控制器
            // With the controller off, its buttons are not shown. The lookups below use ?. so a
            // layout without these buttons is also handled.
            binding.playerView.setUseController(false)           // ✅ 完全隐藏控制器 UI

            // 播放按钮点击（自定义布局中的按钮 ID）
            binding.playerView.findViewById<ImageButton>(R.id.exo_play)?.setOnClickListener {
                togglePlayPause()
            }

            // 暂停按钮点击
            binding.playerView.findViewById<ImageButton>(R.id.exo_pause)?.setOnClickListener {
                togglePlayPause()
            }

        }

        private fun togglePlayPause() {
            // Acts on whatever player the map holds for this holder's current position and does
            // nothing if there is none.
            players[absoluteAdapterPosition]?.let { player ->
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
            }
        }

        internal fun showLoading() {
            binding.progressBar.visible()
        }

        internal fun hideLoading() {
            binding.progressBar.gone()
            binding.ivCover.gone()
        }

        internal fun restartPlayback() {
            // Looks the player up by current position, like togglePlayPause.
            players[absoluteAdapterPosition]?.seekTo(0)
        }

        internal fun showError(message: String) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        private fun adjustPlayerViewAspectRatio(aspectRatio: Float) {
            // 获取父容器
            val parent = binding.playerView.parent as? ViewGroup ?: return
            val parentWidth = parent.width

            val newHeight = (parentWidth / aspectRatio).toInt()

            val params = binding.playerView.layoutParams
            params.height = newHeight
            binding.playerView.layoutParams = params
            parent.requestLayout()
        }

        private fun loadCover(coverUrl: String) {
            val glideUrl = GlideUrl(coverUrl, headers)
            // Cover requests carry the Referer header through the GlideUrl built above.
            Glide.with(context)
                .load(glideUrl)
                .into(binding.ivCover)
        }

        fun releasePlayer() {
            // The holder's own player, found through its view: once the list is replaced the
            // holder has no adapter position to look it up by. releaseAllPlayers may have
            // released it already.
            val player = (binding.playerView.player as ExoPlayer?)?.takeUnless { it.isReleased } ?: return
            player.release()
            // Removes the entry holding this exact player, whatever position it was stored under;
            // indexOfValue gives -1 when the entry is already gone.
            players.indexOfValue(player).takeIf { it >= 0 }?.let { players.removeAt(it) }
        }
    }
}
