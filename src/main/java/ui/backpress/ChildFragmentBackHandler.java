package ui.backpress;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public final class ChildFragmentBackHandler implements BackPressHandler {

    private Fragment parentFragment;

    public ChildFragmentBackHandler(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public boolean onBackPressed() {
        // A null parent means there is nothing to delegate to.
        if (parentFragment == null) {
            // No parent fragment to delegate to
            return false;
        }
        boolean isChildBackStackEmpty = parentFragment.getChildFragmentManager().getBackStackEntryCount()==0;
        if (isChildBackStackEmpty) {
            // Nothing on the child back stack
            return false;
        }

        FragmentManager fm = parentFragment.getChildFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        // Only the first child fragment is asked. It must implement BackPressHandler, or the cast
        // throws ClassCastException. An empty fragment list throws IndexOutOfBoundsException.
        BackPressHandler backPressHandler = (BackPressHandler) fragments.get(0);
        if (!backPressHandler.onBackPressed()) {
            // The child did not handle it, so pop the child back stack
            fm.popBackStack();
        }
        // The back press was consumed
        return true;
    }
}
