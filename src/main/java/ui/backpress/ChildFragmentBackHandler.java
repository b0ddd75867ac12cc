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
        // Only the top (last-added) child fragment is asked. If it does not implement BackPressHandler,
        // the child back stack is popped. An empty fragment list throws IndexOutOfBoundsException.
        Fragment topFragment = fragments.get(fragments.size() - 1);
        if (!(topFragment instanceof BackPressHandler)
                || !((BackPressHandler) topFragment).onBackPressed()) {
            // The child did not handle it, so pop the child back stack
            fm.popBackStack();
        }
        // The back press was consumed
        return true;
    }
}
