/*
 * Hosts a drawer, toolbar, tab strip, search box and ad view around one container that shows
 * either a word list or word details. onCreate publishes the activity, context, fragment manager
 * and two asset texts split on "<!>" into static fields that other classes such as WordAdapter
 * read, so these stay null until it has run. Drawer items select tabs, and each tab swaps in a
 * fresh list fragment for its tag. Search results and list rows push a details fragment onto the
 * back stack. The search menu reads pngEntries, so it relies on onCreate having filled them.
 */
package com.dranevan.android.effortlessgrewordlearning;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class ActivityMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static handles shared with other classes. They refer to the most recently created instance
     * and are null before onCreate runs.
     */
    public static Context context;
    public static Activity activity;
    public static FragmentManager fragmentManager;
    /**
     * Each entry is one record of an asset text split on "<!>". The search titles are the part of
     * each pngEntries record before its first "<>".
     */
    public static String[] jpgEntries, pngEntries;
    public static String pngText, jpgText;
    public static TabLayout tabLayout;
    /**
     * Assigned only in onCreateOptionsMenu; onBackPressed reads these inside its try block.
     */
    public static SearchView searchView;
    public static ListView resultListView;

    /**
     * Drawer items nav_home and nav_1 to nav_4 select tabs 0 to 4, and the tab listener set up in
     * onCreate then loads the matching list. The other items exit, open store pages, share, or
     * show an email dialog. The drawer closes afterwards in every case, and returning true shows
     * the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            tabLayout.getTabAt(0).select();
        } else if (id == R.id.nav_1) {
            tabLayout.getTabAt(1).select();
        } else if (id == R.id.nav_2) {
            tabLayout.getTabAt(2).select();
        } else if (id == R.id.nav_3) {
            tabLayout.getTabAt(3).select();
        } else if (id == R.id.nav_4) {
            tabLayout.getTabAt(4).select();
        } else if (id == R.id.nav_exit) {
            finish();
        } else if (id == R.id.nav_rate) {
            AppActions.openStoreLink(context, "rateApp", "", "");
        } else if (id == R.id.nav_share) {
            AppActions.shareApp(context);
        } else if (id == R.id.nav_tryapp) {
            AppActions.openStoreLink(context, "developerPage", "dranevan", "");
        } else if (id == R.id.nav_report) {
            AppActions.showEmailDialog(activity, context, "report");
        } else if (id == R.id.nav_appidea) {
            AppActions.showEmailDialog(activity, context, "appidea");
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Saves "actionFromBackButton" as "true" before anything else, then takes the first case that
     * applies. It closes an open drawer, or collapses an expanded search and hides its results. On
     * a list fragment it exits from tab 0 or returns to tab 0. Otherwise it pops the back stack or
     * defers to the default behaviour. Any Error or Exception is swallowed, so a failing press
     * does nothing beyond saving the preference.
     */
    @Override
    public void onBackPressed() {
        PrefsUtils.savePref(context, "actionFromBackButton", "true");

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        try {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else if (!searchView.isIconified()) {
                searchView.onActionViewCollapsed();
                resultListView.setVisibility(View.GONE);
            } else if (fragmentManager.findFragmentById(R.id.frame_container).getClass().getName().equals(WordListFragment.class.getName())) {
                // On a filtered tab, back first returns to tab 0, whose listener loads the ALL
                // list; a second press there finishes the activity.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    finish();
                } else {
                    tabLayout.getTabAt(0).select();
                }
            } else {
                // Detail fragments from rows and search were added with addToBackStack, so popping
                // returns to the screen they were opened from.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    super.onBackPressed();
                }
            }
        } catch (Error | Exception e) {
        }
    }

    /**
     * The static fields and asset entries are filled here before the options menu is built. The
     * initial ALL list is added only without saved state, because on recreation the fragment
     * manager restores the fragment already in the container.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        activity = this;
        context = this;
        fragmentManager = getSupportFragmentManager();

        // Both asset files are read as text and cut into records on "<!>". Within a record, fields
        // are separated by "<>", as the search titles show.
        pngText = PrefsUtils.readAssetFile(context, "icon.png");
        pngEntries = pngText.split("<!>");
        jpgText = PrefsUtils.readAssetFile(context, "icon.jpg");
        jpgEntries = jpgText.split("<!>");

        // Ad setup and the initial fragment share one try block, so a failure while loading the ad
        // also skips adding the first list.
        try {
            MobileAds.initialize(this, getString(R.string.appID));
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            if (savedInstanceState == null) {
                WordListFragment fragment = new WordListFragment();

                Bundle b = new Bundle();
                b.putString("Tag", "ALL");
                fragment.setArguments(b);

                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            }
        } catch (Error | Exception e) {
        }

        // Tabs are added in the order home, easy, medium, hard, bookmarks. Positions 0 to 4 must
        // stay in step with the drawer items and menu indices used in the listener and in
        // onNavigationItemSelected. The listener is attached only after the tabs exist, so
        // selecting the first tab while adding it does not swap out the fragment placed above.
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.home));
        tabLayout.addTab(tabLayout.newTab().setText("*\nEasy"));
        tabLayout.addTab(tabLayout.newTab().setText("**\nMadium"));
        tabLayout.addTab(tabLayout.newTab().setText("***\nHard"));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.bookmark));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps position to a filter tag: 0 ALL, 1 EASY, 2 MEDIUM, 3 HARD, 4 BOOKMARK. It
                // also checks the drawer item at the same index, and any other position returns
                // without changing anything.
                WordListFragment fragment;
                Bundle b;
                if (tab.getPosition() == 0) {
                    navigationView.getMenu().getItem(0).setChecked(true);

                    fragment = new WordListFragment();
                    b = new Bundle();
                    b.putString("Tag", "ALL");
                } else if (tab.getPosition() == 1) {
                    navigationView.getMenu().getItem(1).setChecked(true);

                    fragment = new WordListFragment();
                    b = new Bundle();
                    b.putString("Tag", "EASY");
                } else if (tab.getPosition() == 2) {
                    navigationView.getMenu().getItem(2).setChecked(true);

                    fragment = new WordListFragment();
                    b = new Bundle();
                    b.putString("Tag", "MEDIUM");
                } else if (tab.getPosition() == 3) {
                    navigationView.getMenu().getItem(3).setChecked(true);

                    fragment = new WordListFragment();
                    b = new Bundle();
                    b.putString("Tag", "HARD");
                } else if (tab.getPosition() == 4) {
                    navigationView.getMenu().getItem(4).setChecked(true);

                    fragment = new WordListFragment();
                    b = new Bundle();
                    b.putString("Tag", "BOOKMARK");
                } else {
                    return;
                }

                fragment.setArguments(b);

                // Unlike the chains that open word details, this one has no .addToBackStack(null) call.
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.len,R.anim.lex,R.anim.ren,R.anim.rex)
                        .replace(R.id.frame_container, fragment)
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab already selected does nothing, so the list is not reloaded.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Connects the search action view to the results list in the layout. Titles keep the asset
     * order of pngEntries, so a title's index is the ID handed to the details fragment.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);

        resultListView = (ListView) findViewById(R.id.menulistView);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(true);

        final ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < pngEntries.length; i++) {
            titles.add(pngEntries[i].split("<>")[0]);
        }

        SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                // Returning true marks the submit as handled, so the search view does not run its
                // default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Every text change shows the results list and replaces its adapter and click
                // listener with new ones built from the searchWords result.
                resultListView.setVisibility(View.VISIBLE);

                ArrayList<String> arrayList = PrefsUtils.searchWords(titles, text, 6);

                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.item_listsearch, arrayList);
                resultListView.setAdapter(arrayAdapter);
                arrayAdapter.notifyDataSetChanged();
                resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        WordDetailsFragment fragment = new WordDetailsFragment();

                        Bundle b = new Bundle();
                        String selWord = adapterView.getItemAtPosition(i).toString();
                        // The loop takes the title equal to the selected text. If nothing matches,
                        // id stays 0.
                        int id = 0;
                        for (int j = 0; j < titles.size(); j++) {
                            if (titles.get(j).equals(selWord)) {
                                id = j;
                                break;
                            }
                        }

                        // The ID is the matched title's index as text; for example, choosing the
                        // third title gives "2". It is paired with the tag ALL.
                        b.putString("ID", "" + id);
                        b.putString("Tag", "ALL");
                        fragment.setArguments(b);

                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.len, R.anim.lex, R.anim.ren, R.anim.rex)
                                .replace(R.id.frame_container, fragment)
                                .addToBackStack(null)
                                .commit();

                        // After navigating, the search collapses and the results are hidden, the
                        // same state onBackPressed restores.
                        searchView.onActionViewCollapsed();
                        resultListView.setVisibility(View.GONE);
                    }
                });
                return true;
            }
        };
        searchView.setOnQueryTextListener(listener);

        return true;
    }

    /**
     * Handled items return true, and any other id falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.menu_share) {
            AppActions.shareApp(context);
            return true;
        } else if (id == R.id.menu_rate) {
            AppActions.openStoreLink(context, "rateApp", "", "");
            return true;
        } else if (id == R.id.menu_tryapp) {
            AppActions.openStoreLink(context, "developerPage", "dranevan", "");
            return true;
        } else if (id == R.id.menu_exit) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
