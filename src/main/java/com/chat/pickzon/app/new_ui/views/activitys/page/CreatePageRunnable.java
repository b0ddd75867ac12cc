/*
 * Wraps one of two CreatePage follow-up calls as a Runnable for deferred execution, with kind
 * choosing which one runs.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

public final class CreatePageRunnable implements Runnable {

    public final int kind;
    public final CreatePage page;

    public CreatePageRunnable(CreatePage page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CreatePage.onPageSaved(page);
                return;
            // Kind values other than 0 take the update path.
            default:
                CreatePage.onPageUpdated(page);
                return;
        }
    }
}
