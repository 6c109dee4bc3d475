package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/**
 * A DAO that reaches the database open at each call. A backup closes the app's Room singletons, and
 * a closed Room database can't be used again: the next `get` opens a new one, and this follows it.
 */
inline fun <reified T : Any> currentDao(crossinline dao: () -> T): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        try {
            method.invoke(dao(), *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    } as T
