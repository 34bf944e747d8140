/*
 * Builds and runs the product pipeline, from the store's state to scripts that are handed to the
 * web view. The result is collected through a ScopedCollector bound to the given scope, and this
 * call suspends until that collection ends.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.h

internal suspend fun WebViewModel.collectProducts(scope: CoroutineScope) {
    val state = productStore.state.asStateFlow()
    val products = ProductStateMapFlow(state).h()
    // Stages nest innermost-first, so data moves filter, then details, then data join, then
    // script. flowOn shifts all of these upstream stages to its dispatcher, but not the collector
    // below.
    val result = InjectScriptFlow(
        upstream = InjectDataFlow(
            upstream = ProductDetailsFlow(
                ProductBriefsFilterFlow(
                    upstream = products,
                    model = this@collectProducts
                )
            ),
            model = this@collectProducts
        ),
        model = this@collectProducts
    ).flowOn(Dispatchers.b)
    result.collect(
        ScopedCollector(
            model = this,
            scope = scope
        )
    )
}
