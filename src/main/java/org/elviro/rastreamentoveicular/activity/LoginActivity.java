/*
 * Hosts the login screen: onCreate applies the app theme, registers this activity with the shared
 * ApplicationUtils helper, and on a fresh start places the login fragment under the tag "login". A
 * night-mode configuration change resets the default night mode and recreates the activity. The
 * back button closes the password-recovery fragment by resetting the login layout and popping the
 * back stack.
 */
package org.elviro.rastreamentoveicular.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import br.com.grooups.mportal.application.R;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.fragment.FragmentLogin;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;

public class LoginActivity extends AppCompatActivity {

    /**
     * Captured when the activity is constructed; onBackPressed reads the back stack and the
     * fragment list through it.
     */
    private final FragmentManager fm = getSupportFragmentManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout is styled with
        // AppTheme.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main_login);

        ApplicationUtils.getInstance().getActivityUtils().setAppCompatActivity(LoginActivity.this);
        // Runs only on a fresh start; after recreation the fragment manager restores the fragment
        // it already holds, so the login fragment is kept rather than placed again.
        if (savedInstanceState == null) {
            FragmentUtils.changeFragmentContainerBody(getSupportFragmentManager(), new FragmentLogin(), true, "login");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Masks uiMode down to its night bits; UI_MODE_NIGHT_UNDEFINED falls to the default branch
        // and follows the system setting.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
        // Recreating re-inflates the screen so the new night mode takes effect; savedInstanceState
        // is then non-null, so onCreate skips placing the login fragment.
        recreate();
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the default back behaviour runs. Otherwise only fragments
        // tagged "FragmentRecoverPassword" (compared ignoring case) are acted on, so a back press
        // with no such fragment does nothing.
        if(fm.getBackStackEntryCount() > 0){
            for(int x = 0; x < fm.getFragments().size(); x++){
                String fragmentTag = fm.getFragments().get(x).getTag();
                if(fragmentTag != null){
                    if(fragmentTag.equalsIgnoreCase("FragmentRecoverPassword")){

                        // Before popping, the login layout gets zero margins and the login toolbar
                        // is hidden.
                        LinearLayout linearLayout = findViewById(R.id.linear_layout_login);
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
                        mlp.setMargins(0, 0, 0, 0);
                        linearLayout.setLayoutParams(mlp);

                        final Toolbar toolbar = findViewById(R.id.toolbarLogin);
                        toolbar.setVisibility(View.GONE);
                        fm.popBackStack();
                    }

                }

            }
        }else{
            super.onBackPressed();
        }
    }
}
