/*
 * Turns the error code of an AccountViewModel file-path result into a yes or no answer delivered
 * to a ValidityCallback. The constructor stores the callback. loadNext then gets the
 * activity-scoped view model and observes its getFilePath LiveData for the given lifecycle, so the
 * callback can fire once for each emitted value, and each further call to loadNext adds another
 * observer.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chat.pickzon.app.activity.IntialLoaderActivityScimbo;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;

import app.chat.model2.NormalFileStore;
import unnamed.UiHelpers;

public final class ValidationNavigator {

    Context mContext;
    ValidityCallback callbackGoto;
    LifecycleOwner lifecycleOwner = null;

    public interface ValidityCallback {

        public void isvalidGoTo(boolean isValid);
    }

    public ValidationNavigator(Context context, ValidityCallback callbackGoto) {

        mContext = context;
        this.callbackGoto = callbackGoto;
    }

    public void loadNext(Context context, LifecycleOwner lifecycleOwner) {
        Log.d("loadNext","Nexxxxx");
        IntialLoaderActivityScimbo intialLoaderActivity = null;
        if (context instanceof IntialLoaderActivityScimbo) {
            intialLoaderActivity = new IntialLoaderActivityScimbo();
            intialLoaderActivity = (IntialLoaderActivityScimbo) context;
        }

        AccountViewModel userViewModel = new AccountViewModel();
        // A ViewModelProvider scoped to the activity returns the same AccountViewModel instance
        // that other code scoped to that activity sees.
        userViewModel = new ViewModelProvider(intialLoaderActivity).get(AccountViewModel.class);
        userViewModel.getFilePath().observe(lifecycleOwner, new Observer<NormalFileStore>() {
            @Override
            public void onChanged(NormalFileStore string) {
                try {
                    // Only a non-null errNum produces a callback: "99" reports true, any other
                    // code reports false, and a null code is ignored.
                    if (string.getErrNum() != null) {
                        if (string.getErrNum().equals("99")) {
                            if (callbackGoto != null) {
                                callbackGoto.isvalidGoTo(true);
                            }
                            Log.d("ValiddCreate","true");
                        } else {
                            callbackGoto.isvalidGoTo(false);
                            Log.d("ValiddCreate","false");

                        }
                    }
                } catch (Exception e) {
                    // Any exception in the handler, including one caused by a null result, is
                    // caught and passed to logging, so the observer stays registered.
                    UiHelpers.logDebugException("value", e,"String");
                }
            }
        });
    }
}
