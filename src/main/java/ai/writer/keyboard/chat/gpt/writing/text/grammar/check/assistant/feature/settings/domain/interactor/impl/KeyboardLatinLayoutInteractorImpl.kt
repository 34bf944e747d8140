/*
 * Provides Latin keyboard layouts to the domain layer. It observes the database through the data
 * source and maps each DTO list to domain models with LatinLayoutsMapFlow. It writes layouts back
 * through the reverse mapping, and on first run it seeds three default layouts. The mapper is
 * public because LatinLayoutsMapCollector reads it through this interactor.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.domain.interactor.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard.KeyboardLatinLayoutInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.latinlayout.KeyboardLatinLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.MutualDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.data.datasource.KeyboardLatinLayoutDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardLatinLayoutDto
import kotlinx.coroutines.flow.Flow

class KeyboardLatinLayoutInteractorImpl (
    private val keyboardLatinLayoutDbDataSource: KeyboardLatinLayoutDbDataSource,
    val keyboardLatinLayoutDataMapper: MutualDataMapper<KeyboardLatinLayoutDto, KeyboardLatinLayout>
): KeyboardLatinLayoutInteractor {
    /**
     * The flow is cold: each collector starts its own collection of observeLayouts, and each list
     * emitted by the database is mapped as it arrives.
     */
    override fun getLayoutFlow(): Flow<List<KeyboardLatinLayout>> =
        LatinLayoutsMapFlow(keyboardLatinLayoutDbDataSource.observeLayouts(), this)

    /**
     * Converts every layout with mapReverse, keeping the input order, and inserts them in one
     * call; an empty input still makes one insert with an empty list.
     */
    override suspend fun saveLayouts(layouts: List<KeyboardLatinLayout>) {
        val list = ArrayList<KeyboardLatinLayoutDto>()
        layouts.forEach {
            list.add(keyboardLatinLayoutDataMapper.mapReverse(it))
        }
        keyboardLatinLayoutDbDataSource.insertLayouts(list)
    }

    /**
     * Seeds only when the table holds no rows, so user data is never overwritten and calling this
     * on later launches changes nothing.
     */
    override suspend fun loadLatinLayouts() {
        if (keyboardLatinLayoutDbDataSource.countLayouts() == 0) {
            val list = ArrayList<KeyboardLatinLayoutDto>()
            // The array index becomes the id, and only index 0 is the default, giving QWERTY(0,
            // true), QWERTZ(1, false) and AZERTY(2, false).
            DEFAULT_LAYOUTS.forEachIndexed { index, layout ->
                list.add(KeyboardLatinLayoutDto(layout,index,index==0))
            }
            keyboardLatinLayoutDbDataSource.insertLayouts(list)
        }
    }

    companion object {

        /**
         * The order matters, because loadLatinLayouts derives each id and the default flag from
         * the position in this array.
         */
        private val DEFAULT_LAYOUTS = arrayOf(
            "QWERTY",
            "QWERTZ",
            "AZERTY"
        )
    }
}
