/*
 * Hands KSP a FragmentProviderProcessor wired to the environment's code generator, logger and
 * processor options; the options supply router.moduleName.
 */
package io.telnonor.lite.router.processor

import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.processing.SymbolProcessorProvider

class FragmentProviderProcessorProvider : SymbolProcessorProvider {
    override fun create(environment: SymbolProcessorEnvironment): SymbolProcessor {
        return FragmentProviderProcessor(environment.codeGenerator,environment.logger,environment.options)
    }
}
