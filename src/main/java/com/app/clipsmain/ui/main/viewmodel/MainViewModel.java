/*
 * Empty ViewModel with no state or behavior beyond the ViewModel base class.
 */
package com.app.clipsmain.ui.main.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MainViewModel extends ViewModel {
}
