/*
 * Checks how local evidence rows follow the server through EvidenceRepository's listStatue and
 * list calls. Setup and most helpers come from EvidenceJobsTest's companion: device() and user(0)
 * run before each test. capturedAndUploaded stores a local row backed by a real file and puts the
 * same bytes on the server. The first test gives four such rows different server states and checks
 * which rows and files the status sync removes, flags or keeps. The second checks that one list
 * page merges a server item into the matching local row and adds a row for an item that exists
 * only on the server.
 */
package com.evtevan.evidence.viewmodel.repository

import com.evtevan.evidence.AppTest
import com.evtevan.evidence.EvidenceJobsTest.Companion.dao
import com.evtevan.evidence.EvidenceJobsTest.Companion.db
import com.evtevan.evidence.EvidenceJobsTest.Companion.device
import com.evtevan.evidence.EvidenceJobsTest.Companion.elsewhere
import com.evtevan.evidence.EvidenceJobsTest.Companion.rows
import com.evtevan.evidence.EvidenceJobsTest.Companion.serverList
import com.evtevan.evidence.EvidenceJobsTest.Companion.task
import com.evtevan.evidence.EvidenceJobsTest.Companion.upload
import com.evtevan.evidence.EvidenceJobsTest.Companion.user
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.viewmodel.source.EvidenceSource
import com.evtevan.core.entry.EvidenceSdk
import com.evtevan.user.entry.UserSdk
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.EvidenceServer

/** How the evidence list follows the server: evidence/listStatue statuses and evidence/list pages. */
@RunWith(RobolectricTestRunner::class)
class SyncRulesTest : AppTest() {

    @Before
    fun setUp() {
        device()
        user(0)
    }

    /** A captured evidence file with its row stored (as the chain step stores it), also put in the cloud. */
    private fun capturedAndUploaded(taskType: Int, seed: Int): Pair<EvidenceTask, File> {
        // Each seed multiplies the byte index differently, so each call writes different content
        // and gets its own md5, which the tests match rows by.
        val bytes = ByteArray(1500) { (it * seed).toByte() }
        val file = File(EvidenceSdk.createDraftDir("sync$seed.bin")).apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        val row = task(taskType, bytes, path = file.path)
        // The id assigned by the insert is set on the row, so later queries and updates reach it.
        row.id = db { dao.insert(row) }
        // A second task built from the same bytes, without the local path, is what goes to the
        // server.
        upload(task(taskType, bytes), bytes)
        return row to file
    }

    @Test
    fun closeAndForbiddenRemoveRowAndFileDeleteFlagsOpenKeeps() {
        val (closed, closedFile) = capturedAndUploaded(200, 3)
        val (forbidden, forbiddenFile) = capturedAndUploaded(400, 5)
        val (deleted, deletedFile) = capturedAndUploaded(200, 7)
        val (open, openFile) = capturedAndUploaded(500, 9)
        // This row is marked deleted locally only; nothing changes its server status.
        open.delete()
        db { dao.update(open) }
        EvidenceServer.setEvidenceStatus(closed.md5, "close")
        EvidenceServer.setEvidenceStatus(forbidden.md5, "forbidden")
        val recycled = serverList(false).first { it.md5 == deleted.md5 }
        // The third row is deleted on the server, using the server id and md5 from the server's
        // own list.
        runBlocking(Dispatchers.IO) { EvidenceSource().delete(recycled.id, recycled.md5, true) }

        // After the status sync, close and forbidden rows lose both row and file. The
        // server-deleted row is flagged isDelete 1 and keeps its file. The locally deleted row is
        // back to isDelete 0.
        assertEquals(1, await(EvidenceRepository().listStatue()).getOrThrow().code)

        assertNull(db { dao.query(closed.id) })
        assertNull(db { dao.query(forbidden.id) })
        assertFalse(closedFile.exists() || forbiddenFile.exists())
        assertEquals(1, db { dao.query(deleted.id)!! }.isDelete)
        assertEquals(0, db { dao.query(open.id)!! }.isDelete)
        assertTrue(deletedFile.exists() && openFile.exists())
    }

    @Test
    fun listPageUpdatesTheMatchingRowKeepingItsFileAndAddsTheOthers() {
        val (mine, file) = capturedAndUploaded(200, 11)
        // An evidence item that exists only on the server.
        val other = elsewhere(400, ByteArray(900) { 13 })
        val page = await(EvidenceRepository().list(1, 0, false, UserSdk.getLoggedUser()!!.userId)).getOrThrow()
        assertEquals(2, page.data!!.total)

        val all = rows()
        assertEquals(2, all.size)
        val synced = all.single { it.md5 == mine.md5 }
        // The matching row keeps its local id and file path and is now marked uploaded; the new
        // row takes the server's webMark and task type with an empty localPath.
        assertEquals(mine.id, synced.id)
        assertEquals(file.path, synced.localPath)
        assertTrue(synced.isUpload())
        val added = all.single { it.md5 == other.md5 }
        assertEquals(other.webMark, added.webMark)
        assertEquals("", added.localPath)
        assertEquals(400, added.taskType)
    }
}
