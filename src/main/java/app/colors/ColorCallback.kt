/*
 * Wraps a string as a no-argument function: kind 0 returns it with two characters removed, and any
 * other kind parses it with Color.parseColor.
 */
package app.colors

class ColorCallback(val text: String, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Drops the second and third characters.
                val sb = StringBuilder(text.length - 2)
                sb.append(text, 0, 1)
                sb.append(text, 3, text.length)
                sb.toString()
            }
            1 -> {
                android.graphics.Color.parseColor(text)
            }
            else -> {
                android.graphics.Color.parseColor(text)
            }
        }
    }
}
