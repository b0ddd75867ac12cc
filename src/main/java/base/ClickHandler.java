package base;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base screen of the video editor: names its layout and ends the Rx subscriptions it started
 * when it is destroyed.
 */
public abstract class ClickHandler extends AppCompatActivity {
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public abstract int getLayoutId();

    public void subscribe(Disposable disposable) {
        subscriptions.add(disposable);
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }
}
