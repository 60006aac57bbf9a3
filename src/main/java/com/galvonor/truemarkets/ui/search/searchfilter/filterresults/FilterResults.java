/*
 * Shows the items passed to this screen in the "Results" extra as a single-column list, and lets
 * the user narrow them by title while typing. The list, adapter and search watcher are wired up
 * only when the extra holds at least one item and the first item's success flag is "True" (case
 * ignored). Otherwise the no-results and results layouts keep the visibility the layout file gives
 * them. The adapter shares the `result` list, and `filter` always searches that full list and
 * hands the adapter either the full list or a new filtered one.
 */
package com.galvonor.truemarkets.ui.search.searchfilter.filterresults;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.model.filter.FilterModel;
import com.galvonor.truemarkets.ui.main.properties.list.ViewAsListAdapter;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.ArrayList;
import java.util.List;

public class FilterResults extends BasicActivity implements ViewAsListAdapter.ItemClickListener {

    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;
    /**
     * Has no binding annotation; onCreate looks it up inside the toolbar.
     */
    AppCompatTextView tbTitle;
    @BindView(R.id.layoutNoresults)
    LinearLayout layoutNoresults;
    @BindView(R.id.foundResults)
    RelativeLayout foundResults;
    @BindView(R.id.rvInfo)
    RecyclerView rvInfo;
    /**
     * The full list from the intent; filter searches this every time, not whatever the adapter is
     * currently showing.
     */
    private List<FilterModel> result = new ArrayList<>();
    FilterResultsAdapter filterResultsAdapter;
    List<FilterModel> products = new ArrayList<>();

    @BindView(R.id.search_edit_text)
    EditText searchTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_results);
        // Must run before any bound field is used, since toolbar, rvInfo and the others stay null
        // until then.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        tbTitle = toolbar.findViewById(R.id.all_activity_title);
        tbTitle.setText(R.string.search_filter);
        // The built-in title is hidden because tbTitle shows the title text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fixToolBarBack(toolbar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Replaces the empty default list, and can become null if the extra is missing.
            result = bundle.getParcelableArrayList("Results");
            // Only the first item's flag is checked: for example "TRUE" shows the list, while
            // "False" leaves it unset with no watcher, so filter never runs.
            if (result != null && !result.isEmpty() && result.get(0).getSucces().equalsIgnoreCase("True")) {
                layoutNoresults.setVisibility(View.GONE);
                foundResults.setVisibility(View.VISIBLE);
                // A span count of 1 lays the items out as a single column.
                rvInfo.setLayoutManager(new GridLayoutManager(this, 1));
                filterResultsAdapter = new FilterResultsAdapter(FilterResults.this, result);
                filterResultsAdapter.setClickListener(FilterResults.this);
                rvInfo.setAdapter(filterResultsAdapter);
                searchTxt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        filter(editable.toString());
                    }
                });
            }
        }
    }

    /**
     * Matching uses a case-sensitive contains on the title, so "Villa" matches "Villa Amman" but
     * not "villa amman".
     */
    void filter(String text) {
        List<FilterModel> temp = new ArrayList();
        for (FilterModel d : result) {
            if (d.getTitle().contains(text)) {
                temp.add(d);
            }
        }
        //update recyclerview
        if (text.equalsIgnoreCase("")) {
            filterResultsAdapter.updateList(result);
        } else {
            filterResultsAdapter.updateList(temp);
        }
    }


    @Override
    public void onItemClick(View view, int position) {

    }
}
