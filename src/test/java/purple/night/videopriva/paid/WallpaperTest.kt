/*
 * Tests the wallpaper tab of MainActivity and the ImageDetailActivity page under Robolectric.
 * wallpaperTab selects the bottom-nav item and idles so the pager's fragments exist, and grid
 * finds them by their ViewPager2 tag. Free images are set through the shadow WallpaperManager and
 * saved into HostMediaStore once the storage permission is granted. Locked images show marks
 * before their labels, and set goes through a VIP dialog: its subscribe button starts
 * SubPayActivity, and its ad button, after readyAds, unlocks the image. A new detail page for the
 * same item then sets the wallpaper directly, so the unlock outlives the activity that granted it.
 */
package purple.night.videopriva.paid

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import purple.night.videopriva.AppVP
import purple.night.videopriva.KeepConfig
import purple.night.videopriva.MainActivity
import purple.night.videopriva.R
import purple.night.videopriva.localServer
import purple.night.videopriva.adapter.WallpaperItem
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.bean.VipInterceptor
import purple.night.videopriva.feature.subscription.SubPayActivity
import purple.night.videopriva.feature.wallpaper.content.ImageDetailActivity
import purple.night.videopriva.feature.wallpaper.content.WallpaperDestination
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.vault.HostMediaStore

/** The wallpaper tab: categories, the detail page, set, save, and the lock with its reward unlock. */
@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    /**
     * Applied around every test, and each of them writes ConfigHelper fields through paidConfig.
     */
    @get:Rule
    val keepConfig = KeepConfig()

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            localServer()
        }
    }

    /**
     * A getter, so every read shadows the current WallpaperManager instance. getBitmap stays null
     * until a wallpaper has been set.
     */
    private val wallpapers get() = shadowOf(WallpaperManager.getInstance(ApplicationProvider.getApplicationContext()))

    private fun wallpaperTab(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        // Setting selectedItemId goes through the same listener as a tap, and idle then runs the
        // fragment transaction.
        it.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_wallpaper
        idle()
    }

    /**
     * FragmentStateAdapter tags each fragment "f" plus its item id, and by default the item id is
     * the position. The !! fails if that page was never created.
     */
    private fun MainActivity.grid(page: Int): RecyclerView =
        supportFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById(R.id.imageRecyclerView)

    /**
     * Depth-first search in child order. It returns the first TextView whose text equals [text],
     * or null if none in the subtree matches.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /**
     * idle after setup runs whatever the activity posted during creation before the test reads its
     * views.
     */
    private fun detail(intent: Intent): ImageDetailActivity =
        Robolectric.buildActivity(ImageDetailActivity::class.java, intent).setup().get().also { idle() }

    /** The marks before the save and set labels, which show that the wallpaper is locked. */
    private fun ImageDetailActivity.lockMarks() =
        listOf(R.id.save_tv, R.id.set_tv).map { findViewById<TextView>(it).compoundDrawablesRelative[0] }

    private fun detailOf(item: WallpaperItem): Intent {
        // A plain Activity is enough as host, because only the intent that launch starts is
        // needed; detail builds it later.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImageDetailActivity.launch(host, null, item, item.category)
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun tabsListCategoriesAndTappedFreeImageIsSetAndSaved() {
        // entry() defaults leave paid and ad off, so every image is free.
        paidConfig(entry(Feature.Wallpaper))
        val main = wallpaperTab()
        assertEquals(20, main.grid(0).adapter!!.itemCount)
        // Tabs are found by their label text inside magicIndicator. Clicking the second label
        // moves the pager to page 1.
        main.findViewById<View>(R.id.magicIndicator).find("汽车")!!.performClick()
        idle()
        assertEquals(1, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(19, main.grid(1).adapter!!.itemCount)

        // Tapping a grid cell starts the detail page, with the item passed as Gson JSON under
        // selected_wallpaper_item.
        main.grid(1).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        val item = Gson().fromJson(intent.getStringExtra("selected_wallpaper_item"), WallpaperItem::class.java)
        // The holder at position 2 on the CARS page carries id 3.
        assertEquals(WallpaperDestination.CARS to 3, item.category to item.id)

        val detail = detail(intent)
        // The detail pager opens on the same index as the grid position that was tapped.
        assertEquals(2, detail.findViewById<ViewPager2>(R.id.vp2_image_detail).currentItem)
        // A null mark before both labels means the image is not locked.
        assertEquals(listOf(null, null), detail.lockMarks())
        val hint = detail.findViewById<View>(R.id.scrollHintCover)
        // The scroll hint covers the page on first open, and one tap hides it.
        assertTrue(hint.isShown)
        hint.performClick()
        assertFalse(hint.isShown)

        detail.findViewById<View>(R.id.set_wallpaper_button).performClick()
        // A free image is set with no dialog, and the system wallpaper bitmap becomes non-null.
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // The media store is installed and the write permission granted before the save.
        // names("images") then finds exactly one saved file.
        val media = HostMediaStore.install()
        shadowOf(ApplicationProvider.getApplicationContext<AppVP>()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        detail.findViewById<View>(R.id.save_button).performClick()
        assertEquals(1, media.names("images").size)
    }

    @Test
    fun lockedImageOpensVipDialogWhereSubscribeStaysUnpaidAndRewardUnlocks() {
        // With paid and ad both on for Wallpaper, the image is locked and the VIP dialog offers
        // the reward button.
        paidConfig(entry(Feature.Wallpaper, paid = true, ad = true))
        // Built directly with id 5 in GIRLS instead of being tapped from the grid.
        val item = WallpaperItem(5, R.mipmap.pic_girl_wallpaper4, WallpaperDestination.GIRLS)
        val detail = detail(detailOf(item))
        assertTrue(detail.lockMarks().all { it != null })
        // Loads the reward and interstitial against the detail activity before the ad button is
        // pressed.
        readyAds(detail)

        // On a locked image, set opens the VIP dialog instead of setting the wallpaper, and
        // confirm_button leads to the subscription page.
        detail.findViewById<View>(R.id.set_wallpaper_button).performClick()
        clickInDialog(R.id.confirm_button)
        val page = shadowOf(detail).nextStartedActivity
        assertEquals(SubPayActivity::class.java.name, page.component!!.className)
        // The interceptor travels as Gson JSON under sub_page_interceptor_arg and names the
        // Wallpaper feature.
        assertEquals(Feature.Wallpaper, Gson().fromJson(page.getStringExtra("sub_page_interceptor_arg"), VipInterceptor::class.java).feature)
        assertEquals(false, ConfigHelper.isVip.value)

        // The VIP dialog is still showing after confirm; if it were not, clickInDialog's isShowing
        // check would fail.
        clickInDialog(R.id.ad_button)
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast())
        // The reward only unlocks the image; it does not set it, so the system wallpaper is still
        // null.
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))

        // A new detail activity for the same item sets the wallpaper directly, so the unlock was
        // kept beyond the first activity.
        val again = detail(detailOf(item))
        again.findViewById<View>(R.id.set_wallpaper_button).performClick()
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
    }
}
