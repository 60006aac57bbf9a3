/*
 * Shows the activity_search layout and nothing more, with no state, input handling or network
 * calls of its own.
 */
package com.galvonor.truemarkets.ui.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galvonor.truemarkets.R;

public class SearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }
}
