/*
 * Checks every dp-to-pixel helper at xhdpi, where the density is 2, so each Int, Float and Double
 * result is twice its input, for example 8 dp to 16 px.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DimensionsTest {

    @Test
    @Config(qualifiers = "xhdpi")
    fun dpBecomePixelsAtTheDisplayDensity() {
        assertEquals(16, 8.dpToPx())
        assertEquals(16, dpToPx(8))
        assertEquals(16, dpInt(8))
        assertEquals(8, 4.toPx)
        // A delta of 0 requires the Float result to be exact.
        assertEquals(4f, 2f.dpToPx(), 0f)
        assertEquals(1f, 0.5f.dp, 0f)
        assertEquals(6.0, 3.toPxDouble(), 0.0)
    }
}
