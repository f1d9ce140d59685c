package app.statistics.core

import android.app.Application
import android.os.Build
import app.crash.ThrowableHandlerRegistrar
import app.stats.StatisticsEntity
import com.ahzy.statistics.db.StatisticsDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

/**
 * 统计管理工具包
 */
object StatisticsManager {

    private lateinit var mStatisticsConfig: StatisticsConfig

    private lateinit var mContext: Application

    /**
     * 添加统计数据
     *
     * @param statistics 统计实体类
     */
    suspend fun addStatistics(statistics: StatisticsEntity, isLive: Boolean = false) {
        try {
            val statisticsDao = StatisticsDatabase.getInstance(mContext)

            val currentCount = statisticsDao.countPending()

            if (!isLive) {
                // Reaching maxCountOfUpload uploads one batch first; if that upload fails and
                // nothing is deleted, the new record is still inserted, so the table can grow past
                // the limit.
                if (currentCount >= mStatisticsConfig.maxCountOfUpload) {
                    uploadRecords()
                }
            } else {
                if (currentCount >= mStatisticsConfig.maxCountOfLive) {
                    // Live records never upload here; at maxCountOfLive one oldest row is dropped
                    // before the insert, keeping the count near the limit.
                    statisticsDao.deleteOldest()
                }
            }
            statistics.setTimeAndVersion()
            statisticsDao.insert(statistics)
        } catch (e: Exception) {
            "addStatistics fail: ${e.message}".loge()
            StatisticsEntity().apply {
                name = "exception"
                remark = "{\"stackTrace\": ${JSONObject.quote(e.stackTraceToString())}}"
            }.takeIf { !isLive }?.run {
                // The fallback record is written with isLive = true, so a full table drops its
                // oldest row instead of triggering another upload; a failing live add (the
                // fallback itself, or any add before init) only logs, so it never recurses.
                addStatistics(this, true)
            }
        }

    }

    /**
     * 初始化统计工具包
     *
     * @param context Application 对象
     * @param statisticsConfig 配置对象
     */
    fun init(context: Application, statisticsConfig: StatisticsConfig) {
        this.mContext = context
        this.mStatisticsConfig = statisticsConfig

        if (mStatisticsConfig.isNeedCloseActivityWhenCrash) {
            ActivityTracker.registerLifecycle(context)
        }

        ThrowableHandlerRegistrar().registerExceptionHandler { throwable: Throwable ->
            runBlocking {
                StatisticsEntity().apply {
                    name = "exception"
                    remark = "{\"stackTrace\": ${JSONObject.quote(throwable.stackTraceToString())}}"
                }.run {
                    addStatistics(this)
                }
            }

            if (statisticsConfig.isNeedCloseActivityWhenCrash) {
                ActivityTracker.finishAll()
            }
        }

    }

    /**
     * 启动上传定时任务
     */
    fun startUploadLoop() {
        GlobalScope.launch {
            val statisticsDao = StatisticsDatabase.getInstance(mContext)
            while (true) {
                // The delay comes before the first query, so nothing uploads until one gapMillSeconds
                // has passed after start.
                delay(mStatisticsConfig.gapMillSeconds)
                try {
                    val records = statisticsDao.getLimitedPending(mStatisticsConfig.maxCountOfUpload)
                    if (records.isNotEmpty()) {
                        val statisticsHelper = mStatisticsConfig.statisticsHelper
                        // 封装设备相关数据
                        if (mStatisticsConfig.isNeedDeviceInfo) {
                            records.addDeviceInfoToAll()
                        }
                        // Rows are deleted by id only after a successful upload; a failure or
                        // exception keeps them for the next round.
                        if (statisticsHelper.upload(records)) {
                            records.forEach { info ->
                                statisticsDao.delete(info.id!!.toLong())
                            }
                        }
                    }
                } catch (e: Exception) {
                    // 本轮失败时等待下一轮再试
                }
            }
        }
    }

    /**
     * 上传统计数据
     *
     * @param list      需要上传的数据
     * @param mustDelete 上传结束后是否强制删除
     */
    suspend fun uploadRecords(list: List<StatisticsEntity>? = null, mustDelete: Boolean = false) {
        val database = StatisticsDatabase.getInstance(mContext)
        val records = list ?: database.getLimitedPending(mStatisticsConfig.maxCountOfUpload)
        if (records.isEmpty()) {
            return
        }
        val statisticsHelper = mStatisticsConfig.statisticsHelper
        // 封装设备相关数据
        if (mStatisticsConfig.isNeedDeviceInfo) {
            records.addDeviceInfoToAll()
        }
        val result = statisticsHelper.upload(records)

        // Records stay stored only when the upload fails and deletion is not forced; they are
        // picked up again by a later call or the loop.
        if (!mustDelete && !result) {
            return
        }
        records.forEach { info ->
            database.delete(info.id!!.toLong())
        }
    }

    /**
     * 上传所有统计数据
     */
    suspend fun uploadAll() {
        val database = StatisticsDatabase.getInstance(mContext)
        try {
            // mustDelete makes every batch leave the table even when the upload fails, so this
            // loop always ends; without it a failing upload would repeat forever.
            while (database.countPending() > 0) {
                uploadRecords(mustDelete = true)
            }
        } catch (e: Exception) {
            "uploadAll error: ${e.stackTraceToString()}".loge()
        }
    }

    /**
     * 上传所有崩溃统计数据
     */
    suspend fun uploadAllExceptions() {
        val database = StatisticsDatabase.getInstance(mContext)
        try {
            // The list is passed in explicitly, so only these rows are uploaded, and they are
            // deleted only on success.
            val records = database.getByName("exception")
            if (records.isNotEmpty()) {
                uploadRecords(records)
            }
        } catch (e: Exception) {
            "uploadAllException error: ${e.stackTraceToString()}".loge()
        }
    }

    /**
     * 为所有统计数据封装设备相关数据
     */
    fun List<StatisticsEntity>.addDeviceInfoToAll() {
        // Each entity is changed in place; the list returned by map is discarded.
        map { it.addDeviceInfo() }
    }

    /**
     * 为单条统计数据封装设备相关数据
     */
    fun StatisticsEntity.addDeviceInfo() {
        // An existing remark must be a JSON object string, otherwise JSONObject throws and the
        // caller's catch handles it.
        val statisticsObject = if (remark != null) JSONObject(remark!!) else JSONObject()
        statisticsObject.apply {
            put("model", Build.MODEL)
            put("board", Build.BOARD)
            put("brand", Build.BRAND)
            put("systemVersion", Build.VERSION.RELEASE)
            put("androidVersion", Build.VERSION.SDK_INT)
        }
        remark = statisticsObject.toString()
    }

    /**
     * 为单条统计数据设置创建时间与版本信息
     */
    fun StatisticsEntity.setTimeAndVersion() {
        // category holds the appId and count holds the versionCode, not their usual meanings.
        category = mStatisticsConfig.statisticsHelper.appId
        // The locale does not change the value; timeInMillis is always epoch milliseconds.
        timestamp = Calendar.getInstance(Locale.CHINA).timeInMillis
        count = mStatisticsConfig.statisticsHelper.versionCode
    }

}
