/*
 * Collects a text, a colour and a font family for ThirdActivity. onCreate fills a horizontal
 * RecyclerView with eight colour swatches and a LinearLayout with four font rows. A font tap
 * stores the family in typefaceName and previews it on the input, while a colour tap goes through
 * ColorAdapter to ColorClickListener. The panel buttons, confirm and close pass this activity to
 * listener classes, which reach the views through the static getters and the public fields.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CloseClickListener;
import app.adapter.ColorClickListener;
import app.adapter.ConfirmClickListener;
import app.adapter.ToggleViewClickListener;
import app.adapter.ToggleVisibilityClickListener;

import java.util.Arrays;
import java.util.List;

/**
 * Asks for a text, its colour and its font family, and returns them.
 */
public class TextActivity extends Activity {

    /**
     * Both fields are public so the listener classes can reach them, and they keep these values
     * when no swatch or font row is tapped.
     */
    public int colorCode = Color.BLACK;
    public String typefaceName = "sans-serif";

    /**
     * Each getter calls findViewById afresh and caches nothing, so calling it before
     * setContentView gives null.
     */
    public static EditText getTextInput(TextActivity activity) {
        return activity.findViewById(R.id.input);
    }

    public static View getColorPanel(TextActivity activity) {
        return activity.findViewById(R.id.colorpanel);
    }

    public static View getFontPanel(TextActivity activity) {
        return activity.findViewById(R.id.fontpanel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        RecyclerView colors = findViewById(R.id.colorpanel);
        colors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The list order is the swatch position: position 2 is red, which is the swatch
        // DecorateTest taps.
        colors.setAdapter(new ColorAdapter(this, Arrays.asList(Color.BLACK, Color.WHITE, Color.RED, Color.rgb(255, 140, 0),
                Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA)));
        // font families that the platform has by name
        for (String family : new String[]{"sans-serif", "serif", "monospace", "cursive"}) {
            // Each row shows its label in its own family, so it previews itself.
            TextView font = new TextView(this);
            font.setText(family);
            font.setTextSize(20);
            font.setPadding(24, 16, 24, 16);
            font.setTypeface(Typeface.create(family, Typeface.NORMAL));
            // The lambda captures this loop pass's family, so row 1 always selects "serif",
            // whichever row was built last.
            font.setOnClickListener(v -> {
                typefaceName = family;
                getTextInput(this).setTypeface(Typeface.create(family, Typeface.NORMAL));
            });
            ((LinearLayout) getFontPanel(this)).addView(font);
        }
        // As DecorateTest shows, the fonts button hides the colour panel while it shows the font
        // panel.
        findViewById(R.id.colors).setOnClickListener(new ToggleViewClickListener(this));
        findViewById(R.id.fonts).setOnClickListener(new ToggleVisibilityClickListener(this));
        findViewById(R.id.confirm).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
    }

    /**
     * One swatch a colour; a tap sets it through ColorClickListener.
     */
    public static final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Kept so each swatch's ColorClickListener can reach the activity through this adapter.
         */
        public final TextActivity activity;
        public final List<Integer> colors;

        public ColorAdapter(TextActivity activity, List<Integer> colors) {
            this.activity = activity;
            this.colors = colors;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Swatches are bare 96 by 96 pixel Views. The empty anonymous subclass exists because
            // RecyclerView.ViewHolder is abstract.
            View swatch = new View(parent.getContext());
            swatch.setLayoutParams(new RecyclerView.LayoutParams(96, 96));
            return new RecyclerView.ViewHolder(swatch) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setBackgroundColor(colors.get(position));
            // A fresh listener is made on every bind with the current position, so a recycled
            // swatch always maps to the colour it now shows.
            holder.itemView.setOnClickListener(new ColorClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }
    }
}
