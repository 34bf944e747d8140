/*
 * Declares a class implementing HtmlBannerResourceProvider; with neither members nor constructor
 * parameters, its instances hold no state.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.repository.impementation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.repository.HtmlBannerResourceProvider

class ResourceProviderImpl : HtmlBannerResourceProvider
