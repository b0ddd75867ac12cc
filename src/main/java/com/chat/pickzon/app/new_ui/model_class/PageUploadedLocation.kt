/*
 * Stores one location as ten mutable strings, latitude and longitude included, and is Serializable
 * so Java serialization can write it whole.
 */
package com.chat.pickzon.app.new_ui.model_class

import java.io.Serializable

data class PageUploadedLocation(
    var locationType: String,
    var streetAddress: String,
    var apartment: String,
    var city: String,
    var state: String,
    var postalCode: String,
    var country: String,
    var locationName: String,
    var latitude:String,
    var longitude:String
): Serializable
