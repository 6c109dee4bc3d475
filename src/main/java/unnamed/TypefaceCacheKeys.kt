package unnamed

import android.graphics.Typeface
import androidx.collection.LruCache

/** androidx.collection's LruCache, as TypefaceCompat's weight cache holds it */
class SimpleLruCache(maxSize: Int) : LruCache<Any, Any>(maxSize)

/** The weight cache's key */
data class TypefaceKey(val typeface: Typeface?, val fontConfiguration: String?, val weight: Int)
