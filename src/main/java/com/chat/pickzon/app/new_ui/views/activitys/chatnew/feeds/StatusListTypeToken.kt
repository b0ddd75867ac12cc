/*
 * Captures the generic type ArrayList of MediaInfo for Gson deserialization.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import app.message.MediaInfo
import com.google.gson.reflect.TypeToken

class StatusListTypeToken : TypeToken<ArrayList<MediaInfo>>()
