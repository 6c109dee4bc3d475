package unnamed

typealias ji0 = com.google.android.material.shape.CornerSize
