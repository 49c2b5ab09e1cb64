package com.evtevan.evidence.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import com.evtevan.evidence.AppImpl
import com.evtevan.evidence.R
import com.evtevan.evidence.config.Configuration
import com.evtevan.evidence.databinding.ActivitySplashBinding
import com.evtevan.evidence.helper.PreferenceHelper
import com.evtevan.evidence.ui.dialog.ProtocolDialog
import java.util.Calendar
import top.dratevex.common.base.BaseViewBindingActivity

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseViewBindingActivity<ActivitySplashBinding>() {

    companion object {
        const val defaultIndex = 0
    }

    override fun init() {
        if (PreferenceHelper.isAgreementAccepted(this)) {
            startActivity(
                Intent(
                    this@SplashActivity,
                    MainActivity::class.java
                )
            )
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish()
        } else {
            ProtocolDialog {
                if (it) {
                    val editor = getSharedPreferences("sharedPreference", MODE_PRIVATE).edit()
                    editor.putBoolean("agreement_protocol", true)
                    editor.apply()
                    // Configuration is set up only after consent is written, and it uses the
                    // application context rather than this activity, which is about to finish.
                    Configuration.init(AppImpl.getAppContext())
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    this@SplashActivity.finish()
                } else this@SplashActivity.finish()
            }.show(supportFragmentManager, "protocol")
        }
        // In 2024 or earlier the year shows as 2024; in 2026 it reads 2024-2026. The host part of
        // the URL follows, with the scheme and any trailing slash removed.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        binding.tvTip.text = getString(
            R.string.copyright,
            "${if (year <= 2024) "2024" else "2024-$year"} ${
                "https://www.vendor.example".substringAfter("://").removeSuffix("/")
            }"
        )
    }

}
