/*
 * Base fragment that inflates its view binding through createBinding in onCreateView, then calls
 * initialize and initData once the view exists.
 */
package purple.night.videopriva.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding>(
    @LayoutRes private val layoutRes: Int? = null
) : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    protected lateinit var binding: VB

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater)
        return binding.root
    }

    /**
     * initialize runs before initData, and both run after the binding's root has become this
     * fragment's view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize(savedInstanceState)
        initData()
    }

    abstract fun createBinding(inflater: LayoutInflater): VB

    abstract fun initialize(savedInstanceState: Bundle?)

    abstract fun initData()
}
