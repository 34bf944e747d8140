package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao

import java.util.concurrent.Callable

// Stub that always fails when called or finalized
internal class HtmlBannerDaoCallable11 : Callable<Any?> {
  /**
   * Every call throws a NullPointerException with no message, returning nothing.
   */
  override fun call(): Any? {
    throw NullPointerException()
  }

  fun finalize() {
    throw NullPointerException()
  }
}
