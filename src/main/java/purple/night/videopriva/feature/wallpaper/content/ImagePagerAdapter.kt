/*
 * Supplies one page per WallpaperDestination, in list order. Each page is a fresh ImageFragment
 * carrying its category in arguments, so it can be recreated by FragmentStateAdapter.
 */
package purple.night.videopriva.feature.wallpaper.content

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2的适配器，用于管理不同分类的ImageFragment
 */
class ImagePagerAdapter(
    fragmentActivity: FragmentActivity, private val destinations: List<WallpaperDestination>
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * 返回分类的数量
     */
    override fun getItemCount(): Int = destinations.size

    /**
     * 根据位置创建对应的ImageFragment
     * @param position 页面位置
     * @return ImageFragment实例
     */
    override fun createFragment(position: Int): Fragment {
        // Position maps directly to the list index. The page count equals destinations.size, so
        // the index stays in range.
        val destination = destinations[position]
        return ImageFragment.newInstance(destination)
    }
}
