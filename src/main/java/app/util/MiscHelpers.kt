/*
 * Stateless top-level helpers for hash mixing, string concatenation, Kotlin property references
 * and null checks.
 */
@file:JvmName("MiscHelpers")

package app.util

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlinx.serialization.json.JsonElement
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Adds the value's hash to hash, then multiplies, wrapping on overflow; a Float hashes as its IEEE
 * bit pattern.
 */
fun combineFloatHash(value: Float, hash: Int, multiplier: Int): Int =
    (value.hashCode() + hash) * multiplier

/**
 * For value 5, hash 0 and multiplier 31 this returns 155; a Long hashes as its two 32-bit halves
 * XORed.
 */
fun combineLongHash(hash: Int, multiplier: Int, value: Long): Int =
    (value.hashCode() + hash) * multiplier

/**
 * true hashes to 1231, so hash 1 and multiplier 31 give (1231 + 1) * 31 = 38192.
 */
fun combineBooleanHash(hash: Int, value: Boolean, multiplier: Int): Int =
    (value.hashCode() + hash) * multiplier

/**
 * A null second or third is appended as the text null.
 */
fun concatWithBuilder(first: String, second: String?, third: String?): String =
    StringBuilder(first).append(second).append(third).toString()

fun appendKotlinClass(factory: ReflectionFactory, type: Class<*>, builder: StringBuilder): String {
    builder.append(factory.b(type))
    return builder.toString()
}

fun startBuilder(first: String, second: String?, third: String?): StringBuilder =
    StringBuilder(first).append(second).append(third)

fun singleEntryMap(key: String, value: String): Map<String, String> =
    mapOf(key to value)

fun propertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    factory: ReflectionFactory,
): KProperty1<*, *> =
    factory.property1(PropertyReference1Impl(owner, name, signature, flags))

fun appendFour(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

fun appendClassNames(
    factory: ReflectionFactory,
    type: Class<*>,
    builder: StringBuilder,
    separator: String?,
    element: JsonElement,
) {
    builder.append(factory.b(type).n())
    builder.append(separator)
    builder.append(factory.b(element.javaClass).n())
}

/** Checks both arguments, then fails because the reified type is not available here. */
fun checkAndFailReified(scope: Scope?, scopeName: String, parameters: ParametersHolder?, parametersName: String) {
    // Both checks run first, so a null argument fails, naming that argument, before the throw
    // below.
    Intrinsics.checkNotNullParameter(scope, scopeName)
    Intrinsics.checkNotNullParameter(parameters, parametersName)
    Intrinsics.k()
    // Any call that gets this far throws here, so the function never returns normally.
    throw NullPointerException()
}

fun getBooleanFlag(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
    val value = field.get(flags)
    // A null result from the flag field fails here, with expression in the message.
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return value
}

/**
 * Null parts become the text null rather than being skipped.
 */
fun concatStrings(first: String?, second: String?, third: String?): String =
    first + second + third
