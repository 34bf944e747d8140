/*
 * Compares app versions as a major and minor number pair. They are ordered by major first and then
 * by minor, and printed as "major.minor".
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common

class AppVersion(val major: Int, val minor: Int) {

    /**
     * Minor is only checked when the majors are equal, so 2.0 compared with 1.9 returns 1 and 1.2
     * compared with 1.2 returns 0.
     */
    operator fun compareTo(version: AppVersion): Int {
        return when {
            this.major > version.major -> 1
            this.major < version.major -> -1
            this.minor > version.minor -> 1
            this.minor < version.minor -> -1
            else -> 0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AppVersion) return false
        return major == other.major && minor == other.minor
    }

    /**
     * Uses the same two fields as equals, so versions that are equal always share a hash.
     */
    override fun hashCode(): Int {
        return 31 * major + minor
    }

    override fun toString(): String {
        return "$major.$minor"
    }
}
