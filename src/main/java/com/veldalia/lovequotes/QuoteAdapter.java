/*
 * Rows come from quote_row with no field id, so that layout's root must be a TextView.
 */
package com.veldalia.lovequotes;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row of text for each quote.
 */
public class QuoteAdapter extends ArrayAdapter<String> {

    public QuoteAdapter(ArrayList<String> quotes, Context context) {
        super(context, R.layout.quote_row, quotes);
    }
}
