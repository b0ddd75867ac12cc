/*
 * Fragment that handles back presses by delegating them to its own child fragments.
 */
package ui.backpress;

import androidx.fragment.app.Fragment;

public class BackPressFragment extends Fragment implements BackPressHandler {

    @Override
    public boolean onBackPressed() {
        return new ChildFragmentBackHandler(this).onBackPressed();
    }
}
