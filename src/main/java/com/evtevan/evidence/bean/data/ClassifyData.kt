/*
 * Pairs a display name with a function type and compares instances by both values.
 */
package com.evtevan.evidence.bean.data

class ClassifyData(
    val name: String,
    val funcType: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassifyData) return false

        if (name != other.name) return false
        if (funcType != other.funcType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // For an Int, hashCode() is the value itself. For example, name "a" (hash 97) with
        // funcType 2 gives 97 * 31 + 2 = 3009.
        result = 31 * result + funcType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClassifyData(name=$name, funcType=$funcType)"
    }
}
