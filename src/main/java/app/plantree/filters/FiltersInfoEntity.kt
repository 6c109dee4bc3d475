package app.plantree.filters

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * planTreeId is the key, so there is one row per plan tree.
 */
@Entity("filters")
data class FiltersInfoEntity(
    @PrimaryKey
    @ColumnInfo("planTreeId")
    val planTreeId: String,

    @ColumnInfo("title")
    val title: String,

    @ColumnInfo("color")
    val color: Int = 0,

    @ColumnInfo("lexorank")
    val lexorank: String,
)
