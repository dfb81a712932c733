/*
 * Shows a splash layout, styles the system bars for the current night mode, and opens MainActivity
 * 3000 ms after the activity resumes. The delayed start lives on a main-looper Handler that
 * onPause clears, so leaving the screen before the delay ends cancels the move.
 */
package org.elviro.rastreamentoveicular.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.appcompat.app.AppCompatActivity;

import br.com.grooups.mportal.application.R;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * A main-looper Handler runs the delayed post on the UI thread, where starting an activity and
     * finishing are allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_splash_screen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bar styling is redone on each resume, so it matches the night mode in force when the
        // screen returns.
        final int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (currentNightMode != Configuration.UI_MODE_NIGHT_YES) {
                getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.dayNightWhite));
                getWindow().setNavigationBarColor(getResources().getColor(R.color.dayNightWhite));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.dayNightBlack));
                getWindow().setNavigationBarColor(getResources().getColor(R.color.dayNightBlack));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (currentNightMode != Configuration.UI_MODE_NIGHT_YES) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                getWindow().setStatusBarColor(getColor(R.color.dayNightWhite));
                getWindow().setNavigationBarColor(getColor(R.color.dayNightWhite));
            } else {
                getWindow().setStatusBarColor(getColor(R.color.dayNightBlack));
                getWindow().setNavigationBarColor(getColor(R.color.dayNightBlack));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getColor(R.color.dayNightWhite));
        }
        // A delayed post is queued on every onResume and cancelled in onPause, so only one
        // pending post can start MainActivity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // MainActivity is started with NEW_TASK and the splash then finishes, so back from
                // MainActivity does not return here.
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }, 3000L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes every pending callback and message on this handler, including the
        // pending MainActivity start.
        handler.removeCallbacksAndMessages(null);
    }

}
