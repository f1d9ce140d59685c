/*
 * Builds a fresh instance on every get; drop passes null to the release callback, since no
 * instance is kept.
 */
package di.scope

import definition.BeanDefinition
import app.core.ServiceHub

internal class Factory<T>(
    serviceHub: ServiceHub,
    beanDefinition: BeanDefinition<T>
) : InstanceHolder<T>(serviceHub, beanDefinition) {

    override fun get(definition: Definition): T {
        return this.create(definition)
    }

    override fun drop() {
        this.getDef().getCallbacks().getOnRelease()?.invoke(null)
    }
}
