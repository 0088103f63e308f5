/*
 * Feeds config beans to GuideManager and checks the guide level, schedule flag and urgent flag
 * they produce. It then writes a guide level and a schedule flag and reads each back through
 * GuideManager and its prefs.
 */
package com.quavafen.callmodule.features

import callshow.common.bean.TablePlaqueConfigBean
import com.quavafen.callmodule.guide.GuideManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The guide config sets the guide strategy; the saved schedule flag is read where it is written. */
@RunWith(RobolectricTestRunner::class)
class GuideConfigTest {

    @Test
    fun configBeansSetTheGuideLevelAndUrgency() {
        val manager = GuideManager()
        GuideManager.applyConfigBeans(manager, listOf(TablePlaqueConfigBean(601), TablePlaqueConfigBean(502)))
        // The bean list sets these values through GuideManager's companion, so they are read
        // there, not from the manager instance.
        assertEquals(2, GuideManager.guideLevel)
        assertTrue(GuideManager.scheduleEnabled)
        assertTrue(GuideManager.readUrgentGuide())
    }

    @Test
    fun theSavedGuideLevelAndScheduleFlagRoundTrip() {
        GuideManager.saveGuideLevel(3)
        assertEquals(3, GuideManager.readGuideLevel())
        // The flag is written through prefs and read back by both readSavedScheduleFlag and prefs,
        // so both must read the same stored value.
        GuideManager.prefs.setScheduleEnabled(true)
        assertTrue(GuideManager.readSavedScheduleFlag())
        assertTrue(GuideManager.prefs.scheduleEnabled)
    }
}
