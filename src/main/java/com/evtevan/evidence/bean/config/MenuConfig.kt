/*
 * Describes one menu entry: its label, icon, optional background, description, task type, VIP
 * level and login and dialog flags. The class gives value equality over all eight properties. Its
 * secondary constructors fill in the values the caller leaves out.
 */
package com.evtevan.evidence.bean.config

class MenuConfig(
    val name: String,
    val icon: Int,
    val bgPath: Int?,
    val desc: String,
    val taskType: Int,
    val vipLevel: Int = 1,
    val login: Boolean = true,
    val dialog: Boolean = false
) {
    /**
     * Unlike the primary defaults of vipLevel 1 and login true, this constructor sets vipLevel 0
     * and login false. It also leaves bgPath null and dialog false.
     */
    constructor(name: String, icon: Int, desc: String, taskType: Int) : this(
        name,
        icon,
        null,
        desc,
        taskType,
        0,
        false
    ) {
    }

    /**
     * This constructor chains through the four-argument constructor. The result has icon 0, desc
     * "" and bgPath null, along with that constructor's vipLevel 0 and login false.
     */
    constructor(name: String, taskType: Int) : this(
        name,
        0,
        "",
        taskType
    ) {
    }

    /**
     * Combines the same fields that equals compares, using multiplier 31, so equal configs always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + icon
        // A null bgPath contributes 0.
        result = 31 * result + (bgPath?.hashCode() ?: 0)
        result = 31 * result + desc.hashCode()
        result = 31 * result + taskType
        result = 31 * result + vipLevel
        result = 31 * result + (if (login) 1 else 0)
        result = 31 * result + (if (dialog) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuConfig) return false

        if (name != other.name) return false
        if (icon != other.icon) return false
        if (bgPath != other.bgPath) return false
        if (desc != other.desc) return false
        if (taskType != other.taskType) return false
        if (vipLevel != other.vipLevel) return false
        if (login != other.login) return false
        if (dialog != other.dialog) return false

        return true
    }

    override fun toString(): String {
        return "MenuConfig(name=$name, icon=$icon, bgPath=$bgPath, desc=$desc, taskType=$taskType, vipLevel=$vipLevel, login=$login, dialog=$dialog)"
    }
}
