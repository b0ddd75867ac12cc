/*
 * Gson type token for parsing JSON into List<FeedPost2>.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.google.gson.reflect.TypeToken

class PostListTypeToken() : TypeToken<List<FeedPost2>>()
