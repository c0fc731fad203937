/*
 * ArrayAdapter whose items come from its own suggestions list and not from the base adapter's
 * storage. getCount and getItem read that list, and SuggestionFilter replaces it through
 * setSuggestions after each lookup. The filter reaches the context through contextOf.
 */
package app.browser.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

public class SuggestionAdapter extends ArrayAdapter implements Filterable {
    public Context context;
    public ArrayList<String> suggestions;


    public SuggestionAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.suggestions = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.suggestions.size();
    }

    @Override
    public Object getItem(int i) {
        String item = "";
        try {
            return this.suggestions.get(i);
        } catch (Exception ignored) {
            // an invalid position yields an empty item
        }
        return item;
    }

    @Override
    public Filter getFilter() {
        // A new filter is made on each call, and each one writes its results back into this
        // adapter.
        return new SuggestionFilter(this);
    }

    public static Context contextOf(SuggestionAdapter suggestionAdapter) {
        return suggestionAdapter.context;
    }

    /**
     * Returns the list it stored, so a caller can use the assigned value directly.
     */
    public static ArrayList setSuggestions(SuggestionAdapter suggestionAdapter, ArrayList arrayList) {
        suggestionAdapter.suggestions = arrayList;
        return arrayList;
    }
}
