package app.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter that shows fragments, detaching removed pages inside one transaction per update
 * batch.
 */
public final class FragmentSwitcherAdapter extends PagerAdapter {

    public final FragmentManager fragmentManager;

    public FragmentTransaction transaction;

    public Fragment currentPrimary;

    @Override
    public int getCount() {
        // The count is read from the shared card list on every call, so the page count follows
        // that list.
        return AppConstant.Companion.getGreetingCards().size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        // A page shows the card at selectedIndex when its view is made, so each page is committed
        // at once, while selectedIndex is its own position.
        AppConstant.Companion.setSelectedIndex(position);
        String tag = makeSwitcherTag(container.getId(), position);
        Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            this.transaction.attach(fragment);
        } else {
            fragment = new GreetingFragment();
            this.transaction.add(container.getId(), fragment, tag);
        }
        if (fragment != this.currentPrimary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        finishUpdate(container);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The transaction is opened lazily so that all detaches in one update batch share it until
        // finishUpdate commits it.
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }

        this.transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Only act when the primary page changes, so the same fragment is never hidden and
        // re-shown.
        if (fragment != this.currentPrimary) {
            if (this.currentPrimary != null) {
                this.currentPrimary.setMenuVisibility(false);
                this.currentPrimary.setUserVisibleHint(false);
            }

            // With no current page the pager passes null, and only the old page is hidden.
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            this.currentPrimary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (this.transaction != null) {
            // The commit runs synchronously and still goes through after state is saved. Clearing
            // the field lets the next batch start a new transaction.
            this.transaction.commitNowAllowingStateLoss();
            this.transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragments are attached to their container by id, so a container without an id cannot
        // host pages.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no adapter state is saved, so restoreState has nothing to restore.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Builds a fragment tag from the container's view id and an index, e.g. viewId 7, index 2
     * gives "android:switcher:7:2".
     */
    public static String makeSwitcherTag(int viewId, long index) {
        return "android:switcher:" + viewId + ':' + index;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public FragmentSwitcherAdapter(FragmentManager fm) {

        this.transaction = null;
        this.currentPrimary = null;
        this.fragmentManager = fm;
    }
}
