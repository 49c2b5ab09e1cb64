/*
 * Holds a company's business-registration details and can serialize them back to a JSON string.
 * Gson reads every field by its own name except registrationDate, which comes from the capitalized
 * "RegistrationDate" key, while the json getter writes it out in lower case.
 */
package com.evtevan.user.bean.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

@Keep
data class Business(
    val creditCode: String,
    val companyName: String,
    val companyType: String,
    val legalPerson: String,
    val validFromDate: String,
    val validToDate: String,
    val validPeriod: String?,
    val businessScope: String,
    val businessAddress: String,
    val registeredCapital: String,
    @SerializedName(value = "RegistrationDate")
    val registrationDate: String
) {
    /**
     * Builds a new JSONObject on every access; nothing is cached.
     */
    val json:String
    get() {
        val result = JSONObject()
        result.put("creditCode",creditCode)
        result.put("companyName",companyName)
        result.put("companyType",companyType)
        result.put("legalPerson",legalPerson)
        result.put("validFromDate",validFromDate)
        result.put("validToDate",validToDate)
        // validPeriod is the only nullable field here; JSONObject.put with null removes the key,
        // so a null period is left out rather than written as null.
        result.put("validPeriod",validPeriod)
        result.put("businessScope",businessScope)
        result.put("businessAddress",businessAddress)
        result.put("registeredCapital",registeredCapital)
        result.put("registrationDate",registrationDate)
        return result.toString()
    }
}
