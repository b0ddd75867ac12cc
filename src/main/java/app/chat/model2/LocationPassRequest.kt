/*
 * Holds a location's coordinates as strings plus address parts, and implements Serializable for
 * Java serialization.
 */
package app.chat.model2

import java.io.Serializable

data class LocationPassRequest(

    var latti: String,
    var longi: String,
    var address: String,
    var country: String,
    var city: String,

    var state: String,
    var zipcode: String,
    var area: String
) : Serializable;
