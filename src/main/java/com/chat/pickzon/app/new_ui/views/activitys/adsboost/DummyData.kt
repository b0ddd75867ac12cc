/*
 * Holds a single message string, empty by default, with a custom toString.
 */
package com.chat.pickzon.app.new_ui.views.activitys.adsboost

data class DummyData (
        var message: String = "",

        )
{
        override fun toString(): String {
                return "DummyData(message=$message)"
        }
}
