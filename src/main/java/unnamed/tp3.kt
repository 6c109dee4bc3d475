package unnamed

/** ConstraintLayout's styleables under their shrunk name: d is CustomAttribute */
object tp3 {
    @JvmField
    val d: IntArray = app.plantree.R.styleable.CustomAttribute
}
