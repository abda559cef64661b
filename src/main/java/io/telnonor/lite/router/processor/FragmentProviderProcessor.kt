/*
 * Runs as a KSP symbol processor that reads the link strings of each class annotated with
 * @FragmentProvider and writes one class, Router_<Module>_Impl, implementing IRouteRoot, whose
 * loadRoute puts every link into the routes map. process fills linkData and ksFiles for the round.
 * generateAndClearConfigFiles then turns linkData into that file through genFuncStatement and
 * empties it. If the router.moduleName option is absent or blank, nothing is written.
 */
package io.telnonor.lite.router.processor

import com.google.devtools.ksp.getClassDeclarationByName
import com.google.devtools.ksp.isLocal
import com.google.devtools.ksp.processing.CodeGenerator
import com.google.devtools.ksp.processing.KSPLogger
import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.google.devtools.ksp.symbol.KSFile
import com.squareup.kotlinpoet.AnnotationSpec
import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.FunSpec
import com.squareup.kotlinpoet.KModifier
import com.squareup.kotlinpoet.MUTABLE_MAP
import com.squareup.kotlinpoet.ParameterSpec
import com.squareup.kotlinpoet.ParameterizedTypeName.Companion.parameterizedBy
import com.squareup.kotlinpoet.TypeSpec
import com.squareup.kotlinpoet.TypeVariableName
import com.squareup.kotlinpoet.asClassName
import com.squareup.kotlinpoet.ksp.writeTo
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.ServiceProvider
import java.io.IOException

class FragmentProviderProcessor(
    private val codeGenerator: CodeGenerator,
    private val logger: KSPLogger,
    private val options: Map<String, String>
) : SymbolProcessor {
    /**
     * Maps each link to its annotated class in insertion order; if a link appears twice, the class
     * seen last keeps it.
     */
    private val linkData: MutableMap<String, KSClassDeclaration> = mutableMapOf()

    /**
     * The option value with its first character title-cased: user becomes User, which gives
     * Router_User_Impl. An empty value stays empty, and an absent option gives null.
     */
    private val moduleName = options["router.moduleName"]
        ?.let { if (it.isNotEmpty()) it[0].titlecase() + it.substring(1) else it }
    private val ksFiles: MutableList<KSFile> = mutableListOf()

    val packageName: String = "io.telnonor.lite.router.impl"
    /**
     * Renders as routes: MutableMap<String, Class<*>>, and copy(false) keeps the map type
     * non-nullable.
     */
    val parameterSpec: ParameterSpec = ParameterSpec
        .builder(
            "routes",
            MUTABLE_MAP.parameterizedBy(
                String::class.asClassName(),
                Class::class.asClassName().parameterizedBy(TypeVariableName("*")),
            ).copy(false)
        ).build()

    override fun process(resolver: Resolver): List<KSAnnotated> {
        if (moduleName.isNullOrBlank()) {
            return emptyList()
        }

        // Annotations are matched against this resolved type rather than by name. If the type
        // cannot be resolved, the round ends with a warning.
        val fragmentProviderType = resolver.getClassDeclarationByName<FragmentProvider>()?.asType(emptyList())
        if (fragmentProviderType == null) {
            logger.warn("@FragmentProvider type not found on the classpath, skipping processing.")
            return emptyList()
        }

        resolver.getSymbolsWithAnnotation(FragmentProvider::class.qualifiedName!!)
            .filterIsInstance<KSClassDeclaration>()
            .forEach { symbol ->
                val annotation = symbol.annotations.firstOrNull { it.annotationType.resolve() == fragmentProviderType }
                if (annotation == null) {
                    logger.warn("@FragmentProvider annotation not found", symbol)
                    return@forEach
                }
                // "link" may hold a single string or a list of strings
                val links = try {
                    annotation.arguments
                        .first { ("link" == it.name?.getShortName()) }.value.run {
                            ((this as? List<*>)
                                ?: listOf(this as String))
                        }
                } catch (e: ClassCastException) {
                    logger.error("No 'value' member value found!", annotation)
                    return@forEach
                }
                // An empty list only logs an error; nothing is then registered for this class.
                if (links.isEmpty()) logger.error("No link data provided for element!", symbol)
                links.forEach { linkData[it as String] = symbol }
                // Each collected file is passed as an originating source when the output is
                // written.
                symbol.containingFile?.let { ksFiles += it }
            }

        generateAndClearConfigFiles()
        return emptyList()
    }

    private fun generateAndClearConfigFiles() {
        if (linkData.isEmpty()) {
            return
        }
        val name = "Router_${moduleName}_Impl"
        try {
            // Passing true marks the output as aggregating, so KSP treats it as depending on all
            // inputs rather than only ksFiles.
            FileSpec.builder(packageName, name)
                .addType(
                    TypeSpec.classBuilder(name).addSuperinterface(
                            ClassName("io.telnonor.lite.router", listOf("IRouteRoot"))
                        ).addFunction(genFuncStatement(this))
                            .addAnnotation(
                                AnnotationSpec.builder(ServiceProvider::class).addMember("IRouteRoot::class").build()
                            ).build()
                ).build().writeTo(codeGenerator, true, ksFiles)
            logger.info("Wrote to: $name")
        } catch (e: IOException) {
            logger.error("Unable to create $name, $e")
        }
        // Emptied even after a failed write, so a later round does not emit the same entries
        // again.
        linkData.clear()
    }

    /**
     * Emits one routes.put per link. %S quotes the link and %T imports the class, so link a.b with
     * class com.x.Foo yields routes.put("a.b",Foo::class.java).
     */
    private fun genFuncStatement(processor: FragmentProviderProcessor): FunSpec {
        val response = FunSpec
            .builder("loadRoute")
            .addModifiers(KModifier.OVERRIDE)
            .addParameter(processor.parameterSpec)
        processor.linkData.forEach { (link, clz) ->
            response.addStatement("routes.put(%S,%T::class.java)", link, with(processor) { clz.toClassName() })
        }
        return response.build()
    }

    private fun toBinaryName(clz: KSClassDeclaration): String {
        return clz.toClassName().reflectionName()
    }

    fun KSClassDeclaration.toClassName(): ClassName {
        if (this.isLocal()) {
            throw IllegalArgumentException("Local/anonymous classes are not supported!")
        }
        val pkgName = this.packageName.asString()
        // Stripping the package and splitting keeps the nesting: io.x.Outer.Inner in package io.x
        // gives [Outer, Inner], which KotlinPoet writes as Outer.Inner.
        val typesString = this.qualifiedName!!.asString().removePrefix("$pkgName.")
        val typeNames = typesString.split(".")
        return ClassName(pkgName, typeNames)
    }
}
