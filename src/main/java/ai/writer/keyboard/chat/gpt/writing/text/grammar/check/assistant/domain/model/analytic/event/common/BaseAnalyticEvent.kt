/*
 * Marker type for concrete events; it adds nothing to EventProperty's conversion contract.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common

interface BaseAnalyticEvent : EventProperty
