package com.veldalia.lovequotes;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends android.support.v7.app.c {
	
	private GridView imageGrid;
	private static int pendingPosition,pendingIndex;

    AdView adView;

    /**
     * Returns true only when an activity accepted the intent, and only then stores "ratedalready",
     * so a failed attempt keeps the prompt for the next back press.
     */
    private boolean startRatingIntent(Intent intent) {
        try {
            startActivity(intent);
            /* Saving state for Rate It button and noting that the user
             * has already rated the application. */
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE)
                    .edit();
            editor.putString("ratedalready", "yes");
            editor.commit();

            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
    public void showCopyrightDialog() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.b("All Pictues and quotes used in this app have been taken from the internet." +
                "If any company or person has copyright to any picture and want it to be removed from app," +
                "pleasemail us at support@mail.example with specific pricture attached." +
                "We will immediately comply.");
        builder.a("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        final android.support.v7.app.AlertDialog dialog = builder.b();
        dialog.show();
        dialog.show();
    }
    @Override
    public void onBackPressed() {
        // A null value means no rating intent has ever started. "NOT NOW" finishes the activity,
        // but "RATE" does not, so the user returns to this screen after visiting the store.
        if (getPreferences(MODE_PRIVATE).getString("ratedalready", null) == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage("Thank you for using this APP !!!")
                    .setTitle("Rate It");

            builder.setPositiveButton("NOT NOW",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });

            builder.setNegativeButton("RATE",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent marketIntent = new Intent(
                                    Intent.ACTION_VIEW);
                            marketIntent.setData(Uri
                                    .parse(Constants.marketUrl));

                        /*
                         * The market link is tried first, the Google Play
                         * web link is the fallback.
                         */
                            if (!startRatingIntent(marketIntent)) {
                                marketIntent.setData(Uri
                                        .parse(Constants.playStoreUrl));

                                // When both links fail, only the toast appears and "ratedalready"
                                // stays unset.
                                if (!startRatingIntent(marketIntent)) {
                                    Toast.makeText(
                                            getBaseContext(),
                                            "Could not open Android market, please install the market app.",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    });

            AlertDialog ratingDialog = builder.create();
            ratingDialog.show();

        } else {
            finish();
        }
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        adView = findViewById(R.id.adView);
        // This block runs only on API 11 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            g().a(new ColorDrawable(Color.parseColor("#FF679B")));
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
		imageGrid = findViewById(R.id.gridView);
		// The adapter gets this activity as its context.
		imageGrid.setAdapter(new ImageAdapter(this));
		
		imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent i = new Intent(getApplicationContext(), FullImage.class);
				
				// passing array index
				i.putExtra("id", position);
				startActivity(i);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_disc is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.action_disc) {
        	showCopyrightDialog();
        	return true;
        }
        return super.onOptionsItemSelected(item);
    }
	@Override
	protected void onPause() {
        adView.b();
		super.onPause();
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
        adView.a();
	}
				

	
}
