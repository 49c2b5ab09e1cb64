/*
 * One callback object serves two roles. As an activity-result callback it passes a task output to
 * MainActivity. As a bottom-navigation listener it maps tabs to ViewPager2 pages. The captured
 * value must be a MainActivity for the first role and an ActivityMainBinding for the second.
 */
package com.evtevan.evidence.ui.activity

import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.navigation.NavigationBarView
import com.evtevan.core.entry.TaskOutput
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.ActivityMainBinding

class MainActivityListener(private val captured: Any) : ActivityResultCallback<TaskOutput?>, NavigationBarView.OnItemSelectedListener {

    override fun onActivityResult(result: TaskOutput?) {
        val activity = captured as MainActivity
        // A null result means no output came back, so only the loading indicator is dismissed.
        if (result != null) {
            activity.blockchain(result)
        } else {
            activity.dismissLoading()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val binding = captured as ActivityMainBinding
        when (item.itemId) {
            R.id.menuHome -> {
                binding.viewPager2.setCurrentItem(0)
            }
            R.id.menuCustodyCloud -> {
                binding.viewPager2.setCurrentItem(1)
            }
            R.id.menuJustCloud -> {
                binding.viewPager2.setCurrentItem(2)
            }
            R.id.menuPersonal -> {
                binding.viewPager2.setCurrentItem(3)
            }
        }
        // Returning true shows the item as selected, even for ids not matched above.
        return true
    }

}
