// Stand-in for ML Kit language identification (com.google.mlkit:language-id; not served). Only the members the app
// calls. The work is handed to the served com.optimaize.languagedetector (n-gram profiles of 70 languages): the
// most probable language of the text, or "und" when none reaches half the probability, as ML Kit answers.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.optimaize.langdetect.LanguageDetectorBuilder
import com.optimaize.langdetect.ngram.NgramExtractors
import com.optimaize.langdetect.profiles.LanguageProfileReader
import com.optimaize.langdetect.text.CommonTextObjectFactories
import java.util.concurrent.Executors

object LanguageIdentification {
    @JvmStatic
    fun getClient() = LanguageIdentifier
}

object LanguageIdentifier {
    const val UNDETERMINED_LANGUAGE_TAG = "und"

    private val executor = Executors.newSingleThreadExecutor()
    private val detector by lazy {
        LanguageDetectorBuilder.create(NgramExtractors.standard()).withProfiles(LanguageProfileReader().readAllBuiltIn()).build()
    }
    private val textFactory = CommonTextObjectFactories.forDetectingShortCleanText()

    fun identifyLanguage(text: String): Task<String> = Tasks.call(executor) {
        val best = detector.getProbabilities(textFactory.forText(text)).firstOrNull()
        if (best != null && best.probability >= 0.5) best.locale.toString() else UNDETERMINED_LANGUAGE_TAG
    }
}
