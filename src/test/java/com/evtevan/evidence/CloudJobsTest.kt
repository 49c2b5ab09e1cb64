/*
 * Drives the app's cloud features end to end under Robolectric against the server that AppTest
 * starts: upload, download, certificate PDF, saving to the gallery and to a zip, sharing a file or
 * a link, the share manager and the charts. Each test first calls photoOnChain, which by default
 * signs up a new user with balance, launches MainActivity into main and puts a random picture on
 * chain through BlockchainDialog, returning the stored EvidenceTask row. Tests then open that
 * row's DetailsFragment with details, tap its views, and use waitFor until the database row, the
 * clipboard, started intents or the server's answers show the outcome. The companion's helpers
 * read rows, build pictures, pick options in select sheets and fetch URLs over HttpURLConnection.
 */
package com.evtevan.evidence

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.core.entry.EvidenceSdk
import com.evtevan.core.entry.LocationInfo
import com.evtevan.core.entry.TaskOutput
import com.evtevan.evidence.bean.data.RechargeData
import com.evtevan.evidence.config.Configuration
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.activity.MainActivity
import com.evtevan.evidence.ui.activity.PreviewActivity
import com.evtevan.evidence.ui.dialog.BlockchainDialog
import com.evtevan.evidence.ui.dialog.InputDialog
import com.evtevan.evidence.ui.dialog.UploadDialog
import com.evtevan.evidence.ui.fragment.ShareSheetFragment
import com.evtevan.evidence.ui.fragment.chart.EvidenceFragment
import com.evtevan.evidence.ui.fragment.container.DetailsFragment
import com.evtevan.evidence.ui.fragment.container.ShareManagerFragment
import com.evtevan.evidence.ui.fragment.main.CustodyCloudFragment
import com.evtevan.evidence.ui.fragment.main.CustodyCloudMenuDialogListener
import com.evtevan.evidence.utils.FileUtils
import com.evtevan.evidence.viewmodel.repository.DataBaseRepository
import com.evtevan.evidence.viewmodel.repository.FeeRepository
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.viewmodel.repository.UserRepository
import com.evtevan.user.viewmodel.source.UserDataSource
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.zip.ZipFile
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.EvidenceServer
import top.dratevex.common.ui.dialog.SelectDialog
import top.dratevex.common.utils.encryption.Md5Utils

