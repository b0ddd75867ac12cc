package com.chat.pickzon.app.new_ui.views.activitys.adsboost

/**
 * toString returns the same text the data class would generate.
 */
data class FeedDummyDadta (
    var message: String = "",

    )
{
    override fun toString(): String {
        return "FeedDummyDadta(message=$message)"
    }
}
