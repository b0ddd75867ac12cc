/*
 * Holds a banner's id, image, link, title and integer type, all mutable.
 */
package com.chat.pickzon.app.model

data class MoreBannerModel(var id:String,
                           var imageCdn:String,
                           var bannerLink:String,
                           var title:String,
                           var type:Int
)
