/*
 * Room row for one statistics record in t_statistics. StatisticsDao queries this table and treats
 * status 1 as pending.
 */
package app.stats

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_statistics")
class StatisticsEntity {

    /**
     * Leave this null on insert so Room generates the id.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null

    var name: String? = null

    var category: String? = null
    var message: String? = null
    var description: String? = null
    var timestamp: Long = 0L
    var count: Int = 0
    var remark: String? = null

    /**
     * 状态，默认 1:待上报
     */
    @ColumnInfo(defaultValue = "1", typeAffinity = ColumnInfo.INTEGER)
    var status: Int = 1

    companion object

}
