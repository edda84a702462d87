/*
 * Gives a RecyclerView adapter a set of marked positions held in a SparseBooleanArray:
 * toggleSelection flips a position and rebinds its row, and the readers report what is marked.
 */
package mivenix.android.firebase.dailyhadish.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the marked positions of a list. AllPostAdapter shows the mark as its heart.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public boolean isSelected(int position) {
        return selectedItems.get(position, false);
    }

    /**
     * Flips the mark of one position and redraws that row.
     */
    public void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            // Unmarking deletes the key instead of storing false, so size() counts only marked
            // positions and getSelectedItemCount stays right.
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        // Keys come out in ascending order, so marking 5 then 2 gives [2, 5].
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }
}
