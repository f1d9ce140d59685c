/*
 * Marks a bean definition as a ViewModel by setting its isViewModel property to true.
 */
package app.vm

import app.koin.core.BeanDefinition

internal fun markViewModel(definition: BeanDefinition<*>) {
    definition.properties().set("isViewModel", true)
}
