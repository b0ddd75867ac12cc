/*
 * Feeds a list of CategoryResult rows into a RecyclerView, one item_offer row per entry, and
 * reports taps on a row's text to one registered CategoryClickListener. Callers load rows with
 * setData and register the listener with OnCategoryItemClick. A tapped row sends its id and name
 * to the listener.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;

import app.model4.CategoryResult;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private ArrayList<CategoryResult> arrayList = new ArrayList<>();
    /**
     * Set by OnCategoryItemClick. It is read at tap time, not at bind time, so a listener
     * registered after rows are bound still receives their taps.
     */
    private CategoryAdapter.CategoryClickListener click;
    public Context context;

    public void OnCategoryItemClick(CategoryAdapter.CategoryClickListener click) {
        this.click = click;
    }

    public interface CategoryClickListener {
        void onProductClick(String id, String product, String displayProduct);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<CategoryResult> list) {
        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // do not show until setData runs again. A null argument throws from addAll.
        arrayList.clear();
        arrayList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
       Context context=(parent.getContext());
       setContext(context);
        View v;
        // Uses the parent's context, which the line above also keeps in the context field.
        v = LayoutInflater.from(getContext()).inflate(R.layout.item_offer, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        CategoryResult data=arrayList.get(position);
        // Visibility is set in both branches because holders are recycled. Without the VISIBLE
        // call, a row reused after a static-category row would stay hidden.
        if (data.getStaticCategory().equals("1")){
            holder.getText().setVisibility(View.GONE);
        }else {
            holder.getText().setText(data.getName());
            holder.getText().setVisibility(View.VISIBLE);
        }
        // The lambda captures this row's data, so each rebind replaces the listener with one for
        // the current item.
        holder.getText().setOnClickListener(view -> onItemClick(CategoryAdapter.this, data, view));
    }

    /**
     * A tap with no registered listener is ignored. Otherwise the row's id is passed first, and
     * its name is passed as both of the remaining values.
     */
    private static final void onItemClick(CategoryAdapter adapter, CategoryResult data, View v) {
        CategoryClickListener click = adapter.click;
        if (click == null) {
            return;
        }
        click.onProductClick(data.get_id(),data.getName(),data.getName());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setArrayList(ArrayList<CategoryResult> arrayList) {
        this.arrayList = arrayList;
    }

    public Context getContext() {
        return this.context;
    }
    public void setContext(Context context) { this.context = context; }

    public ArrayList<CategoryResult> getArrayList() {
        return this.arrayList;
    }

    public int getItemCount() {
        return this.arrayList.size();
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        private TextView text;

        public CategoryViewHolder(@NotNull View view) {
            super(view);
            // Looked up once per holder in the inflated item_offer view and reused on every bind.
            text = view.findViewById(R.id.text1);
        }

        @Nullable
        public final TextView getText() {
            return this.text;
        }

        public final void setText(@Nullable TextView textView) {
            this.text = textView;
        }
    }
}
