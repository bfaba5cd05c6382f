/*
 * Runs at app start before any activity: seeds the "rtq" entry of the "rlq" preferences with a
 * default when it is missing or empty, so HomeActivity's first date comparison has a value, then
 * configures the image loader singleton through initImageLoader.
 */
package com.veldalia.lovequotes;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.a.a.b.d_2;
import com.a.a.b.e_2;

public class UILApplication extends Application {
	SharedPreferences preferences;
    public static void initImageLoader(Context context) {
	    e_2 config = new e_2.a(context)
	        .a(3)
	        .a()
	        .a(new com.a.a.a.a.b.c())
	        .b(50 * 1024 * 1024)
	        .a(com.a.a.b.a.g.LIFO)
	        .b()
	        .c();
        d_2.a().a(config);
    }
    @Override  
    public void onCreate() {
        super.onCreate();
        preferences = getApplicationContext().getSharedPreferences("rlq", Context.MODE_PRIVATE);
        String s = preferences.getString("rtq", "");
        // Only a missing or empty value is replaced; a date already saved by QuotesUpdateTask is
        // kept.
        if(s.equals("")){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("rtq", "20180128");
            editor.commit();
        }
        initImageLoader(getApplicationContext());
    }  
}
