/*
 * Describes a seller profile read by Gson; each @SerializedName fixes the JSON key, so Kotlin
 * property names can differ from the keys.
 */
package com.chat.pickzon.app.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to null, so absent keys stay null; phone reads the
 * JSON key username, and counts and flags such as totalProduct or isBlock arrive as text that
 * needs parsing.
 */
data class SellerData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("first_name")
    val first_name: String? = null,
    @SerializedName("profile_pic")
    val profile_pic: String? = null,
    @SerializedName("username")
    val phone: String? = null,
    @SerializedName("Tiktokname")
    val Tiktokname: String? = null,
    @SerializedName("totalProduct")
    val totalProduct: String? = null,
    @SerializedName("statusType")
    val statusType: String? = null,
    @SerializedName("celebrity")
    val celebrity: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("website")
    var website: String? = null,
    @SerializedName("isPhoneNo")
    var isPhoneNo:String? = null,
    @SerializedName("categoryName")
    var categoryName:String? = null,
    @SerializedName("isBlock")
    var isBlock:String? = null,
    @SerializedName("categoryId")
    var categoryId:String? = null,
    @SerializedName("sellerFollower")
    var sellerFollower:String? = null,
    @SerializedName("sellerFollowing")
    var sellerFollowing:String? = null
) {}
