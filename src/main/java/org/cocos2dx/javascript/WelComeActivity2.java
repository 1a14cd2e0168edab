/*
 * Shows the welcome layout and, after a two-second pause on a background thread, starts
 * AppActivity and finishes itself.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kyzh.sdk2.R;

public class WelComeActivity2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Show the splash screen for two seconds, then open the main activity
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the sleep is interrupted, the catch only prints the trace, so AppActivity is
                // not started.
                try {
                    Thread.sleep(2000);
                    Intent startMainActivity = new Intent(WelComeActivity2.this, AppActivity.class);
                    startActivity(startMainActivity);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
