/*
 * Builds a label from the name TypeNames gives the class, appending "::" and the qualifier's value
 * when present.
 */
@file:JvmName("ClassLabel")

package app.util

import kotlin.reflect.KClass
import util.ext.TypeNames
import util.value.Qualifier

fun describe(kc: KClass<*>, qualifier: Qualifier?) =
    if (qualifier?.value != null) {
        TypeNames.nameOf(kc) + "::${qualifier.value}"
    } else {
        TypeNames.nameOf(kc)
    }
