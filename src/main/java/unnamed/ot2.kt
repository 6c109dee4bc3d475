package unnamed

typealias ot2 = com.google.android.material.shape.ShapePath
