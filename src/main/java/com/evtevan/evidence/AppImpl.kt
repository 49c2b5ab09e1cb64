/*
 * This Application subclass stores itself in a static instance and installs the crash handler and
 * configuration at startup. It also clears or trims Glide's memory cache under memory pressure.
 */
package com.evtevan.evidence

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.bumptech.glide.Glide
import com.evtevan.evidence.config.Configuration

class AppImpl : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: AppImpl? = null
        fun getAppContext(): Context {
            // This throws a NullPointerException if called before onCreate has set instance.
            return instance!!.applicationContext
        }
    }
    override fun onCreate() {
        super.onCreate()
        instance = this
        // 设置全局异常处理器
        Thread.setDefaultUncaughtExceptionHandler(AppCrashHandler())
        // 初始化配置
        Configuration.init(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // 界面不可见时清空内存缓存
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            // When the UI is hidden, the whole memory cache is cleared, and the trim call below
            // still runs for the same level.
            Glide.get(this).clearMemory()
        }

        Glide.get(this).trimMemory(level)
    }

}
