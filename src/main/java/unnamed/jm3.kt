package unnamed

typealias jm3 = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Modality
