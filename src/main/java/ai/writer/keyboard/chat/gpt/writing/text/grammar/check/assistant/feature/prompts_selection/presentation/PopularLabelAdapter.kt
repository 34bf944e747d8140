/*
 * Label adapter for the popular section, showing the given label.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

class PopularLabelAdapter(label: String) : LabelAdapter(label)
