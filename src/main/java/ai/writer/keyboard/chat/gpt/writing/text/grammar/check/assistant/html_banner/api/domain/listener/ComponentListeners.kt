/*
 * Combines five listener interfaces into one type, so a single implementer satisfies all of them.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.listener

interface ComponentListeners :
  PurchaseListener,
  StatisticEventListener,
  AddHtmlFeatureListener,
  HtmlBannerLifecycleEventListener,
  HtmlBannerStateListener
