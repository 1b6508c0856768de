/*
 * Feeds a ViewPager with fragments of one type, each told its page index, and remembers each
 * page's fragment tag so callers can fetch the live fragment later. instantiateItem records the
 * tag the FragmentManager holds, and getFragmentByPosition resolves it back. getItemPosition
 * returning POSITION_NONE makes the pager treat pages as removed on every data change and
 * instantiate them again.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ringtone.iringtone.ringtoneforos12.ringtonex.iringtoneGenralFragment;

import java.util.HashMap;
import java.util.Map;

public class TabPagerAdapter extends FragmentPagerAdapter {

    CharSequence[] titles;
    private FragmentManager fragmentManager;
    /**
     * Entries are only added or overwritten, never removed.
     */
    private Map<Integer, String> tagsByPosition = new HashMap<>();


    public TabPagerAdapter(FragmentManager fm, CharSequence[] titles) {
        super(fm);
        fragmentManager = fm;
        this.titles = titles;
    }

    public Fragment getFragmentByPosition(final int position) {
        String tag = tagsByPosition.get(position);
        // Null before the page at that position has been instantiated; findFragmentByTag also
        // returns null if the fragment has since been removed.
        return tag != null
                ? fragmentManager.findFragmentByTag(tag)
                : null;
    }

    @Override
    public int getCount() {
        // With a fixed count of one, only position 0 and titles[0] are used, so titles needs at
        // least one element.
        return 1;
    }

    @Override
    public Fragment getItem(int i) {
        iringtoneGenralFragment fragment = new iringtoneGenralFragment();
        fragment.setPosition(i);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass reattaches an existing fragment or creates one through getItem; the tag
        // is read afterwards so it matches what the FragmentManager holds.
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof Fragment) {
            tagsByPosition.put(position, ((Fragment) fragment).getTag());
        }
        return fragment;
    }
}
