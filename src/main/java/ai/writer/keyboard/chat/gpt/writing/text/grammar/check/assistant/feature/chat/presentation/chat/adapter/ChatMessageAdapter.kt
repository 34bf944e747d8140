/*
 * Renders a chat conversation in a RecyclerView, turning each ChatItemUi entry into a user bubble,
 * a bot reply, a typing indicator or a survey question or answer row. getItemViewType returns the
 * row's layout resource id, and onCreateViewHolder switches on that same id to inflate the
 * matching binding, so the two methods must stay in step. onBindViewHolder fills the binding and
 * wires the share, copy and listen buttons to the callbacks passed in. The typing dots run as
 * coroutines on the given lifecycle, tracked in animationJobs so a rebind or recycle can cancel
 * them.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.databinding.ItemBotMessageBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.databinding.ItemProgressTypingBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.databinding.ItemPromptAnswerBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.databinding.ItemPromptQuestionBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.databinding.ItemUserMessageBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat.ChatItemUi

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatMessageAdapter(
    private val lifecycle: Lifecycle,
    private val onShareClick: (Any?) -> Unit,
    private val onCopyClick: (Any?) -> Unit,
    private val onListenClick: (Any?) -> Unit,
) : ListAdapter<ChatItemUi, RecyclerView.ViewHolder>(MessagesDiffCallback()) {

    /**
     * One running dot animation per TextView; because recycled views are reused, keying by view
     * lets a rebind cancel the loop already writing to that view before a new one starts.
     */
    private val animationJobs = mutableMapOf<TextView, Job>()

    /**
     * The layout id doubles as the view type; introduction items reuse the question layout, and
     * pending items return 0, which no case in onCreateViewHolder matches.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ChatItemUi.UserMessageItem -> R.layout.item_user_message
            is ChatItemUi.BotMessageItem -> R.layout.item_bot_message
            is ChatItemUi.TypingProgressItem -> R.layout.item_progress_typing
            is ChatItemUi.PromptSurveyItem.PromptQuestionItem -> R.layout.item_prompt_question
            is ChatItemUi.PromptSurveyItem.PromptAnswerItem -> R.layout.item_prompt_answer
            is ChatItemUi.PromptSurveyItem.PromptIntroductionItem -> R.layout.item_prompt_question
            // The waiting message is already in the list as the user's message.
            is ChatItemUi.PendingMessageItem -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which only ever returns this adapter's
        // ViewHolder.
        val item = (holder as ViewHolder).binding
        val messageItem = getItem(position)
        // Each branch checks both the item class and the binding class, so an item whose binding
        // doesn't match leaves the row untouched.
        if (messageItem is ChatItemUi.UserMessageItem && item is ItemUserMessageBinding) {
            item.text.text = messageItem.value
        } else if (messageItem is ChatItemUi.BotMessageItem && item is ItemBotMessageBinding) {
            // Clears any animation still attached to this TextView from an earlier bind.
            animationJobs[item.tvMessage]?.cancel()
            item.tvMessage.text = spokenText(messageItem)
            // Visibility and listeners are set in both branches because a recycled row keeps
            // whatever the previous item left on it.
            if (messageItem.shouldBeCopied) {
                item.ivButtonCopy.visibility = View.VISIBLE
                item.ivButtonShare.visibility = View.VISIBLE
                item.ivButtonShare.setOnClickListener { onShareClick.invoke(messageItem.value) }
                item.ivButtonCopy.setOnClickListener { onCopyClick.invoke(messageItem.value) }
            } else {
                item.ivButtonCopy.visibility = View.GONE
                item.ivButtonShare.visibility = View.GONE
                item.ivButtonShare.setOnClickListener(null)
                item.ivButtonCopy.setOnClickListener(null)
            }
            if (messageItem.shouldBeSaid) {
                item.ivButtonListen.visibility = View.VISIBLE
                // Unlike share and copy, which receive only the text, listen receives the whole
                // item, so the callback can read its speaking state.
                item.ivButtonListen.setOnClickListener { onListenClick.invoke(messageItem) }
                // The button shows a stop icon while this message is being spoken and a music icon
                // otherwise.
                val image = if (messageItem.isSpeaking) R.drawable.round_stop_24 else R.drawable.round_queue_music_24
                item.ivButtonListen.setImageResource(image)
            } else {
                item.ivButtonListen.visibility = View.GONE
                item.ivButtonListen.setOnClickListener(null)
            }
        } else if (messageItem is ChatItemUi.TypingProgressItem && item is ItemProgressTypingBinding) {
            // Without this cancel, rebinding the same row would start a second loop appending dots
            // to the same text.
            animationJobs[item.text]?.cancel()
            val progress = item.root.context.getString(R.string.progress_dots)
            val textView = item.text
            textView.text = progress
            // Appends a dot every 300 ms and restores the original text after three dots
            animationJobs[textView] = lifecycle.coroutineScope.launch {
                // The block runs while the lifecycle is at least CREATED and is cancelled when it
                // drops below; it starts again on re-entry, recapturing the text and resetting the
                // count.
                lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    var dotsCount = 0
                    var originalText: CharSequence = textView.text
                    // With original text T the view cycles T., T.., T..., then back to T, one step
                    // every 300 ms, so a full cycle takes 1.2 s.
                    while (true) {
                        delay(300)
                        // View updates are made on the main thread.
                        withContext(Dispatchers.Main) {
                            if (dotsCount == 3) {
                                textView.text = originalText
                                dotsCount = 0
                            } else {
                                textView.text = "${textView.text}."
                                dotsCount++
                            }
                        }
                    }
                }
            }
        } else if (messageItem is ChatItemUi.PromptSurveyItem.PromptQuestionItem && item is ItemPromptQuestionBinding) {
            item.text.text = messageItem.value
        } else if (messageItem is ChatItemUi.PromptSurveyItem.PromptIntroductionItem && item is ItemPromptQuestionBinding) {
            item.text.text = messageItem.value
        } else if (messageItem is ChatItemUi.PromptSurveyItem.PromptAnswerItem && item is ItemPromptAnswerBinding) {
            item.text.text = messageItem.value
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val binding = (holder as ViewHolder).binding
        // Removing the entry stops the loop and stops the map from holding on to a view that now
        // belongs to the recycler pool.
        if (binding is ItemProgressTypingBinding) animationJobs.remove(binding.text)?.cancel()
    }

    /**
     * Any view type without a case, such as the 0 used for pending items, gets an empty View
     * wrapped in a binding whose root is that view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_user_message -> {
                val item = ItemUserMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(item)
            }

            R.layout.item_bot_message -> {
                val item = ItemBotMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(item)
            }

            R.layout.item_progress_typing -> {
                val item = ItemProgressTypingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(item)
            }

            R.layout.item_prompt_question -> {
                val item = ItemPromptQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(item)
            }

            R.layout.item_prompt_answer -> {
                val item = ItemPromptAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(item)
            }

            else -> View(parent.context).let { ViewHolder(ViewBinding { it }) }
        }
    }

    /**
     * While a message is read aloud, the words spoken so far are shown in bold.
     */
    private fun spokenText(item: ChatItemUi.BotMessageItem): CharSequence {
        // When the message is not being spoken the plain string is shown, so no bold remains.
        if (!item.isSpeaking) return item.value
        // Words are runs of non-whitespace; for "Hello big world" with a count of 2 the last match
        // is "big" at 6..8. A count of 0 yields no match and falls back to plain text, and a count
        // above the word total bolds every word.
        val lastWord = Regex("\\S+").findAll(item.value).take(item.spokenWordCount).lastOrNull() ?: return item.value
        // Bold spans from the start through the last spoken word's final character, 0 to 9 in the
        // example, covering "Hello big".
        return SpannableString(item.value).apply { setSpan(StyleSpan(Typeface.BOLD), 0, lastWord.range.last + 1, 0) }
    }

    /**
     * Holds any ViewBinding, so the bind step decides the row kind by checking the binding's
     * class.
     */
    inner class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
