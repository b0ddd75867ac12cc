/*
 * Forwards a pick from the category list back to EditSellerProfileActvity: it closes the category
 * dialog, stores the picked id and category name, and shows the product name in the category
 * field.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller;

public final class CategoryItemClickListener implements CategoryAdapter.CategoryClickListener {
    final EditSellerProfileActvity activity;

    public CategoryItemClickListener(EditSellerProfileActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductClick(String id, String productName, String categoryName) {
        activity.categoryDialog.dismiss();

        activity.setCategoryID(id);
        activity.getEdCategory().setText(productName);
        activity.setCateName(categoryName);
    }
}
