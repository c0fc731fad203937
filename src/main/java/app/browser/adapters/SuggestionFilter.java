package app.browser.adapters;

import android.widget.Filter;

import com.browser.bcc21.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;

public class SuggestionFilter extends Filter {
    public final SuggestionAdapter suggestionAdapter;

    public SuggestionFilter(SuggestionAdapter suggestionAdapter) {
        this.suggestionAdapter = suggestionAdapter;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // A null constraint returns the empty FilterResults, whose count is 0 and whose values are
        // null.
        if (constraint != null) {
            InputStream inputStream = null;
            HttpURLConnection httpURLConnection = null;
            try {
                boolean isHttp = constraint.toString().startsWith("http://");
                boolean isHttps = constraint.toString().startsWith("https://");
                boolean isHome = constraint.toString().equals(SuggestionAdapter.contextOf(suggestionAdapter).getResources().getString(R.string.home));
                // URLs and the home page text are not sent for suggestions
                if (!isHttp && !isHttps && !isHome) {
                    // The suggest.url system property can override the base URL. The encoded text
                    // is appended directly, so "a b" becomes "q=a+b".
                    httpURLConnection = (HttpURLConnection) new URL(System.getProperty("suggest.url", "https://suggestqueries.google.com/complete/search?client=firefox&q=") + URLEncoder.encode(constraint.toString(), "UTF-8")).openConnection();
                    // A failed connection or an HTTP error status throws here and goes to the
                    // catch, which leaves the results empty.
                    inputStream = httpURLConnection.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                    // Lines are joined with no separator, which the JSON parser does not need.
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                    StringBuilder stringBuilder = new StringBuilder();
                    while (true) {
                        String string = bufferedReader.readLine();
                        if (string == null) {
                            break;
                        }
                        stringBuilder.append(string);
                    }

                    // The reply must be an array whose element 1 holds the strings, so
                    // ["ja",["java","javascript"]] gives java and javascript. Any other shape
                    // throws JSONException and gives no results.
                    JSONArray jSONArray = new JSONArray(stringBuilder.toString()).getJSONArray(1);
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        arrayList.add(jSONArray.getString(i));
                    }
                    filterResults.values = arrayList;
                    filterResults.count = arrayList.size();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream and the connection are released whether parsing succeeded or not.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // The list is swapped here, on the UI thread, together with the notification below.
        if (filterResults != null && filterResults.values != null) {
            SuggestionAdapter.setSuggestions(this.suggestionAdapter, (ArrayList) filterResults.values);
        }
        // With no results, the old list stays unless an empty list arrived, and the views are
        // invalidated instead of refreshed.
        if (filterResults != null && filterResults.count > 0) {
            this.suggestionAdapter.notifyDataSetChanged();
        } else {
            this.suggestionAdapter.notifyDataSetInvalidated();
        }
    }
}
