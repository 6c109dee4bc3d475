package unnamed

typealias FixedEdgeTreatment = com.google.android.material.shape.AbsoluteCornerSize
