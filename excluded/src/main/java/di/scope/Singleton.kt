/*
 * Caches one instance per holder: get creates it on first use and returns the cached value
 * afterwards, and drop hands it to the release callback before clearing it.
 */
package di.scope

import definition.BeanDefinition
import app.core.ServiceHub

internal class Singleton<T>(
    serviceHub: ServiceHub,
    beanDefinition: BeanDefinition<T>
) : InstanceHolder<T>(serviceHub, beanDefinition) {
    private var instance: T? = null

    fun hasInstance() = instance != null

    override fun get(definition: Definition): T {
        if (!hasInstance()) {
            instance = this.create(definition)
        }
        // Throws when create yields null, because a null instance counts as not yet created.
        return instance ?: error("Single instance created couldn't return value")
    }

    override fun create(definition: Definition): T {
        return synchronized(this) {
            if (instance == null) super.create(definition)
            else instance ?: error("Single instance created couldn't return value")
        }
    }

    override fun drop() {
        this.getDef().getCallbacks().getOnRelease()?.invoke(instance)
        instance = null
    }
}
