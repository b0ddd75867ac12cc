package com.chat.pickzon.app.new_ui.model_class

/**
 * The wall post under its other name: FeedPost2 holds every field of a post (a shared post, its
 * sharedWallData, included), so both names stand for that one class.
 */
typealias FeedPost = FeedPost2
