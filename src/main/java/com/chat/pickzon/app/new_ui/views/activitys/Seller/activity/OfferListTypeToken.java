/*
 * Holds List<? extends Listing> as a runtime Type so Gson can decode listing arrays.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.activity;

import com.chat.pickzon.app.model.Listing;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class OfferListTypeToken extends TypeToken<List<? extends Listing>> {
}
