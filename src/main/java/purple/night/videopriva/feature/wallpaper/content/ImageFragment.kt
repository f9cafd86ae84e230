/*
 * Shows one wallpaper category as a three-column grid. The category travels in the fragment
 * arguments as Gson JSON and is decoded in onCreateView. That decoded value picks the data source,
 * with or without ad entries depending on PaidPageUtil.isAllAdClosed. The same list feeds both the
 * adapter and the span lookup, so an ad takes a whole row while a wallpaper takes one cell.
 * Tapping a real wallpaper sets a stored flag and opens ImageDetailActivity with that item and
 * category.
 */
package purple.night.videopriva.feature.wallpaper.content

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.google.gson.Gson
import purple.night.videopriva.adapter.WallpaperAdapter
import purple.night.videopriva.adapter.WallpaperItemType
import purple.night.videopriva.databinding.FragmentImageBinding
import purple.night.videopriva.feature.wallpaper.DefaultWallpaperProvider
import purple.night.videopriva.utils.GridDecoration
import purple.night.videopriva.utils.PaidPageUtil
import purple.night.videopriva.utils.getDpToPx
import purple.night.videopriva.utils.mkvSet

class ImageFragment : Fragment() {

    private var _binding: FragmentImageBinding? = null
    /**
     * Non-null view only between onCreateView and onDestroyView. Any access outside that window
     * throws.
     */
    private val binding get() = _binding!!
    /**
     * Created on first access in onCreateView. requireActivity needs the fragment to be attached
     * by then.
     */
    private val adapter by lazy { WallpaperAdapter(requireActivity()) }

    companion object {
        private const val ARG_WALLPAPER_DESTINATION = "wallpaper_destination"
        private const val TAG = "ImageFragment"

        fun newInstance(destination: WallpaperDestination): ImageFragment {
            val fragment = ImageFragment()
            // The enum is stored as a JSON string under ARG_WALLPAPER_DESTINATION. The decode in
            // onCreateView must use the same key and type.
            fragment.arguments = Bundle().apply { putString(ARG_WALLPAPER_DESTINATION, Gson().toJson(destination)) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentImageBinding.inflate(inflater, container, false)
        val wallpaperDestinationStr = arguments?.getString(ARG_WALLPAPER_DESTINATION)
        val destination = Gson().fromJson(wallpaperDestinationStr, WallpaperDestination::class.java)
        Log.d(TAG, "onCreateView() called with: destination = $destination, destinationJson = $wallpaperDestinationStr")
        // 根据destination获取对应的壁纸数据
        val list = if (PaidPageUtil.isAllAdClosed) {
            // Without ads, only the default wallpapers for this category are shown, so the span
            // lookup gives each one a single cell.
            DefaultWallpaperProvider.getDefaultWallpaperByDestination(destination)
        } else {
            DefaultWallpaperProvider.getWallpaperAndAd(destination)
        }

        binding.imageRecyclerView.apply {
            adapter = this@ImageFragment.adapter.apply {
                // The debounced handler drops rapid repeat taps, so one quick double tap cannot
                // launch the detail screen twice.
                setOnDebouncedItemClick { _, view, position ->
                    when (items[position].itemType) {
                        WallpaperItemType.RealWallpaper -> {
                            // This flag is written before the launch, so it is already stored when
                            // the detail screen starts.
                            mkvSet("key_NO_first_show_flow",true)
                            // Only real wallpapers are opened. Ad and other entries ignore clicks.
                            ImageDetailActivity.launch(requireContext(), null, items[position],destination)
                        }

                        WallpaperItemType.Ad -> {
                            // 不处理
                        }

                        else -> {

                        }
                    }
                }
            }

            // 设置3列网格布局
            val gridLayoutManager = GridLayoutManager(requireContext(), 3)

            // 自定义SpanSizeLookup，让广告占满一行
            gridLayoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // This reads the local list, which is the same list submitted below, so
                    // positions line up. For example, an ad at position 3 spans all 3 columns,
                    // wrapping onto its own row after items 0 to 2.
                    return if (list[position].itemType == WallpaperItemType.Ad) {
                        gridLayoutManager.spanCount // 广告独占一行
                    } else {
                        1 // 普通壁纸独占一列
                    }
                }
            }
            layoutManager = gridLayoutManager

            // 设置5dp的item间距
            addItemDecoration(GridDecoration(5.getDpToPx(), 5.getDpToPx()))
        }

        // The list is submitted after the layout manager and decoration are set, so the first
        // layout pass already uses the span rules.
        adapter.submitList(list)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the destroyed view hierarchy is not kept by the fragment.
        _binding = null
    }
}
