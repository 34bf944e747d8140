/*
 * Captures the full generic type Map<String, BannerDataDTO> in a TypeToken subclass, so Gson can
 * parse a JSON object into string-keyed banners despite type erasure.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.banerdata

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.dto.bannerdata.BannerDataDTO
import com.google.gson.reflect.TypeToken

class BannerDataMapperMapTypeToken: TypeToken<Map<String, BannerDataDTO>>()
