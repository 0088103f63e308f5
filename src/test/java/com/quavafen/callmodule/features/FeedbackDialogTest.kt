/*
 * Shows FeedbackDialog in a bare AppCompatActivity and taps submit before and after picking an
 * issue. After each tap it checks whether the dialog is still added, with settle() between the
 * steps.
 */
package com.quavafen.callmodule.features

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.dialog.FeedbackDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The feedback dialog only submits once an issue is chosen. */
@RunWith(RobolectricTestRunner::class)
class FeedbackDialogTest {

    @Test
    fun submitNeedsAChosenIssue() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = FeedbackDialog()
        dialog.show(activity.supportFragmentManager, "feedback")
        // DialogFragment.show commits its transaction asynchronously, so the view exists only
        // after pending work runs.
        settle()
        val root = dialog.requireView()
        root.findViewById<View>(R.id.submit_view).performClick()
        settle()
        // Still added: a submit with no issue chosen does not dismiss the dialog.
        assertTrue(dialog.isAdded)
        val list = root.findViewById<RecyclerView>(R.id.feedback_list)
        // Measuring and laying out the RecyclerView gives it a size, so it binds rows; without
        // this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        root.findViewById<View>(R.id.submit_view).performClick()
        settle()
        // Once the item at position 1 is chosen, submit dismisses the dialog.
        assertFalse(dialog.isAdded)
    }
}
