/*
 * Splash screen that waits two seconds on a Handler, then runs the main-screen runnable if the
 * intro was already shown, or the intro runnable otherwise.
 */
package com.mitanor.coolplay.main;

import android.os.Bundle;
import android.os.Handler;

import com.mitanor.coolplay.R;

import unnamed.AppPreferences;
import unnamed.GoToIntroRunnable;
import unnamed.GoToMainRunnable;

public class WelcomeActivity extends BaseActivity{ 
	
	private Handler handler = new Handler();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The flag is set by IntroPageActivity when the intro ends.
        if(AppPreferences.getInstance().isIntroShown()) {
        	goToMain();
        } else {
        	goToIntro();
        }
    }
    
    private void goToMain() {
    	handler.postDelayed(new GoToMainRunnable(this), 2000);
    }
    
    private void goToIntro() {
    	handler.postDelayed(new GoToIntroRunnable(this), 2000);
    }
    
}
