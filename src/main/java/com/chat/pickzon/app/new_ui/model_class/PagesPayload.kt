/*
 * Groups three string lists, holding company size, company type and page category values.
 */
package com.chat.pickzon.app.new_ui.model_class

data class PagesPayload(val companySize : List<String>, val companyType : List<String>, val pageCategory : List<String>){
    override fun toString(): String {
        return "PayloadPages(companySize=$companySize, companyType=$companyType, pageCategory=$pageCategory)"
    }
}
