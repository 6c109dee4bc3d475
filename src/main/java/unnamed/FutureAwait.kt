package unnamed

import androidx.concurrent.futures.await
import com.google.common.util.concurrent.ListenableFuture

/** Suspends until the future completes; cancelling the caller cancels the future. */
object FutureAwait {
    suspend fun <T> await(future: ListenableFuture<T>): T = future.await()
}
