/*
 * Robolectric tests for MainActivity check that it opens with the expected theme and eighteen
 * buttons showing their string resources. They also check that each tap starts its own clip at
 * full volume and releases the previous player, and that system-bar insets become the root view's
 * padding. JUnit makes a new instance per test, so each test gets a freshly set-up activity.
 */
package com.quatenex.dalbajop

import android.os.Looper
import android.widget.Button
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * setup() drives the activity through create, start and resume, so the views exist before any
     * test touches them.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()

    /**
     * Looks up the id by name, so button(3) finds id button3; an unknown name gives id 0 and a
     * null view.
     */
    private fun button(i: Int): Button =
        activity.findViewById(activity.resources.getIdentifier("button$i", "id", activity.packageName))

    @Test
    fun opensWithItsThemeAndEighteenLabelledButtons() {
        assertEquals(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar,
            activity.applicationInfo.theme)
        for (i in 1..18) {
            assertEquals(true, button(i).isShown)
            assertEquals(activity.getString(activity.resources.getIdentifier("button$i", "string", activity.packageName)),
                button(i).text.toString())
        }
        assertEquals("Guten Morgen", button(11).text.toString())
    }

    @Test
    fun eachTapStartsItsOwnClipAtFullVolumeAndReleasesTheOneBefore() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every source reports a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Players are recorded in creation order, so players[i - 1] belongs to button i.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        for (i in 1..18) {
            button(i).performClick()
            // Runs posted main-thread work, such as prepare callbacks, before the state is
            // checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(ShadowMediaPlayer.State.STARTED, players.last().state)
            assertEquals(1.0f, players.last().leftVolume)
            assertEquals(1.0f, players.last().rightVolume)
            // At i = 3, players[1] is button 2's player and must already be released.
            if (i > 1) assertEquals(ShadowMediaPlayer.State.END, players[i - 2].state)
        }
        controller.destroy()
        // Only the last player has no later tap to release it, so destroying the activity must end
        // it.
        assertEquals(ShadowMediaPlayer.State.END, players.last().state)

        assertEquals(18, players.map { it.dataSource }.toSet().size)
        assertEquals(DataSource.toDataSource("https://www.sounds.example/dalbajop/kickihnraus.ogg"), players[0].dataSource)
        assertEquals(DataSource.toDataSource("https://sounds.example/dalbajop/GutenMorgen.ogg"), players[10].dataSource)
    }

    @Test
    fun systemBarInsetsPadTheRootView() {
        val main = activity.findViewById<android.view.View>(R.id.main)
        ViewCompat.dispatchApplyWindowInsets(main, WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build())
        assertEquals(listOf(1, 2, 3, 4), listOf(main.paddingLeft, main.paddingTop, main.paddingRight, main.paddingBottom))
    }
}
