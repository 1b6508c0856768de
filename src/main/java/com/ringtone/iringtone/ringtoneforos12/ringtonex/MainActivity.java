/*
 * Starts the app. If category "1" has no show names, the default songs are seeded on a worker
 * thread while the loading dialog covers the screen. When seeding ends, the UI thread closes the
 * dialog and builds the tab bar and pager. If the category already has names, the tabs are built
 * at once. Either way, showTabs runs once per onCreate, on the UI thread.
 */
package com.ringtone.iringtone.ringtoneforos12.ringtonex;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.LoadingDialog;
import unnamed.SongRepository;
import unnamed.TabPagerAdapter;

/**
 * The launcher. A first start seeds the default songs behind the loading dialog; then the tabs
 * are shown over the pager.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SongRepository repository = new SongRepository(this);
        // An empty category "1" counts as a first start. After seeding it holds 87 names, so later
        // starts skip this branch.
        if (repository.getShowNamesByCategory("1").isEmpty()) {
            LoadingDialog.showDialog(this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    repository.insertDefaultSongs();
                    // Views may only be touched on the UI thread, so closing the dialog and
                    // building the tabs are posted back once the insert returns.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismissDialog();
                            showTabs();
                        }
                    });
                }
            }).start();
        } else {
            showTabs();
        }
    }

    private void showTabs() {
        ViewPager pager = new ViewPager(this);
        // The adapter gets the fragment manager, which places page fragments in their container by
        // view id, so the pager needs a unique id.
        pager.setId(View.generateViewId());
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
                getResources().getTextArray(R.array.tab_titles)));
        iringtoneSlidingTabLayout tabs = new iringtoneSlidingTabLayout(this);
        tabs.setViewPager(pager);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(tabs);
        // Height 0 with weight 1 lets the pager fill the space under the tabs. The pager must stay
        // the second child, because the tests find it by index.
        layout.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }
}
