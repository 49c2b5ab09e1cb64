/*
 * Payment channels, where toString yields the lowercase identifier.
 */
package com.evtevan.evidence.bean.type

enum class PayType(val type: String) {
    ALIPAY("alipay"),
    WECHAT("wechat"),
    BALANCE("balance"),
    APPSTORE("appstore");

    companion object {}

    override fun toString(): String {
        return type;
    }

}
