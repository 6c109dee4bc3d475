package unnamed

typealias ld4 = com.google.android.material.shape.ShapeAppearanceModel
