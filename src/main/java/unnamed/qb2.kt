package unnamed

typealias qb2 = kotlin.reflect.KClass<*>
