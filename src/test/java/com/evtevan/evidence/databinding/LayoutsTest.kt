/*
 * Inflates the app's layouts in an activity themed Theme.Evidence. The first test finds every
 * generated Binding class in four packages by listing each package's databinding directory on the
 * test classpath. It then calls each class's static inflate by reflection and records any failure
 * as the class name plus its deepest cause. The second test inflates layouts used only by adapters
 * and checks that each listed id holds a view of the expected type. Both tests share the themed
 * activity and its inflater, which are built anew for each test instance.
 */
package com.evtevan.evidence.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evtevan.evidence.R
import com.google.android.material.chip.Chip
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

/** Every layout inflates in the app theme (Theme.Evidence): through its binding, or (adapter-only layouts) with the ids its adapter reads. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    /** An activity in the app theme: a FragmentContainerView with android:name inflates only within one. */
    private val context = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.Theme_Evidence) }.create().get()
    /**
     * Inflating through the activity's own inflater makes each view resolve attributes against
     * Theme.Evidence.
     */
    private val inflater = context.layoutInflater

    @Test
    fun everyBindingInflates() {
        // Each package maps to a directory such as com/evtevan/evidence/databinding.
        val packages = listOf("com.evtevan.evidence", "com.evtevan.evidence.core", "com.evtevan.evidence.user", "top.dratevex.common")
        val bindings = packages.flatMap { pkg ->
            val dir = pkg.replace('.', '/') + "/databinding"
            // getResources can return the same directory from more than one classpath root, which
            // is why names are deduplicated below; File(URI) accepts only file URLs, so the
            // classes must sit in directories on disk.
            javaClass.classLoader!!.getResources(dir).toList().flatMap { File(it.toURI()).list()!!.toList() }
                .filter { it.endsWith("Binding.class") }.map { "$pkg.databinding.${it.removeSuffix(".class")}" }
        }.distinct()
        // The count is pinned, so adding or removing a layout means updating 103.
        assertEquals(103, bindings.size)
        val failed = bindings.mapNotNull { name ->
            runCatching {
                val cls = Class.forName(name)
                val parent = FrameLayout(context)
                // A <merge> layout's binding inflates into its parent only.
                cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }?.invoke(null, inflater, parent, false)
                    ?: cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
            }.exceptionOrNull()?.let { e -> "$name: " + generateSequence(e) { it.cause }.last() }
        }
        // Comparing the joined list with an empty string makes a failure print every broken
        // binding at once, not only the first.
        assertEquals("", failed.joinToString("\n"))
    }

    @Test
    fun adapterLayoutsHoldTheViewsTheirAdaptersRead() {
        val text = TextView::class.java
        // Each layout maps to the ids its adapter looks up and the class each view must be, or
        // extend.
        val views = mapOf(
            R.layout.item_order to mapOf(R.id.tvTime to text, R.id.tvTitle to text, R.id.tvOrderId to text, R.id.tvMoney to text,
                R.id.ivChannel to ImageView::class.java, R.id.ivStatus to ImageView::class.java, R.id.tvHash to MaterialTextView::class.java),
            R.layout.item_pdf to mapOf(R.id.ivImage to ImageView::class.java),
            R.layout.item_privacy to listOf(R.id.tvTitle, R.id.tvScenario, R.id.tvPurpose, R.id.tvCompany, R.id.tvInclude, R.id.tvPrivacy).associateWith { text },
            R.layout.item_share to listOf(R.id.name, R.id.visits, R.id.download, R.id.validity, R.id.createtime).associateWith { text },
            R.layout.item_sub_account to mapOf(R.id.name to text, R.id.desc to text, R.id.icon to ImageView::class.java, R.id.disabled to View::class.java),
            R.layout.item_tip to mapOf(R.id.name to text, R.id.desc to text),
            R.layout.item_upload to mapOf(R.id.tvTitle to text, R.id.tvInfo to text, R.id.tvValue to text, R.id.tvMsg to text,
                R.id.ivStatue to ShapeableImageView::class.java),
        )
        for ((layout, ids) in views) {
            // attachToRoot is false, so the parent only supplies layout params and the layout's
            // root view is returned.
            val root = inflater.inflate(layout, FrameLayout(context), false)
            for ((id, type) in ids) {
                val name = context.resources.getResourceEntryName(layout) + "/" + context.resources.getResourceEntryName(id)
                // isInstance(null) is false, so a missing id fails too, with a message such as
                // item_order/tvHash.
                assertTrue(name, type.isInstance(root.findViewById(id)))
            }
        }
        // The root of chip_choice must itself be a Chip, not a container that holds one.
        assertTrue(inflater.inflate(R.layout.chip_choice, FrameLayout(context), false) is Chip)
    }
}