/**
 * Native graphics let views and PDF pages draw into real bitmaps, which the certificate test needs
 * to decode its QR code; the PDF classes run through the listed shadows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPdfDocument::class, ShadowPdfRenderer::class, ShadowPdfRendererPage::class])
class CloudJobsTest : AppTest() {

    /**
     * Set only by photoOnChain with newUser true, so each test's first photoOnChain call must keep
     * that default.
     */
    lateinit var main: MainActivity

    @Test
    fun uploadFromListLandsOnServer() {
        val task = photoOnChain()
        // The test expects CustodyCloudFragment on pager page 1; waitFor then polls until that
        // fragment has been added.
        main.binding.viewPager2.currentItem = 1
        val list = waitFor { main.supportFragmentManager.fragments.filterIsInstance<CustodyCloudFragment>().firstOrNull() }
        // Calls the list's menu listener directly, as if upload had been chosen from the row's
        // menu.
        CustodyCloudMenuDialogListener(list, task).onSelect("upload")
        val dialog = waitFor { list.childFragmentManager.findFragmentByTag("upload") as UploadDialog? }
        // The server registers the file only when the stored bytes have the record's md5.
        waitFor { dialog.uploadList[0].upload.status.takeIf { it } }
        // The row is read back from the database only after the upload status turned true.
        assertTrue(row(task.id).isUpload())
    }

    @Test
    fun downloadFromCloudComesBackEqual() {
        val bytes = jpeg(9000)
        val task = photoOnChain(bytes)
        val d = details(task.id)
        upload(d)
        d.binding.layoutType.performClick()
        // The next assertion shows that this negative button leaves the local file deleted.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(!File(task.localPath).exists())
        // With no local file left, preview has to fetch the file from the server; the row gets a
        // new localPath, whose bytes must equal the original ones.
        d.binding.btnPreview.performClick()
        val path = waitFor { row(task.id).localPath.takeIf { it != task.localPath } }
        assertArrayEquals(bytes, File(path).readBytes())
        assertEquals(PreviewActivity::class.java.name, waitFor { shadowOf(d.requireActivity()).nextStartedActivity }.component?.className)
    }

    @Test
    fun certificatePdfCarriesRecordAndQrCode() {
        val task = photoOnChain()
        val d = details(task.id)
        // Waits for the certificate button to enable before reading the page picture from the
        // cache.
        waitFor { d.binding.btnCatCert.isEnabled.takeIf { it } }
        // The screen shows the first page of the PDF, kept as a picture.
        val pagePath = FileUtils.getCachePath(Md5Utils.md5Hex(task.hash) + "_img.png")
        val page = BitmapFactory.decodeFile(pagePath)
        File(pagePath).copyTo(File("target/screens/e10-certificate.png"), true)
        // Twice the 1000x1414 page in each dimension.
        assertEquals(2000 to 2828, page.width to page.height)
        // The QR square is drawn at (115,1000)-(255,1140) on the 1000x1414 page.
        val qr = Bitmap.createBitmap(page, 200, 1970, 360, 360)
        val px = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, px))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
        // The decoded text must end with the record's blockchain access code.
        assertEquals("https://www.zxinchain.com/cert/?accessCode=" + task.blockchain!!.accessCode, text)
    }

    @Test
    fun saveToGalleryAndZipThroughSaf() {
        val bytes = jpeg()
        val task = photoOnChain(bytes)
        val d = details(task.id)
        waitFor { d.binding.btnCatCert.isEnabled.takeIf { it } }
        // Registers Gallery under the authority "media", so the app's MediaStore inserts land in
        // it.
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, "media")
        shadowOf(d.requireActivity()).clickMenuItem(R.id.save)
        pick("evidence")
        // Done once the first saved file has grown to the picture's full length.
        waitFor { gallery.files.firstOrNull()?.takeIf { it.length() == bytes.size.toLong() } }
        assertEquals("Pictures", gallery.paths.single())

        shadowOf(d.requireActivity()).clickMenuItem(R.id.save)
        pick("zip")
        // Saving a zip first asks for a document to create; the test answers with a file in the
        // cache dir.
        val request = waitFor { shadowOf(d.requireActivity()).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        val out = File(RuntimeEnvironment.getApplication().cacheDir, "saved.zip")
        shadowOf(d.requireActivity()).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(out)))
        // The zip is written in the background: it reads once its end is written.
        waitFor { runCatching { ZipFile(out) }.getOrNull() }.use { zip ->
            assertEquals(setOf(File(task.getCertPath()).name, File(task.localPath).name), zip.entries().toList().map { it.name }.toSet())
            assertArrayEquals(bytes, zip.getInputStream(zip.getEntry(File(task.localPath).name)).readBytes())
        }
    }

    @Test
    fun shareFileHandsItToTheChooser() {
        val bytes = jpeg()
        val task = photoOnChain(bytes)
        val d = details(task.id)
        d.binding.btnShare.performClick()
        pick("evidence")
        val chooser = shadowOf(d.requireActivity()).nextStartedActivity
        // The chooser carries the send intent in its EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/*", send.type)
        assertEquals(task.title + " " + task.md5, send.getStringExtra(Intent.EXTRA_TEXT))
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared stream must read back as the original bytes.
        assertArrayEquals(bytes, d.requireContext().contentResolver.openInputStream(uri)!!.readBytes())
    }

    @Test
    fun shareLinkKeepsItsLimits() {
        val bytes = jpeg()
        val d = details(photoOnChain(bytes).id)
        upload(d)
        val sheet = shareSheet(d)
        sheet.binding.layoutPassword.performClick()
        val pw = sheet.passwordDialog!!
        pw.findViewById<RadioButton>(R.id.rbCustom)!!.performClick()
        pw.findViewById<EditText>(R.id.etPassword)!!.setText("ab12")
        pw.findViewById<android.view.View>(R.id.btnSure)!!.performClick()
        // Sets the link to 2 visits, and below to 1 download.
        sheet.binding.layoutVisits.performClick()
        input(sheet, "2")
        sheet.binding.layoutDownload.performClick()
        input(sheet, "1")
        sheet.binding.btnCopy.performClick()
        val text = waitFor { clipboard() }
        assertTrue(text, text.contains("ab12"))
        val link = Regex("http\\S+linkId=\\w+").find(text)!!.value
        // A wrong password is refused; the next two visits with the right one still pass under a
        // limit of 2, so this refusal is not counted as a visit.
        assertEquals("提取密码错误", visit(link + "&passwd=zz99").second)
        assertEquals(1, visit("$link&passwd=ab12").first)
        val (code, _, download) = visit("$link&passwd=ab12")
        assertEquals(1, code)
        // The single allowed download returns the bytes; the second one gets HTTP 403.
        assertArrayEquals(bytes, get(download!!).second)
        assertEquals(403, get(download).first)
        // A third visit with the right password passes the limit of 2.
        assertEquals("访问次数已达上限", visit("$link&passwd=ab12").second)
    }

    @Test
    fun shareManagerListsCopiesAndDeletes() {
        val d = details(photoOnChain().id)
        upload(d)
        // Makes two links, one from each share sheet; each pass yields its linkId.
        val links = List(2) {
            val sheet = shareSheet(d)
            // The record is written while the sheet is open (as the details screen's own work does): still one chooser.
            runBlocking(Dispatchers.IO) { DataBaseRepository.getDatabase().getEvidenceDao().update(row(d.mDbId)) }
            idle()
            sheet.binding.btnShare.performClick()
            // The chooser opens with the link once the server holds it.
            val send = waitFor<Intent> { shadowOf(d.requireActivity()).nextStartedActivity }.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertNull(shadowOf(d.requireActivity()).nextStartedActivity)
            Regex("linkId=(\\w+)").find(send.getStringExtra(Intent.EXTRA_TEXT)!!)!!.groupValues[1]
        }
        val act = launch(ContainerActivity::class.java, ContainerActivity.createIntent(main, 90, null)).get()
        val f = waitFor { act.supportFragmentManager.fragments.filterIsInstance<ShareManagerFragment>().firstOrNull() }
        // Waits until the adapter holds exactly these two links, in any order.
        waitFor { f.mShareAdapter.items.takeIf { it.map { i -> i.linkId }.toSet() == links.toSet() } }
        val rv = f.binding.layoutRecycler.rvData
        // Both rows must be laid out before their buttons can be tapped.
        waitFor { rv.takeIf { !it.hasPendingAdapterUpdates() && it.findViewHolderForAdapterPosition(1) != null } }
        child(rv, 0, R.id.btnCopy).performClick()
        assertTrue(clipboard()!!.contains("linkId=" + f.mShareAdapter.items[0].linkId))
        // Deleting row 0 must leave only the link that sat at position 1.
        val kept = f.mShareAdapter.items[1]
        child(rv, 0, R.id.btnDel).performClick()
        waitFor { f.mShareAdapter.items.takeIf { it == listOf(kept) } }
        // A reload from the server, as a pull to refresh does, must still show only the kept link;
        // waitFor also waits for loading to end.
        f.binding.layoutRecycler.swipeRefresh.isRefreshing = true
        f.mShareViewModel.list(true)
        waitFor { f.mShareAdapter.items.takeIf { it.map { i -> i.linkId } == listOf(kept.linkId) && !f.mShareViewModel.loading } }
    }

    @Test
    fun chartsCountCloudAndLocalEvidence() {
        val uploaded = photoOnChain()
        upload(details(uploaded.id))
        // A second capture for the same user, left local: newUser false keeps the current login
        // and main.
        photoOnChain(jpeg(500), newUser = false)
        val act = launch(ContainerActivity::class.java, ContainerActivity.createIntent(main, 600, null)).get()
        val f = waitFor { act.supportFragmentManager.fragments.filterIsInstance<EvidenceFragment>().firstOrNull() }
        val pie = waitFor { f.binding.pieChart.data }.dataSets[0].entries
        // Both records were made with the fee named 拍照取证 in photoOnChain, so that slice counts 2.
        assertEquals(2f, pie.first { it.label == "拍照取证" }.y)
        // With one uploaded record and one local one, the bar dataset must read 1, 1, 0.
        assertEquals(listOf(1f, 1f, 0f), f.binding.barChart.data!!.dataSets[0].entries.map { it.y })
        val line = waitFor { f.binding.lineChart.data }.dataSets
        assertEquals(listOf(2f), line[0].entries.map { it.y })
        assertEquals(listOf(2f), line[1].entries.map { it.y })
    }

    // ---- the way evidence reaches the app: a logged-in user with balance, a capture result put on chain ----

    /** The device's media store, as far as saving into it goes. */
    class Gallery : ContentProvider() {
        /**
         * Files and relative paths in insert order; the uri that insert returns ends in the
         * 1-based index into files.
         */
        val files = ArrayList<File>()
        val paths = ArrayList<String>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            paths += values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
            // The file sits in the cache dir under the display name the app gives.
            files += File(context!!.cacheDir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            // The first insert returns a uri ending in 1, which openFile maps to files[0].
            return Uri.withAppendedPath(uri, "${files.size}")
        }
        /**
         * Opens for create and read-write, whatever mode the app asks for.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            files[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE)
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        /**
         * Blocks on an IO thread for the DAO query; !! throws if the id has no row.
         */
        fun row(id: Long) = runBlocking(Dispatchers.IO) { DataBaseRepository.getDatabase().getEvidenceDao().query(id)!! }

        /**
         * Lowercase hex, two characters per byte: 32 for MD5, 64 for SHA-256.
         */
        fun hex(alg: String, b: ByteArray) = MessageDigest.getInstance(alg).digest(b).joinToString("") { "%02x".format(it) }

        /**
         * Random bytes framed by four fixed leading bytes and two trailing ones: n + 6 bytes, 4006
         * by default. The random content gives each call its own md5.
         */
        fun jpeg(n: Int = 4000) = byteArrayOf(-1, -40, -1, -32) + Random.nextBytes(n) + byteArrayOf(-1, -39)

        fun alert() = ShadowDialog.getLatestDialog() as AlertDialog

        /**
         * Null until something has been copied, so waitFor can poll it.
         */
        fun clipboard(): String? = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .primaryClip?.getItemAt(0)?.text?.toString()

        /** Taps the option with this value in the select sheet showing (an upload's dialog may have come after it). */
        fun pick(value: String) {
            idle()
            val rv = ShadowDialog.getShownDialogs().filterIsInstance<SelectDialog>().last { it.isShowing }.findViewById<RecyclerView>(top.dratevex.common.R.id.rvOption)!!
            // The positions the options are taken to have in the sheet; a value outside this list
            // gives -1.
            val index = listOf("link", "cert", "evidence", "zip").indexOf(value)
            rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            idle()
        }

        fun child(rv: RecyclerView, pos: Int, id: Int) = rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<android.view.View>(id)

        fun input(sheet: ShareSheetFragment, text: String) {
            // Waits for the input dialog that the tapped row opened, then lets it settle before
            // typing.
            val dialog = waitFor { sheet.childFragmentManager.findFragmentByTag("input") as InputDialog? }
            idle()
            dialog.binding.etInput.setText(text)
            dialog.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }

        /** Opens a share link as its recipient: (code, message, download address). */
        fun visit(link: String): Triple<Int, String, String?> {
            // The visit answers JSON with code, msg and, when the visit is allowed,
            // data.downloadUrl.
            val json = org.json.JSONObject(String(get(link).second))
            return Triple(json.getInt("code"), json.getString("msg"), json.optJSONObject("data")?.getString("downloadUrl"))
        }

        fun get(url: String): Pair<Int, ByteArray> = (URL(url).openConnection() as HttpURLConnection).run {
            // A status below 400 reads the body, any other the error body, so a 403 still returns
            // its bytes.
            responseCode to (if (responseCode < 400) inputStream else errorStream).use { it.readBytes() }
        }
    }

    fun details(id: Long): DetailsFragment {
        // Opens the container screen with the record id as text; waitFor returns once its
        // DetailsFragment is added.
        val act = launch(ContainerActivity::class.java, ContainerActivity.createIntent(main, 50, id.toString())).get()
        return waitFor { act.supportFragmentManager.fragments.filterIsInstance<DetailsFragment>().firstOrNull() }
    }

    fun upload(d: DetailsFragment) {
        d.binding.btnUpload.performClick()
        // Upload counts as done once the row's webMark is non-null.
        waitFor { row(d.mDbId).webMark }
        idle()
    }

    fun shareSheet(d: DetailsFragment): ShareSheetFragment {
        d.binding.btnShare.performClick()
        pick("link")
        // Returns the sheet only once it is resumed, so its binding and dialogs can be used.
        return waitFor { (d.childFragmentManager.findFragmentByTag("share") as ShareSheetFragment?)?.takeIf { it.isResumed } }.also { idle() }
    }

    fun photoOnChain(bytes: ByteArray = jpeg(), newUser: Boolean = true): EvidenceTask {
        val app = RuntimeEnvironment.getApplication()
        if (newUser) {
            // Sends the app's log output to stdout for this run.
            org.robolectric.shadows.ShadowLog.stream = System.out
            // The device's clock: Robolectric starts android's own clock (ICU calendars) at 1970.
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
            app.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE).edit().putBoolean("agreement_protocol", true).commit()
            // Runs after endProcess cleared the stores, as in a fresh process, and after the
            // agreement flag is committed.
            Configuration.init(app)
            // An 11-digit mobile number, random so that each test signs up a new account on the
            // server.
            val mobile = "139" + (10000000..99999999).random()
            EvidenceServer.addUser(mobile, "pass1234")
            await(UserRepository(UserDataSource()).login(mobile, "pass1234"), 15_000).getOrThrow()
            // Creates a recharge order and has the server mark it paid, so the user has balance
            // for the on-chain fee.
            val order = await(FeeRepository().recharges(RechargeData("r10", "", 10f, 1f), "test", "alipay"), 15_000).getOrThrow().data!!
            EvidenceServer.markPaid(order.orderId)
            main = launch(MainActivity::class.java).get()
        }
        // The fee item the chain dialog charges is looked up by its name.
        val fee = await(FeeRepository().list(listOf("上链")), 15_000).getOrThrow().data!!.first { it.name == "拍照取证" }
        // nanoTime makes each draft's file name unique.
        val file = File(EvidenceSdk.createDraftDir("IMG_${System.nanoTime()}.jpg")).apply { parentFile?.mkdirs(); writeBytes(bytes) }
        // Size in MiB: the default 4006 bytes gives about 0.0038.
        val output = TaskOutput(200, file.path, file.length() / 1048576f, file.lastModified(), hex("MD5", bytes),
            hex("SHA-256", bytes), UserSdk.getLoggedUser()!!.userId, "e30=", LocationInfo(39.9, 116.4, "北京"))
        val dialog = BlockchainDialog(fee, output) {}
        dialog.show(main.supportFragmentManager, "blockchain")
        // The dialog stores the task in the background; a throw while reading it, or an id of 0 or
        // less, means not yet.
        waitFor { runCatching { dialog.task.id }.getOrNull()?.takeIf { it > 0 } }
        dialog.dismiss()
        // Returns the row as the database holds it, not the dialog's own object.
        return row(dialog.task.id)
    }
}
