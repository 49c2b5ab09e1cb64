/*
 * Drives the evidence app end to end under Robolectric against EvidenceServer, which the tests
 * also call directly to add users and mark orders paid. Each test signs a user in through the real
 * repositories, then either seeds cloud records with elsewhere() or captures new ones through the
 * Home screen with capture(). It then walks the list, details, bin and preview screens and checks
 * that the UI, the Room table (rows()) and the server list (serverList()) agree. device() runs
 * before every test; user() must run before any helper that reads UserSdk.getLoggedUser(), because
 * rows(), task() and upload() dereference it with !!. Within a test, step order matters: the
 * idle() waits let coroutines and the main looper settle before each assert.
 */
package com.evtevan.evidence

import android.Manifest
import android.app.Application
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.core.bean.EncryptionData
import com.evtevan.core.entry.EvidenceSdk
import com.evtevan.core.ui.activity.EvidenceActivity
import com.evtevan.evidence.bean.data.RechargeData
import com.evtevan.evidence.bean.request.EvidenceUpload
import com.evtevan.evidence.bean.request.UploadRequest
import com.evtevan.evidence.bean.response.EvidenceItem
import com.evtevan.evidence.bean.response.EvidenceRequest
import com.evtevan.evidence.config.Configuration
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.database.entity.LocationData
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.activity.MainActivity
import com.evtevan.evidence.ui.activity.PreviewActivity
import com.evtevan.evidence.ui.adapter.InfoAdapter
import com.evtevan.evidence.ui.dialog.BlockchainDialog
import com.evtevan.evidence.ui.dialog.PayNumTipDialog
import com.evtevan.evidence.ui.dialog.RenameDialog
import com.evtevan.evidence.ui.fragment.FilterFragment
import com.evtevan.evidence.ui.fragment.container.DetailsFragment
import com.evtevan.evidence.ui.fragment.container.RecyclingFragment
import com.evtevan.evidence.ui.fragment.main.CustodyCloudFragment
import com.evtevan.evidence.ui.fragment.main.HomeFragment
import com.evtevan.evidence.ui.fragment.main.PersonalFragment
import com.evtevan.evidence.viewmodel.repository.DataBaseRepository
import com.evtevan.evidence.viewmodel.repository.FeeRepository
import com.evtevan.evidence.viewmodel.source.EvidenceSource
import com.evtevan.evidence.viewmodel.source.StorageSource
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.ui.activity.UserActivity
import com.evtevan.user.viewmodel.repository.AuthRepository
import com.evtevan.user.viewmodel.repository.UserRepository
import com.evtevan.user.viewmodel.source.UserDataSource
import java.io.File
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import server.EvidenceServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EvidenceJobsTest : AppTest() {

    companion object {
        /**
         * A getter, not a stored value: it resolves the Application again on every access, so it
         * follows the current test run.
         */
        val app: Application get() = RuntimeEnvironment.getApplication()
        /**
         * Also re-resolved on every access, so it always goes through DataBaseRepository's current
         * database.
         */
        val dao get() = DataBaseRepository.getDatabase().getEvidenceDao()

        /** Past the agreement, on a device with location; the framework clock set to the real one. */
        fun device() {
            android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
            // commit() writes synchronously, so the flag is stored before Configuration.init runs
            // on the next line.
            app.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE).edit().putBoolean("agreement_protocol", true).commit()
            Configuration.init(app)
            // With these granted, the screens' permission checks pass without a runtime prompt.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            val lm = app.getSystemService(LocationManager::class.java)
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            // These coordinates match the LocationData that task() writes, so captured and seeded
            // records carry the same position.
            shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737 })
            // Sets the single address the Geocoder shadow hands back for reverse lookups.
            shadowOf(Geocoder(app)).setFromLocation(listOf(Address(Locale.CHINA).apply { setAddressLine(0, "上海市黄浦区人民大道") }))
        }

        /** A logged-in, real-named user with [yuan] recharged (order paid by the gateway stand-in). */
        fun user(yuan: Int = 10) {
            // An eight-digit random suffix after "137" gives an 11-digit mobile, for example
            // 13712345678. There are 90,000,000 possible suffixes, so two calls are very unlikely
            // to register the same number.
            val mobile = "137" + (10_000_000..99_999_999).random()
            EvidenceServer.addUser(mobile, "pass1234")
            // getOrThrow turns a failed login into an exception, which stops the test at this
            // step.
            await(UserRepository(UserDataSource()).login(mobile, "pass1234")).getOrThrow()
            val id = idCard()
            val auth = AuthRepository()
            // The verification token must be fetched first, because certification receives it
            // inside the JSON string on the next line.
            val token = await(auth.getVerificationToken("李四", id, "meta")).getOrThrow().data!!.verificationToken
            await(auth.certification("personal", "李四", id, null, null, JSONObject().put("verificationToken", token).toString())).getOrThrow()
            // With yuan = 0 no order is created; the no-balance test relies on this to reach the
            // recharge button.
            if (yuan > 0) {
                // The recharge amount goes in as a Float. markPaid must return true, or the test
                // fails before any balance is used.
                val order = await(FeeRepository().recharges(RechargeData("rc", "", yuan.toFloat(), 1f), "test", "alipay")).getOrThrow().data!!
                assertTrue(EvidenceServer.markPaid(order.orderId))
            }
            // Runs after certification and payment, so the user that UserSdk hands out is fetched
            // again with that state.
            runBlocking { UserSdk.refreshUser() }
        }

        /**
         * Runs the block on Dispatchers.IO and blocks the test thread until it finishes. This
         * keeps DAO calls off the main thread, where Room by default rejects queries.
         */
        fun <T> db(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

        /**
         * Scoped to the logged-in user's id, so it needs user() to have run.
         */
        fun rows(): List<EvidenceTask> = db { dao.queryAll(UserSdk.getLoggedUser()!!.userId) }

        /**
         * The !! makes an unknown id fail here rather than in a later assert.
         */
        fun row(id: Long) = db { dao.query(id)!! }

        /** An evidence record of [bytes] as the capture step describes it (hashes, time, place); [path] its local file. */
        fun task(taskType: Int, bytes: ByteArray, daysAgo: Int = 0, path: String = ""): EvidenceTask {
            // "%02x" gives two lowercase hex digits per byte (0x0a becomes "0a"), so an MD5 yields
            // 32 characters and a SHA-256 yields 64.
            fun hex(alg: String) = MessageDigest.getInstance(alg).digest(bytes).joinToString("") { "%02x".format(it) }
            // The L suffix keeps the product a Long. In Int arithmetic, daysAgo = 25 would already
            // overflow (2,160,000,000 > 2,147,483,647). daysAgo = 3 moves the time 259,200,000 ms
            // back.
            val time = System.currentTimeMillis() - daysAgo * 86_400_000L
            // The size is in MiB: 4096 bytes gives 0.00390625. The title embeds the millisecond
            // time, so records made in different milliseconds get different titles.
            return EvidenceTask(UserSdk.getLoggedUser()!!.userId, "elsewhere_$time", time, bytes.size / 1048576f, taskType, path,
                hex("MD5"), "ext", hex("SHA-256"), LocationData(31.2304, 121.4737, "上海市"))
        }

        /** Puts [task] in the cloud as an upload does: stored object, registered record; sets its server id. */
        fun upload(task: EvidenceTask, bytes: ByteArray): EvidenceTask = runBlocking(Dispatchers.IO) {
            // The upload target is requested for this task's hash and suffix, and the returned URL
            // is used for the PUT below.
            val url = StorageSource().uploadEvidence(task.hash, task.getSuffix(), 1).data!!
            // check throws if the PUT is not 2xx, and use closes the response either way.
            OkHttpClient().newCall(Request.Builder().url(url.url).put(bytes.toRequestBody()).build()).execute().use { check(it.isSuccessful) }
            // Assigned before EvidenceUpload(task) is constructed below, so whatever that
            // constructor takes from task includes the key.
            task.uploadKey = url.key
            // The time is in seconds, and the same value goes both into the request and into
            // sign(ts).
            val ts = System.currentTimeMillis() / 1000
            // single() fails unless the server answers with exactly one entry. Its id becomes
            // webMark, which e14 passes to deleteList.
            task.webMark = EvidenceSource().upload(UploadRequest(ts, listOf(EvidenceUpload(task).apply { sign(ts) }))).data!!.single().id
            task
        }

        /** Evidence this user captured on another device and put in the cloud there. */
        fun elsewhere(taskType: Int, bytes: ByteArray, daysAgo: Int = 0) = upload(task(taskType, bytes, daysAgo), bytes)

        /**
         * Reads only page 1; with recycle = true it lists the bin instead of live records.
         */
        fun serverList(recycle: Boolean) = runBlocking(Dispatchers.IO) { EvidenceSource().list(1, recycle, null).data!!.data }
    }

    @Before
    fun setUp() = device()

    private fun start(): MainActivity = launch(MainActivity::class.java).get().also { idle(1000) }

    /**
     * Taps the Home item of [taskType], passes the pay dialog, and lets the capture screen hand back [bytes]
     * as its file through the core module's own result code; returns the chain dialog that follows.
     */
    private fun capture(main: MainActivity, bytes: ByteArray, suffix: String = "jpg", taskType: Int = 200, before: () -> Unit = {}): BlockchainDialog {
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // If no Home item has this taskType, indexOfFirst returns -1, no view holder is found, and
        // the !! fails.
        val position = home.mFuncAdapter.items.indexOfFirst { it.taskType == taskType }
        home.binding.rvFunc.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(800)
        // The pay step may be either PayNumTipDialog or an AlertDialog under the same "payTip"
        // tag; whichever is shown gets confirmed.
        when (val pay = dialogFragment(main, "payTip")) {
            is PayNumTipDialog -> pay.binding.btnStart.performClick()
            else -> (pay.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle(800)
        // The app started the capture screen for a result. Robolectric does not run that screen,
        // so the test builds it from the recorded intent.
        val started = shadowOf(main).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(EvidenceActivity::class.java, started.intent).setup()
        val evidence = screen.get()
        idle(2500)
        // A nanoTime name keeps draft files from different captures apart, and mkdirs makes sure
        // the draft directory exists before writing.
        val file = File(EvidenceSdk.createDraftDir("${System.nanoTime()}.$suffix")).apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        // Posting the file path to the capture view model is how the file reaches the screen; the
        // screen is then expected to finish on its own.
        ViewModelProvider(evidence)[com.evtevan.core.viewmodel.EvidenceViewModel::class.java].locationData.postValue(EncryptionData(file.path))
        // Runs after the file is handed over but before the result reaches Main; the ended-session
        // test logs out here.
        before()
        // Polls for up to 10 s of wall time in 100 ms idles. If the screen never finishes, the
        // loop gives up and delivers whatever result was set.
        val end = System.currentTimeMillis() + 10_000
        while (!evidence.isFinishing && System.currentTimeMillis() < end) idle(100)
        // Delivers the capture screen's result code and data to Main, as a real return from that
        // screen would.
        shadowOf(main).receiveResult(started.intent, shadowOf(evidence).resultCode, shadowOf(evidence).resultIntent)
        screen.pause().stop().destroy()
        idle(1500)
        // The cast fails if the "blockchain" tag holds another kind of dialog.
        return dialogFragment(main, "blockchain") as BlockchainDialog
    }

    /**
     * first() throws if no fragment of that class is attached.
     */
    private fun <F> fragment(activity: androidx.fragment.app.FragmentActivity, cls: Class<F>): F =
        activity.supportFragmentManager.fragments.filterIsInstance(cls).first()

    private fun listTab(main: MainActivity): CustodyCloudFragment {
        // Switching the bottom navigation tab loads the list; the 1.5 s idle gives it time before
        // the fragment is read.
        main.binding.menuNavigation.selectedItemId = R.id.menuCustodyCloud
        idle(1500)
        return fragment(main, CustodyCloudFragment::class.java)
    }

    private fun titles(list: CustodyCloudFragment) = list.mEvidenceAdapter.items.map { it.evidence.title }

    private fun itemView(rv: RecyclerView, position: Int): View {
        // Measuring 480 px wide and at most 4000 px tall, then laying out, binds view holders.
        // Rows that fall past that height still return null, and the !! fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 480, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Collects text depth first, so pick() treats the first TextView in a row as its label.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** In the bottom-sheet options of the latest dialog, taps the one labelled [label]; returns the labels shown. */
    private fun pick(label: String? = null): List<String> {
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvOption)
        val labels = (0 until options.adapter!!.itemCount).map { texts(itemView(options, it)).first() }
        // A null label taps the first option. A label that is not offered gives index -1, so
        // itemView's !! fails.
        itemView(options, if (label == null) 0 else labels.indexOf(label)).performClick()
        idle(1500)
        return labels
    }

    /** Opens a list row's "more" menu and picks the option labelled [label]. */
    private fun menu(rv: RecyclerView, position: Int, label: String) {
        itemView(rv, position).findViewById<View>(R.id.btnMore).performClick()
        // Lets the options sheet appear before pick() reads the latest dialog.
        idle()
        pick(label)
    }

    /**
     * Returns -1 when the record is not in the list.
     */
    private fun position(list: CustodyCloudFragment, task: EvidenceTask) = list.mEvidenceAdapter.items.indexOfFirst { it.evidence.md5 == task.md5 }


    /**
     * The cast fails if the latest dialog is not an AlertDialog.
     */
    private fun alertButton(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which)

    @Test
    fun c10_captureGoesOnChainIntoRoomAndOffersCert() {
        // Starts with the default recharge, so the capture has a balance to pay for the chain
        // step.
        user()
        val screen = launch(MainActivity::class.java).also { idle(1000) }
        val main = screen.get()
        val dialog = capture(main, ByteArray(4096) { (it * 7).toByte() })
        screenshot(main, "c10-chain", dialog.dialog!!)
        val task = rows().single()
        // The chain record stored on the row carries the same hash as the evidence itself.
        assertEquals(task.hash, task.blockchain!!.hash)
        // Turning the phone keeps the screen and its dialog.
        RuntimeEnvironment.setQualifiers("+land")
        screen.configurationChange()
        assertTrue(dialog.dialog!!.isShowing)
        val cert = dialog.dialog!!.findViewById<Button>(R.id.btnPositive)
        assertEquals(app.getString(R.string.cat_cert), cert.text)
        assertEquals(app.getString(R.string.continue_evidence), dialog.dialog!!.findViewById<Button>(R.id.btnNegative).text)
        cert.performClick()
        idle()
        val details = shadowOf(main).nextStartedActivity
        assertEquals(ContainerActivity::class.java.name, details.component!!.className)
        // The details page receives the Room id as a string extra.
        assertEquals(task.id.toString(), details.getStringExtra("param"))
        assertEquals(listOf(task.title), titles(listTab(main)))
    }

    @Test
    fun e1_listSyncsServerRowsWithChipsAndMultiSelect() {
        user(0)
        // Both records exist only on the server; user(0) is enough because nothing is captured.
        val audio = elsewhere(400, ByteArray(3000) { 1 })
        val photo = elsewhere(200, ByteArray(2000) { 2 })
        val main = start()
        val list = listTab(main)
        screenshot(main, "e1-list")
        assertEquals(listOf(audio.title, photo.title), titles(list))
        assertEquals(app.getString(R.string.evidence_num, 2), list.binding.tvNum.text.toString())
        // The synced row has an empty localPath because the file is only in the cloud.
        assertEquals("", rows().first { it.md5 == audio.md5 }.localPath)
        // The chip at position 3 narrows the list to the audio record; chip 0 brings both back.
        itemView(list.binding.rvClassify, 3).performClick()
        idle(1000)
        assertEquals(listOf(audio.title), titles(list))
        itemView(list.binding.rvClassify, 0).performClick()
        idle(1000)
        // Entering selection mode selects every item.
        list.binding.btnOperate.performClick()
        idle()
        assertTrue(list.mEvidenceAdapter.selectMode && list.mEvidenceAdapter.items.all { it.isSelect })
        // After one row is toggled, Cancel still clears every selection flag.
        itemView(list.binding.rvData, 0).performClick()
        list.binding.btnCancel.performClick()
        assertEquals(listOf(false, false), list.mEvidenceAdapter.items.map { it.isSelect })
    }

    @Test
    fun e2_searchAndFilterSheet() {
        user(0)
        // Three days back puts this record on an earlier date than the other, so the date filters
        // can separate them.
        val old = elsewhere(400, ByteArray(3000) { 3 }, daysAgo = 3)
        val recent = elsewhere(200, ByteArray(5000) { 4 })
        val main = start()
        val list = listTab(main)
        list.searchView!!.isIconified = false
        // A 20-character slice of the hash (characters 10 to 29) is enough for search to find the
        // record.
        list.searchView!!.setQuery(old.hash.substring(10, 30), false)
        idle(1000)
        assertEquals(listOf(old.title), list.mSearchAdapter.items.map { it.evidence.title })
        itemView(list.binding.rvSearch, 0).performClick()
        // Tapping a search result opens details with that record's Room id.
        assertEquals(rows().first { it.md5 == old.md5 }.id.toString(), shadowOf(main).nextStartedActivity.getStringExtra("param"))
        idle()
        list.binding.toolBar.menu.performIdentifierAction(R.id.filter, 0)
        idle()
        val filter = list.childFragmentManager.findFragmentByTag("filter") as FilterFragment
        filter.binding.btnEndTime.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        idle(500)
        assertEquals(listOf(old.title, recent.title), titles(list))
        filter.binding.btnStartTime.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        idle(500)
        assertEquals(listOf(recent.title), titles(list))
        // Reset clears the dates; the sort choice and Reverse then set the order, and Reverse
        // flips it.
        filter.binding.btnRest.performClick()
        filter.binding.sortGroup.check(2)
        idle(500)
        assertEquals(listOf(old.title, recent.title), titles(list))
        filter.binding.btnReverse.performClick()
        idle(500)
        screenshot(main, "e2-filter", filter.dialog!!)
        assertEquals(listOf(recent.title, old.title), titles(list))
    }

    @Test
    fun e4_detailsInfoAndLocationRefresh() {
        user(0)
        val task = elsewhere(200, ByteArray(2500) { 5 })
        val main = start()
        itemView(listTab(main).binding.rvData, 0).performClick()
        val page = next(main, ContainerActivity::class.java).get()
        idle(1500)
        val details = fragment(page, DetailsFragment::class.java)
        val info = (details.binding.rvData.adapter as InfoAdapter).items
        assertEquals(task.title, info.first().desc)
        assertEquals(task.hash, info.first { it.name == "HASH" }.desc)
        // The address row's refresh button asks for a new place and shows the options sheet.
        val address = info.indexOfFirst { it.name == app.getString(R.string.address) }
        itemView(details.binding.rvData, address).findViewById<View>(R.id.btnRefresh).performClick()
        idle(1500)
        screenshot(page, "e4-location", ShadowDialog.getLatestDialog())
        // The first offered place is chosen, and the asserts check that it reaches Room, the
        // server and the info list.
        val place = pick().first()
        val id = rows().single().id
        assertEquals(place, row(id).location!!.address)
        assertEquals(place, serverList(false).single().address)
        assertTrue((details.binding.rvData.adapter as InfoAdapter).items.any { it.desc.startsWith(place) })
    }

    @Test
    fun e12_renameFromListMenu() {
        user(0)
        val audio = elsewhere(400, ByteArray(3000) { 6 })
        val photo = elsewhere(200, ByteArray(2000) { 7 })
        val main = start()
        val list = listTab(main)
        menu(list.binding.rvData, position(list, audio), app.getString(R.string.rename))
        // RenameDialog is shown under the "about" tag in the list fragment's child manager.
        var dialog = list.childFragmentManager.findFragmentByTag("about") as RenameDialog
        dialog.binding.tvName.setText("现场录音")
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1500)
        assertEquals("现场录音", serverList(false).first { it.md5 == audio.md5 }.name)
        assertTrue(titles(list).contains("现场录音"))
        // A second record renamed to the same name is refused: a toast appears, the dialog stays
        // open, and the Room title is unchanged.
        menu(list.binding.rvData, position(list, photo), app.getString(R.string.rename))
        dialog = list.childFragmentManager.findFragmentByTag("about") as RenameDialog
        dialog.binding.tvName.setText("现场录音")
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1500)
        assertEquals(app.getString(R.string.duplicate_name), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals(photo.title, rows().first { it.md5 == photo.md5 }.title)
    }

    @Test
    fun e13_deleteToBinAndLocalCopy() {
        // Needs a balance because a local capture follows.
        user()
        val cloud = elsewhere(400, ByteArray(3000) { 8 })
        val main = start()
        // Dismissing the chain dialog leaves the capture in Room as a local type-200 row.
        capture(main, ByteArray(2048) { 9 }).dismiss()
        val local = rows().first { it.taskType == 200 }
        val list = listTab(main)
        menu(list.binding.rvData, position(list, cloud), app.getString(R.string.delete))
        // Confirming with the negative button moves the cloud record to the server bin, marks its
        // Room row isDelete = 1 and drops it from the list.
        alertButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(1500)
        assertEquals(listOf(local.title), titles(list))
        assertEquals(listOf(cloud.md5), serverList(true).map { it.md5 })
        assertEquals(1, rows().first { it.md5 == cloud.md5 }.isDelete)
        list.binding.btnOperate.performClick()
        idle()
        list.binding.btnDelete.performClick()
        idle()
        // In bulk delete, the neutral and then the negative button remove the captured row
        // together with its local file. The cloud row stays in Room, still marked deleted.
        alertButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        alertButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(1500)
        assertTrue(titles(list).isEmpty())
        assertTrue(!File(local.localPath).exists())
        assertEquals(listOf(cloud.md5), rows().map { it.md5 })
    }

    @Test
    fun e14_binRestoresAndDeletesForGood() {
        user(0)
        val keep = elsewhere(400, ByteArray(3000) { 10 })
        val drop = elsewhere(200, ByteArray(2000) { 11 })
        // Both records go to the bin through the source before the app starts, so the bin screen
        // opens with two items.
        runBlocking(Dispatchers.IO) { EvidenceSource().deleteList(EvidenceRequest(true, listOf(keep, drop).map { EvidenceItem(it.webMark!!, it.md5) })) }
        val main = start()
        main.binding.menuNavigation.selectedItemId = R.id.menuPersonal
        idle()
        fragment(main, PersonalFragment::class.java).binding.layoutMenu.btnRecycling.performClick()
        val page = next(main, ContainerActivity::class.java).get()
        idle(1500)
        val bin = fragment(page, RecyclingFragment::class.java)
        assertEquals(2, bin.mEvidenceAdapter.items.size)
        val at = bin.mEvidenceAdapter.items.indexOfFirst { it.evidence.md5 == keep.md5 }
        itemView(bin.binding.layoutRecycler.rvData, at).findViewById<View>(R.id.btnMore).performClick()
        idle()
        // Restore takes the record out of the bin, leaving only the other one.
        pick(app.getString(R.string.restore))
        assertEquals(listOf(drop.md5), bin.mEvidenceAdapter.items.map { it.evidence.md5 })
        // Select all, Delete and the positive button delete the remaining bin item for good, on
        // the server as well.
        bin.binding.toolBar.menu.performIdentifierAction(R.id.operate, 0)
        bin.binding.btnSelectAll.performClick()
        bin.binding.btnDelete.performClick()
        idle()
        alertButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1500)
        screenshot(page, "e14-bin")
        assertTrue(bin.mEvidenceAdapter.items.isEmpty())
        assertTrue(serverList(true).isEmpty())
        assertEquals(listOf(keep.md5), serverList(false).map { it.md5 })
        assertEquals(listOf(keep.md5), rows().map { it.md5 })
    }

    @Test
    fun e6_previewPlaysTheFile() {
        user()
        val main = start()
        capture(main, ByteArray(4000) { 12 }, "mp3", 400).dismiss()
        val task = rows().single()
        // Registers 5000 ms of media info for the captured file's path; without it the shadow
        // player cannot load that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(task.localPath), ShadowMediaPlayer.MediaInfo(5000, 0))
        itemView(listTab(main).binding.rvData, 0).performClick()
        val page = next(main, ContainerActivity::class.java).get()
        idle(1500)
        fragment(page, DetailsFragment::class.java).binding.btnPreview.performClick()
        val preview = next(page, PreviewActivity::class.java).get()
        idle(1000)
        screenshot(preview, "e6-preview")
        assertEquals(View.VISIBLE, preview.binding.layoutAudio.visibility)
        assertTrue(preview.mAudioPlayer.isPlaying())
        // Tapping the audio button while playing pauses playback.
        preview.binding.btnAudio.performClick()
        assertTrue(!preview.mAudioPlayer.isPlaying())
    }

    @Test
    fun c10_noBalanceOffersRechargeThenRetryGoesOnChain() {
        user(0)
        val main = start()
        // With no balance, the chain dialog offers Recharge, and no row is written.
        val dialog = capture(main, ByteArray(3000) { 13 }, "mp3", 400).dialog!!
        val action = dialog.findViewById<Button>(R.id.btnPositive)
        assertEquals(app.getString(R.string.recharge), action.text)
        assertTrue(rows().isEmpty())
        action.performClick()
        // The recharge tap starts an activity with the "type" extra set to 23.
        assertEquals(23, shadowOf(main).nextStartedActivity.getIntExtra("type", 0))
        // After the recharge tap, the same button switches to Retry.
        assertEquals(app.getString(R.string.retry_blockchain), action.text)
        // Paying 5 yuan directly makes the retry succeed: the button then offers the certificate,
        // and the row gets its chain record.
        val order = await(FeeRepository().recharges(RechargeData("rc", "", 5f, 1f), "test", "alipay")).getOrThrow().data!!
        assertTrue(EvidenceServer.markPaid(order.orderId))
        action.performClick()
        idle(1500)
        assertEquals(app.getString(R.string.cat_cert), action.text)
        assertNotNull(rows().single().blockchain)
    }

    @Test
    fun c10_endedSessionLeadsToLogin() {
        user()
        val main = start()
        // Logs out between the file hand-off and the result, so the chain step runs without a
        // session.
        val dialog = capture(main, ByteArray(2048) { 14 }) { runBlocking(Dispatchers.IO) { UserDataSource().logout() } }.dialog!!
        // The app opens the login screen for a result and leaves Retry on the chain dialog.
        assertEquals(UserActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
        assertEquals(app.getString(R.string.retry_blockchain), dialog.findViewById<Button>(R.id.btnPositive).text)
    }
}
