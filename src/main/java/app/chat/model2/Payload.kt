/*
 * Describes a product entry with location, price, currency, image, status flags and a UserInfo2
 * value.
 */
package app.chat.model2

/**
 * isActive, isDelete and isSold are Int flags; only isBlockUser and isBlockUserMessage are var, so
 * they can change after construction.
 */
data class Payload(
    val _id: String,
    val address: String,
    val city: String,
    val country: String,
    val currency: String,
    val imageUrl: String,
    val isActive: Int,
    val isDelete: Int,
    val isSold: Int,
    val price: String,
    val productId: String,
    val state: String,
    val title: String,
    var isBlockUser: Int,
    var isBlockUserMessage: String,
    val userInfo: UserInfo2
)
