/*
 * Shows a loading screen for three seconds of foreground time. A ValueAnimator counts from 0 to
 * 100 into the progress bar and label while a bundled video loops behind it. When the count ends,
 * it posts true to LiveDataUtils.resourceLoadSuccess and finishes. onPause and onResume pause and
 * resume both the animator and the video, so time in the background does not count.
 */
package purple.night.videopriva

import android.animation.Animator
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.databinding.ActivityResourceLoadBinding
import purple.night.videopriva.utils.LiveDataUtils
import purple.night.videopriva.utils.mkvSet
import purple.night.videopriva.utils.ReportUtil

class ResourceLoadActivity : BaseActivity<ActivityResourceLoadBinding>() {
    private var valueAnimator: ValueAnimator? = null


    override fun createBinding(inflater: LayoutInflater): ActivityResourceLoadBinding {
        return ActivityResourceLoadBinding.inflate(inflater)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        binding.progressBar.visibility = View.VISIBLE
        // 3000 ms spread over 0 to 100 gives about one step every 30 ms.
        valueAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = 3000
            addUpdateListener {
                val progress = it.animatedValue as Int
                binding.progressBar.progress = progress
                binding.tvStartLoad.text = "${String.format(getString(R.string.resource_load, "$progress"))}%"

            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The first-show flag is cleared as soon as the count starts, even if the
                    // screen is left before the end.
                    mkvSet("KEY_FIRST_SHOW_RES_LOAD", false)
                }

                override fun onAnimationEnd(animation: Animator) {
                    Log.d("StartupActivity", "onAnimationEnd() called with: animation = $animation")
                    LiveDataUtils.resourceLoadSuccess.postValue(true)
                    finish()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }

        val videoUri = Uri.parse("android.resource://${packageName}/${R.raw.res_load}")
        binding.playView.apply {
            // Returning true marks the error as handled, so VideoView shows no dialog of its own;
            // the loading count continues regardless.
            setOnErrorListener { _, what, extra ->
                Log.e("ResourceLoadActivity", "Video error: what=$what, extra=$extra")
                Toast.makeText(this@ResourceLoadActivity, "视频播放失败 (code: $what, $extra)", Toast.LENGTH_SHORT).show()
                true
            }
            setVideoURI(videoUri)
            start()
            setOnPreparedListener { mediaPlayer ->
                mediaPlayer.isLooping = true
            }
        }

        ReportUtil.shuDotResourcePreparationPage()
    }
    override fun onResume() {
        super.onResume()

        valueAnimator?.resume()

        if (!binding.playView.isPlaying){
            binding.playView.start()
        }
    }



    override fun onPause() {
        super.onPause()

        valueAnimator?.pause()
        binding.playView.pause()
    }

    override fun onDestroy() {
        try {
            // Any exception from stopping playback is swallowed so super.onDestroy still runs.
            binding.playView.stopPlayback()
        } catch (e: Exception) {}
        super.onDestroy()
        // Listeners are removed before cancel because cancel also calls onAnimationEnd, which
        // would otherwise post success and finish again.
        valueAnimator?.removeAllListeners()
        valueAnimator?.cancel()

    }

    override fun initData() {

    }
}
