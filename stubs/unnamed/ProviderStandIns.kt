// Stand-ins for the dependency-injection parts that the providers (ContextProvider,
// ContentConverter's factory) name: Dagger's InstanceFactory, which works, and the module holder
// of ContextProvider's last kind, whose library was not identified and which only compiles.
package unnamed

import javax.inject.Provider

/** Dagger's InstanceFactory: a provider of one instance, which it hands out as it is. */
class ProviderSource(@JvmField val value: Any?) : Provider<Any?> {
    override fun get(): Any? = value
}

/** The module that holds an instance scope, read by ContextProvider's last kind */
class Holder {
    @JvmField var scope: InstanceScope? = null
}

class InstanceScope
