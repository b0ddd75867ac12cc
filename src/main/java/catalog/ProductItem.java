package catalog;

import com.google.gson.annotations.SerializedName;

/**
 * One product of a seller's listing: its id, title and category.
 */
public class ProductItem {
    @SerializedName("_id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("categoryId")
    private String categoryId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
