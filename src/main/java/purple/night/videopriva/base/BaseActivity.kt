/*
 * Base activity that builds its view binding through a subclass hook, hides the system navigation
 * bar and offers a modal loading window that closes itself after a timeout. onCreate sets the
 * order: hide the bar, create the binding, set it as content, then call initialize and then
 * initData. Showing and dismissing the loading window share one main-thread handler that holds the
 * pending timeout.
 */
package purple.night.videopriva.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.hjq.window.EasyWindow
import purple.night.videopriva.R

abstract class BaseActivity<VB : ViewBinding>(
    @LayoutRes private val layoutRes: Int? = null
) : AppCompatActivity() {

    /**
     * Set in onCreate before initialize runs; reading it earlier throws because it is lateinit,
     * and only subclasses can reassign it.
     */
    lateinit var binding: VB
        protected set

    /**
     * Built on the first showLoading call; outside touches do not close it, and it dims the screen
     * behind it by half.
     */
    private val loadingDialog: EasyWindow<*> by lazy {
        EasyWindow.with(this).apply {
            setContentView(R.layout.dialog_loading)
            setOutsideTouchable(false)
            setBackgroundDimAmount(0.5f)
        }
    }

    private val loadingHandler = Handler(Looper.getMainLooper())
    /**
     * In milliseconds: 10000 closes the loading window on its own after 10 seconds.
     */
    private val LOADING_TIMEOUT: Long = 10000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavigationBar()
        // View binding setup
        initViewBinding()
        // Content comes from the binding before initialize, so subclass setup can already reach
        // its views.
        setContentView(binding.root)
        initialize(savedInstanceState)
        initData()
        actionBar?.hide()
    }

    private fun initViewBinding() {
        binding = if (layoutRes != null) {
            val layoutInflater = LayoutInflater.from(this)
            createBinding(layoutInflater)
        } else {
            createBinding(layoutInflater)
        }
    }

    /**
     * Create ViewBinding instance.
     */
    abstract fun createBinding(inflater: LayoutInflater): VB

    /**
     * Initialize views, listeners, etc.
     */
    abstract fun initialize(savedInstanceState: Bundle?)

    /**
     * Load data.
     */
    abstract fun initData()

    /**
     * Runs on every focus change, gained or lost, so the hidden navigation state is applied again
     * each time.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        hideNavigationBar() // Gọi lại để đảm bảo ẩn navigation bar
        super.onWindowFocusChanged(hasFocus)
    }

    private fun hideNavigationBar() {
        val decorView = window.decorView
        val rootView = decorView as ViewGroup

        for (i in 0 until rootView.childCount) {
            val child = rootView.getChildAt(i)
            // Children without an id are skipped; if the name lookup fails, the name is empty, so
            // that child stays visible.
            if (child.id != View.NO_ID && getResNameById(child.id) == "navigationBarBackground") {
                child.visibility = View.INVISIBLE
            }
        }
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun getResNameById(resId: Int): String {
        return try {
            resources.getResourceEntryName(resId)
        } catch (e: Exception) {
            ""
        }
    }

    fun showLoading() {
        loadingDialog.show()
        // Each call posts its own timeout; dismissLoading clears every pending one at once.
        loadingHandler.postDelayed({
            if (loadingDialog.isShowing) dismissLoading()
        }, LOADING_TIMEOUT)
    }

    fun dismissLoading() {
        loadingHandler.removeCallbacksAndMessages(null)
        if (loadingDialog.isShowing) loadingDialog.cancel()
    }

    /**
     * Drops any pending timeout so it cannot fire after the activity is destroyed.
     */
    override fun onDestroy() {
        loadingHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
