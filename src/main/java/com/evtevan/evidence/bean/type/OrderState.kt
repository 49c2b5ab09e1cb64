/*
 * Maps an order's server state string to an enum constant; toString gives back that same string.
 */
package com.evtevan.evidence.bean.type

enum class OrderState(val state: String) {
    CREATED("created"),
    PAYMENT("payment"),
    TASKING("tasking"),
    REFUNDING("refunding"),
    CLOSED("closed"),
    REFUNDED("refunded"),
    SUCCESSFUL("successful");

    override fun toString(): String {
        return state;
    }

    companion object {
        /**
         * Any value that matches no state falls back to CREATED instead of throwing.
         */
        fun fromState(value: String): OrderState {
            return entries.find { it.state == value } ?: CREATED
        }
    }
}
