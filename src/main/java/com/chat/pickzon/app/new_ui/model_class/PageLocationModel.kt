package com.chat.pickzon.app.new_ui.model_class

/**
 * The address form of a page: street, apartment/suite, city, state, country, zip code and the
 * picked map position. isFormFilled is true once the user saved the form.
 */
class PageLocationModel {
    var streetAddress: String = ""
    var apuSuit: String = ""
    var city: String = ""
    var state: String = ""
    var country: String = ""
    var zipcode: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var isFormFilled: Boolean = false
}
