/*
 * Stores two evidence rows through EvidenceDbSource and reads them back through the DAO. It checks
 * the single database instance and its file name, plain columns, the embedded location and
 * blockchain records, ordering, the not-uploaded filter and the name lookup.
 */
package com.evtevan.evidence.viewmodel.repository

import com.evtevan.evidence.database.entity.Blockchain
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.database.entity.LocationData
import com.evtevan.evidence.viewmodel.source.EvidenceDbSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Off the main thread, as the app reads it: Room's AppDatabase opened through SupportFactory (the SQLCipher stand-in), rows through EvidenceTaskDao_Impl. */
@RunWith(RobolectricTestRunner::class)
class DataBaseRepositoryTest {

    @Test
    fun evidenceRowsWithTheirEmbeddedRecordsStoredAndQueried() = runBlocking(Dispatchers.IO) {
        val db = DataBaseRepository.getDatabase()
        // Repeated calls return the same instance.
        assertSame(db, DataBaseRepository.getDatabase())
        assertEquals("encrypted_database.db", File(db.openHelper.writableDatabase.path!!).name)

        // The author is unique per run, so every author-scoped query below sees only these two
        // rows.
        val author = "db-${System.nanoTime()}"
        val chain = Blockchain("c1", "e1", "0xabc", "1024", "2024-05-01 10:00:00", null, "AC123", "h1", 1714528800)
        val photo = EvidenceTask(author, "照片", 1000, 1.5f, 200, "/e/a.jpg", "m1", "enc", "h1", LocationData(30.5, 114.3, "武汉"), blockchain = chain)
        val audio = EvidenceTask(author, "录音", 2000, 0.2f, 400, "/e/b.m4a", "m2", "enc", "h2", webMark = "w2")
        val id = EvidenceDbSource.insert(photo)
        EvidenceDbSource.insert(audio)

        val dao = db.getEvidenceDao()
        val back = dao.query(id)!!
        assertEquals(listOf(author, "照片", 1000L, 200, "/e/a.jpg", "m1", "h1"),
            listOf(back.author, back.title, back.createTime, back.taskType, back.localPath, back.md5, back.hash))
        assertEquals(LocationData(30.5, 114.3, "武汉"), back.location)
        assertEquals(chain, back.blockchain)
        // The audio row, inserted later and with the larger createTime, comes first.
        assertEquals(listOf("录音", "照片"), dao.queryAll(author).map { it.title })
        // Only the photo comes back as not uploaded; the audio row was built with a webMark.
        assertEquals(listOf(id), EvidenceDbSource.queryNotUploaded(author).map { it.id })
        // getName leaves out the row with the given id: with the photo's id, the audio title finds
        // the audio row (size 1), while the photo's own title finds nothing.
        assertEquals(1, dao.getName(author, "录音", id).size)
        assertTrue(dao.getName(author, "照片", id).isEmpty())
    }
}
