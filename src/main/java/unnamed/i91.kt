package unnamed

typealias i91 = kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
