/*
 * Holds a site's name, icon and URL. Equality and hashing use all three fields, so whether two
 * instances match depends partly on the Drawable's own equals.
 */
package com.evtevan.core.bean

import android.graphics.drawable.Drawable

class WebSite(val name: String, val icon: Drawable, val url: String) {

    override fun toString(): String {
        return "WebSite(name=$name, icon=$icon, url=$url)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSite) return false

        if (name != other.name) return false
        if (icon != other.icon) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }


}
