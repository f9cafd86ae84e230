/*
 * Drives the diary tab of MainActivity together with DiaryDetailsActivity. openTab selects the nav
 * item and binds FragmentDiaryBinding to the fragment tagged with that item's id. edit clicks the
 * tab's button, builds the editor from the intent started for result, lets the caller act, and
 * hands the editor's result code back to MainActivity so the list reloads. The tests cover
 * newest-first order, read-only viewing, entries kept across a new MainActivity, swipe-to-delete
 * with confirmation, and discarding an unsaved draft.
 */
package purple.night.videopriva.vault

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import purple.night.videopriva.MainActivity
import purple.night.videopriva.R
import purple.night.videopriva.adapter.DiaryAdapter
import purple.night.videopriva.databinding.FragmentDiaryBinding
import purple.night.videopriva.feature.diary.details.DiaryDetailsActivity
import purple.night.videopriva.localServer

/** The Diary tab (issue 13). */
@RunWith(RobolectricTestRunner::class)
class DiaryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            localServer()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private class Tab(val main: MainActivity, val diary: FragmentDiaryBinding) {
        // A getter, so every read takes the adapter's current items after the latest reload.
        val texts get() = (diary.recyclerviewDiary.adapter as DiaryAdapter).items.map { it.text }
    }

    private fun openTab(): Tab {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navView.selectedItemId = R.id.navigation_diary
        idle()
        // The diary fragment is tagged with the nav item id as a string.
        val tab = main.supportFragmentManager.findFragmentByTag(R.id.navigation_diary.toString())!!
        return Tab(main, FragmentDiaryBinding.bind(tab.requireView()))
    }

    /** Opens the editor from the tab's button; [finish] types and leaves it, answering with its result. */
    private fun Tab.edit(finish: (DiaryDetailsActivity) -> Unit) {
        diary.btnEdtDiary.performClick()
        // Read as a for-result start, because the tab starts the editor expecting a result.
        val started = shadowOf(main).nextStartedActivityForResult.intent
        val editor = Robolectric.buildActivity(DiaryDetailsActivity::class.java, started).setup().get()
        // Save starts disabled in an empty editor.
        assertFalse(editor.binding.btnSave.isEnabled)
        finish(editor)
        assertTrue(editor.isFinishing)
        // Only the result code is passed back, with null data, and idle then lets the tab's reload
        // run.
        shadowOf(main).receiveResult(started, shadowOf(editor).resultCode, null)
        idle()
    }

    private fun Tab.write(text: String) = edit {
        it.binding.inputText.setText(text)
        // Typing text enables save.
        assertTrue(it.binding.btnSave.isEnabled)
        it.binding.btnSave.performClick()
    }

    @Test
    fun entriesAreListedNewestFirstReadOnlyAndSurviveARestart() {
        val tab = openTab()
        tab.write("first")
        tab.write("second")
        // Newest first: the second entry written sits at position 0.
        assertEquals(listOf("second", "first"), tab.texts)

        // The click target is the content area inside the row, not the row itself.
        tab.diary.recyclerviewDiary.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.cl_item_diary_content).performClick()
        val read = Robolectric.buildActivity(DiaryDetailsActivity::class.java, shadowOf(tab.main).nextStartedActivity).setup().get()
        assertEquals("second", read.binding.inputText.text.toString())
        // Opened from the list, the editor is read-only: the input is disabled and save is gone.
        assertFalse(read.binding.inputText.isEnabled)
        assertEquals(View.GONE, read.binding.btnSave.visibility)

        // A new MainActivity reads the same two entries back, so they outlive the first activity.
        assertEquals(listOf("second", "first"), openTab().texts)
    }

    @Test
    fun aSwipedEntryIsDeletedOnConfirmAndAnUnsavedOneDiscarded() {
        val tab = openTab()
        tab.write("keep")
        tab.write("drop")
        val list = tab.diary.recyclerviewDiary
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Every touch is at the row's vertical centre.
        val y = row.top + row.height / 2f
        val w = list.width.toFloat()
        // A right-to-left drag from 5 px inside the right edge to x = 5. The small first move is
        // followed by large jumps that pass touch slop, so the row swipes open. Each event is
        // stamped with the current uptime.
        listOf(MotionEvent.ACTION_DOWN to w - 5, MotionEvent.ACTION_MOVE to w - 40, MotionEvent.ACTION_MOVE to w / 2,
            MotionEvent.ACTION_MOVE to 5f, MotionEvent.ACTION_UP to 5f).forEach { (action, x) ->
            val now = SystemClock.uptimeMillis()
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        }
        val delete = row.findViewById<View>(R.id.btn_delete)
        assertTrue(delete.width > 0)
        // Fully open: the row is scrolled by exactly the delete button's width.
        assertEquals(delete.width, row.scrollX)

        delete.performClick()
        // submitTv in the confirmation dialog performs the delete.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitTv).performClick()
        assertEquals(listOf("keep"), tab.texts)

        // Typing and then pressing back shows backDialog, and confirming it leaves without saving.
        tab.edit {
            it.binding.inputText.setText("draft")
            it.binding.btnBack.performClick()
            assertTrue(it.backDialog.isShowing)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitTv).performClick()
        }
        // A new tab still lists only keep, so neither the deleted entry nor the draft was stored.
        assertEquals(listOf("keep"), openTab().texts)
    }
}
