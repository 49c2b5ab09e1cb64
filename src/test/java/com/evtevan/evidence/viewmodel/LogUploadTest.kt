/*
 * Tests the log list's upload rules against files written straight into the app's cache path. It
 * checks how an already-uploaded file is listed, that a failed upload leaves a file as it was, and
 * that an empty log is removed instead of sent. Each test starts a new process, writes its file,
 * then opens the log screen and the dialog of its single row, whose neutral button is the upload
 * action.
 */
package com.evtevan.evidence.viewmodel

import android.content.DialogInterface
import android.view.View
import com.evtevan.evidence.AppTest
import com.evtevan.evidence.dialog
import com.evtevan.evidence.newProcess
import com.evtevan.evidence.press
import com.evtevan.evidence.shown
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.fragment.container.LogCatFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import top.dratevex.common.utils.PathUtils

/** Uploaded logs are marked by the "upload_" name prefix, which the list hides and which ends further uploads. */
@RunWith(RobolectricTestRunner::class)
class LogUploadTest : AppTest() {

    @Before
    fun start() = newProcess()

    /**
     * Writes [text] into a file of that name in the cache path and returns that file.
     */
    private fun log(name: String, text: String) = File(PathUtils.cachePath, name).apply { writeText(text) }

    /** The log screen, with the dialog of its first row open. */
    private fun openFirst(): Pair<ContainerActivity, LogCatFragment> {
        val logs = launch(ContainerActivity::class.java, ContainerActivity.createIntent(RuntimeEnvironment.getApplication(), 900)).get()
        // The half-second idle lets the list load before its first row is tapped;
        // findViewHolderForAdapterPosition returns null for a row not yet laid out.
        idle(500)
        val fragment = logs.shown<LogCatFragment>()
        fragment.binding.layoutRecycler.rvData.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return logs to fragment
    }

    @Test
    fun uploadedLogListedWithoutPrefixAndNotOfferedAgain() {
        log("upload_app-1.log", "sent before")
        val (logs, fragment) = openFirst()
        // The single item is listed with the prefix dropped from its name.
        assertEquals("app-1.log", fragment.mLogAdapter.items.single().name)
        assertEquals(View.GONE, logs.dialog().getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
    }

    @Test
    fun failedUploadKeepsTheName() {
        val file = log("app-2.log", "E/app: failure")
        val url = System.getProperty("evidence.server")
        // Port 1 on the loopback address is expected to refuse the connection, so the upload
        // fails; the old value is put back in finally.
        System.setProperty("evidence.server", "http://127.0.0.1:1/")
        try {
            val (logs, fragment) = openFirst()
            logs.dialog().press(DialogInterface.BUTTON_NEUTRAL)
            idle(1000)
            assertTrue(file.exists())
            // The file keeps its name, and the row still counts as not uploaded.
            assertFalse(fragment.mLogAdapter.items.single().upload)
        } finally {
            System.setProperty("evidence.server", url)
        }
    }

    @Test
    fun emptyLogIsDeletedNotSent() {
        val file = log("app-3.log", "")
        val (logs, _) = openFirst()
        logs.dialog().press(DialogInterface.BUTTON_NEUTRAL)
        idle(500)
        // Neither the original nor a prefixed copy is left in the cache path.
        assertFalse(file.exists())
        assertFalse(File(PathUtils.cachePath, "upload_app-3.log").exists())
    }
}
