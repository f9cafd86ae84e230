/*
 * Plays one video. initialize reads the video_uri string extra, builds an ExoPlayer that starts as
 * soon as it is prepared, attaches it to playView, then loads and prepares the item from that URI.
 * Without the extra, the activity closes at once. Resume and pause are forwarded to the view.
 * onDestroy releases the player and detaches it before the base class runs its own teardown.
 */
package purple.night.videopriva.feature.home.folder

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.databinding.ActivityPlayerBinding

class PlayerActivity : BaseActivity<ActivityPlayerBinding>() {

    override fun createBinding(inflater: LayoutInflater): ActivityPlayerBinding {
        return ActivityPlayerBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // Get the video URI passed from the previous activity
        val videoUri = intent.getStringExtra("video_uri")
        // Returning right after finish means no player is built when there is nothing to play.
        if (videoUri == null) {
            finish()
            return
        }

        val player = ExoPlayer.Builder(this).build()
        player.playWhenReady = true
        binding.playView.setPlayer(player)

        val mediaItem = MediaItem.fromUri(Uri.parse(videoUri))
        binding.playView.getPlayer()?.setMediaItem(mediaItem)
        binding.playView.getPlayer()?.prepare()

        binding.closeIv.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        binding.playView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.playView.onPause()
    }

    override fun onDestroy() {
        // The player is released before it is detached, and any exception is swallowed so
        // super.onDestroy still runs.
        try {
            binding.playView.getPlayer()?.release()
            binding.playView.setPlayer(null)
        } catch (e: Exception) {
            // Ignore
        }
        super.onDestroy()
    }
}
