/*
 * Opens the greeting category picker: a two-column grid filled by GreetingAdapter, whose picks go
 * to a CategoryClickHandler bound to this activity. The activity keeps no state of its own.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryClickHandler;
import app.adapter.GreetingAdapter;

public class GreetingCategoryActivity extends Activity {

    public interface NavigateToNextScreen {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(new GreetingAdapter(this, new CategoryClickHandler(this)));
    }
}
