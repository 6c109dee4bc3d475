package unnamed

typealias iz2 = kotlin.reflect.jvm.internal.impl.descriptors.Modality
