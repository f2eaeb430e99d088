/*
 * Hosts the app's screens: a toolbar, a navigation drawer wired to a NavController, a share
 * button, and a fragment container R.id.home_frg into which the fragments swap one another through
 * the support FragmentManager. onCreate must run first, because it sets the static appContext that
 * the fragments read and builds appBarConfig, which onSupportNavigateUp reuses. Two kinds of
 * screen history coexist: NavController destinations picked from the drawer, and FragmentManager
 * transactions pushed by the fragments and by back presses. The drawer listener clears the
 * transactions before it navigates.
 */
package com.galnonix.tormevex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.galnonix.tormevex.databinding.ActivityMainBinding;
import com.galnonix.tormevex.ui.HomeFragment;
import com.galnonix.tormevex.ui.RzuFragment;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity {


    /**
     * Application context stored on each onCreate so fragments and adapters can reach it
     * statically. It stays null until the first onCreate has run.
     */
    public static Context appContext;
    public ActivityMainBinding binding ;
    /**
     * When true, the next back press opens RzuFragment instead of HomeFragment. It is cleared
     * after that one use and on each onCreate, and nothing in this class sets it to true.
     */
    public boolean backToRzu;
    /**
     * Kept from onCreateOptionsMenu, and null until the system has created the options menu.
     */
    public Menu menu ;
    public AppBarConfiguration appBarConfig;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;


    /**
     * super.onBackPressed is never called, so back neither pops the back stack nor finishes the
     * activity. Every press instead pushes a new fragment over R.id.home_frg and adds one more
     * back stack entry.
     */
    @Override
    public void onBackPressed(){
        // Runs on every press, before either branch.
        BackPressHandler.handle();
        // Return to the Rzu list when flagged, otherwise to the home screen
        if(backToRzu){
            RzuFragment rzuFragment = new RzuFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace drops whatever fragment the container holds. addToBackStack records the step
            // so that the drawer listener can later pop it.
            ft.replace(R.id.home_frg,rzuFragment,"backRzu");
            ft.addToBackStack(null);
            ft.commit();
            backToRzu = false;
        }else {
            // Only this branch resets the title, because HomeFragment does not set one itself.
            getSupportActionBar().setTitle(R.string.menu_home);
            HomeFragment first = new HomeFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.home_frg,first,"back");
            ft.addToBackStack(null);
            ft.commit();
        }



    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView inflates the layout and its nav host, so it is ready when a
        // fragment's onCreateView reads it.
        appContext = getApplicationContext();

        binding = ActivityMainBinding.inflate(getLayoutInflater()) ;
        setContentView(binding.getRoot());
        backToRzu = false;
        Toolbar toolbar = binding.appBarMain.toolbar;
        setSupportActionBar(toolbar);


        binding.appBarMain.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a fixed text link as plain text through the system chooser, so the user
                // picks the receiving app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.galnonix.tormevex");
                startActivity(Intent.createChooser(shareIntent,"share by"));
            }
        });
        DrawerLayout drawer = binding.drawerLayout;
        NavigationView navigationView = binding.navView;

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfig = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_rzu, R.id.nav_taseftit, R.id.nav_amawal, R.id.nav_about)
                .setOpenableLayout(drawer)
                .build();
        // This lookup needs the layout installed by setContentView above; the NavController cannot
        // be found before that.
        NavController navController = Navigation.findNavController(this,R.id.nav_host_fragment_content_main);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfig);
        // This installs NavigationUI's own item listener, which the
        // setNavigationItemSelectedListener call below replaces with one that does the same after
        // clearing the back stack.
        NavigationUI.setupWithNavController(navigationView, navController);
        // The screens that this activity's FragmentManager put over the nav host are cleared
        // first, so the chosen screen shows.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                FragmentManager fm = getSupportFragmentManager();
                // Popping inclusively from the first entry removes every entry at once. For
                // example, two home-button presses and a back press leave three entries, and all
                // three are gone after this call. popBackStackImmediate does this synchronously,
                // so the stacked fragments are removed before the navigation starts.
                if (fm.getBackStackEntryCount() > 0)
                    fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                boolean handled = NavigationUI.onNavDestinationSelected(item, navController);
                // The drawer stays open when the item is not a destination that the NavController
                // can handle.
                if (handled) drawer.closeDrawer(navigationView);
                return handled;
            }
        });
    }

@Override
public boolean onSupportNavigateUp() {
    // On the five top-level destinations navigateUp opens the drawer; elsewhere it goes up. The
    // default handling runs only when navigateUp returns false.
    NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
    return (NavigationUI.navigateUp(navController, this.appBarConfig))
            || super.onSupportNavigateUp();
}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated here. Returning true still tells the system that the menu should
        // be shown.
        this.menu = menu;
        return true;

    }

    /**
     * Searches the activity's whole view hierarchy on each call, so any fragment can use it.
     * Nothing happens when the current layout has no such view, and INVISIBLE keeps the view's
     * layout space.
     */
    public void hideBackButton() {
        if (findViewById(R.id.back_button)!=null)
        findViewById(R.id.back_button).setVisibility(View.INVISIBLE);
    }
}
