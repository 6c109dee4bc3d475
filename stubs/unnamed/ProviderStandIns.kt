// Stand-ins for the dependency-injection parts that the providers (ContextProvider,
// ContentConverter's factory, ProviderWrapper) name: Dagger's InstanceFactory, which works, and the
// module holder of ContextProvider's last kind, whose library was not identified and which only
// compiles; and the callback interfaces that ProviderWrapper's merged roles implement.
package unnamed

import javax.inject.Provider

/** Dagger's InstanceFactory: a provider of one instance, which it hands out as it is (l is the
 *  instance, as ProviderFactory reads it). */
class ProviderSource(@JvmField val value: Any?) : Provider<Any?> {
    @JvmField val l: Any? = value

    override fun get(): Any? = value
}

/** The module that holds an instance scope, read by ContextProvider's last kind */
class Holder {
    @JvmField var scope: InstanceScope? = null

    /** what ProviderWrapper's Dagger provider role hands out */
    @JvmField var instance: Instance? = null
}

class InstanceScope

class Instance

// The interfaces ProviderWrapper implements, one a role of its merged class
/** ProfileInstaller's DiagnosticsCallback */
interface ResultReporter {
    fun reportResult(code: Int, data: Any?)

    fun logCompressedDiagnostic()
}

/** a lock's lock and unlock */
interface Lockable {
    fun lock()

    fun unlock()
}

/** the fonts provider's ContentQueryWrapper */
interface CloseableProvider {
    fun query(uri: android.net.Uri, projection: Array<String>, selectionArgs: Array<String>): android.database.Cursor?

    fun close()
}

/** a supplier of one value */
interface Supplier {
    fun get(): Any?
}

/** AppCompat's MenuPresenter.Callback: onCloseMenu and onOpenSubMenu */
interface ConfigurableProvider {
    fun onMenuClosed(menu: jx2, allMenusAreClosing: Boolean)

    fun openMenu(menu: jx2): Boolean
}

/** the fragment view check */
interface LockProvider {
    fun checkView(view: Any?)
}

/** javax.inject's Provider, as ProviderFactory names it (ap3 elsewhere) */
interface zo3 : Provider<Any?>
