package app.statistics.core

import android.app.Application
import app.account.PlatformManager
import app.stats.StatisticsEntity
import com.ahzy.statistics.db.StatisticsDatabase
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Events go into the Room table and leave it through the uploader. */
@RunWith(RobolectricTestRunner::class)
class StatisticsManagerTest {

    /** The collection server: takes a batch only while [accept] is set (so no earlier upload loop empties the table). */
    private class Uploader : StatisticsUploader {
        override val appId = "t2-app"
        override val versionCode = 7
        @Volatile var accept = true
        val received: MutableList<StatisticsEntity> = Collections.synchronizedList(mutableListOf())
        override suspend fun upload(entities: List<StatisticsEntity>) = accept.also { if (it) received += entities }
    }

    @Test
    fun eventsAreStoredThenUploadedAndRemoved() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val uploader = Uploader()
        StatisticsManager.init(app, StatisticsConfig(maxCountOfUpload = 2, isNeedCloseActivityWhenCrash = false, statisticsHelper = uploader))
        val dao = StatisticsDatabase.getInstance(app)
        StatisticsManager.uploadAll()
        uploader.accept = false
        uploader.received.clear()

        PlatformManager.addStatistics("import", "qq_guide")
        withTimeout(5000) { while (dao.countPending() < 1) delay(20) }
        PlatformManager.reportError("open", IllegalStateException("bad drawing"))
        withTimeout(5000) { while (dao.countPending() < 2) delay(20) }
        val pending = dao.getLimitedPending(10).sortedBy { it.id }
        assertEquals(listOf("import" to "qq_guide", "error" to "open"), pending.map { it.name to it.message })
        assertTrue(pending.all { it.category == "t2-app" && it.count == 7 && it.timestamp > 0 })
        assertTrue(pending[1].remark!!.contains("bad drawing"))

        // A refused upload keeps the records.
        StatisticsManager.uploadRecords()
        assertEquals(2, dao.countPending())

        // A full batch (maxCountOfUpload) is uploaded before the next record goes in.
        uploader.accept = true
        StatisticsManager.addStatistics(StatisticsEntity().apply { name = "third" })
        assertEquals(setOf("import", "error"), uploader.received.map { it.name }.toSet())
        assertEquals(listOf("third"), dao.getLimitedPending(10).map { it.name })

        StatisticsManager.uploadRecords()
        assertEquals(0, dao.countPending())
        assertEquals(setOf("import", "error", "third"), uploader.received.map { it.name }.toSet())

        // A crash record (name "exception") leaves through the upload of all exceptions.
        StatisticsManager.addStatistics(StatisticsEntity().apply { name = "exception" })
        StatisticsManager.uploadAllExceptions()
        assertEquals(0, dao.countPending())
        assertEquals("exception", uploader.received.last().name)
    }

    /** A plain Application: the app's start (which inits the manager and starts its upload loop) does not run. */
    @Test
    @Config(application = Application::class)
    fun addBeforeInitOnlyLogs() {
        val context = StatisticsManager::class.java.getDeclaredField("mContext").apply { isAccessible = true }
        val saved = context.get(null)
        context.set(null, null)
        try {
            // Before init the add fails; its fallback "exception" record must fail quietly, not recurse.
            runBlocking { StatisticsManager.addStatistics(StatisticsEntity().apply { name = "early" }) }
        } finally {
            context.set(null, saved)
        }
    }
}
