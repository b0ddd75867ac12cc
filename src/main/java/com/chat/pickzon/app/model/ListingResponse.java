/*
 * Wraps a list of Listing records in its model field, reachable directly or through the accessors.
 */
package com.chat.pickzon.app.model;

import java.util.List;

public final class ListingResponse {
    public List<Listing> model;
    public List<Listing> getmodel() {
        return this.model;
    }
    public void setmodel(List<Listing> model) {
        this.model = model;
    }
}
