/*
 * A LabelAdapter for this screen that passes its label straight through.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

class PromptsLabelAdapter(label: String) : LabelAdapter(label)
