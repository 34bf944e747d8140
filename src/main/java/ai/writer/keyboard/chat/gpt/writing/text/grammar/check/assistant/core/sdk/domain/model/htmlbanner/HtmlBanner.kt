/*
 * Holds one HTML banner entry: its id, url, folder name, and flags for onboarding, showing and
 * selection.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.htmlbanner

data class HtmlBanner(
    val id: Long,
    val url: String,
    val folderName: String,
    val isOnboarding: Boolean,
    val isShow: Boolean,
    val selected: Boolean
) {
    /**
     * Chains every property into the hash by multiplying by 31 before adding the next, so
     * instances the generated equals treats as equal hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + isOnboarding.hashCode()
        result = 31 * result + isShow.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + folderName.hashCode()
        return result
    }

    override fun toString(): String {
        return "HtmlBanner(id=$id, url=$url, isOnboarding=$isOnboarding, isShow=$isShow, selected=$selected, folderName=$folderName)"
    }
}
