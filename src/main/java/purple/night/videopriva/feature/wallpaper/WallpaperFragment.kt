/*
 * Fragment that pages through wallpaper categories in a ViewPager2, with a MagicIndicator tab
 * strip kept in step with it. onCreateView inflates the binding and gives the pager one page per
 * WallpaperDestination entry. It then builds the navigator from the same list, so tab positions
 * and page positions line up. A tab click moves the pager, and a page-change callback forwards
 * every pager event to the indicator. The binding is released in onDestroyView.
 */
package purple.night.videopriva.feature.wallpaper

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import purple.night.videopriva.databinding.FragmentWallpaperBinding
import purple.night.videopriva.feature.wallpaper.content.ImagePagerAdapter
import purple.night.videopriva.feature.wallpaper.content.WallpaperDestination

class WallpaperFragment : Fragment() {

    private var _binding: FragmentWallpaperBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWallpaperBinding.inflate(inflater, container, false)

        // Passing this one list to both the pager adapter and setupMagicIndicator keeps the tab
        // count and title order matched to the pages.
        val wallpaperDestinations = WallpaperDestination.entries
        binding.viewPager.adapter = ImagePagerAdapter(requireActivity(), wallpaperDestinations)
        setupMagicIndicator(wallpaperDestinations)

        return binding.root
    }

    private fun setupMagicIndicator(destinations: List<WallpaperDestination>) {
        val commonNavigator = CommonNavigator(requireContext()).apply {
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = destinations.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ColorTransitionPagerTitleView(context).apply {
                        text = destinations[index].title
                        textSize = 16F
                        // These hex literals exceed Int's range, so Kotlin reads them as Long;
                        // toInt keeps the low 32 bits, which gives the signed ARGB Int that the
                        // colour setters take.
                        normalColor = (0x9698AAFF).toInt()
                        selectedColor = (0xfff93fa2).toInt()
                        setOnClickListener {
                            // Tab clicks are the only path from the strip to the pager; swipes on
                            // the pager reach the strip through the callback registered below.
                            binding.viewPager.currentItem = index
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        setColors((0xfff313ff).toInt(), (0xff563cff).toInt())
                    }
                }
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // Each override relays its pager event to the indicator, which is how the highlighted
        // title and the line follow swipes as well as clicks.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
