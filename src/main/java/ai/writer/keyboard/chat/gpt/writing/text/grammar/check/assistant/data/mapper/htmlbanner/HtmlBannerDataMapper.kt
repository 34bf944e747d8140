/*
 * Converts a database HtmlBannerDto into the domain HtmlBanner, copying the url, folder name and
 * flags unchanged. Only the id is checked: a null id throws MapperException instead of producing a
 * banner, so callers must catch it or filter such rows.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.htmlbanner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.htmlbanner.HtmlBanner
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.exception.MapperException
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.HtmlBannerDto

class HtmlBannerDataMapper {

    @Throws(MapperException::class)
    fun map(item: HtmlBannerDto): HtmlBanner {
        return with(item) {
            HtmlBanner(
                id = id ?: throw MapperException("HtmlBannerDTO map exception"),
                url = url,
                folderName = folderName,
                isOnboarding = isOnboarding,
                isShow = isShow,
                selected = selected
            )
        }
    }
}
