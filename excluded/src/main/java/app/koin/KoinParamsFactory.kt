/*
 * Top-level KoinParams factories, exposed to Java as KoinParamsFactory; of rejects more than five
 * arguments with DefinitionParameterException.
 */
@file:JvmName("KoinParamsFactory")

package app.koin

import org.koin.core.error.DefinitionParameterException

fun empty(): KoinParams {
    return KoinParams()
}

fun of(vararg params: Any?): KoinParams {
    if (params.size > 5) throw DefinitionParameterException("Can't build DefinitionParameters for more than 5 arguments")
    return KoinParams(*params)
}
