package unnamed

import io.ktor.server.application.Application
import kotlinx.coroutines.CoroutineScope

/** Loads one ktor application module with the given class loader, as its launched job. */
class ModuleLaunch(
    private val module: suspend (Application, ClassLoader) -> Unit,
    private val application: Application,
    private val loader: ClassLoader
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = module(application, loader)
}
