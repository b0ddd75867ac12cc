package com.chat.pickzon.app.new_ui.views.activitys.adsboost

/**
 * toString returns the same text the data class would generate.
 */
data class DummyDadta (
        var message: String = "",

        )
{
        override fun toString(): String {
                return "DummyDadta(message=$message)"
        }
}
