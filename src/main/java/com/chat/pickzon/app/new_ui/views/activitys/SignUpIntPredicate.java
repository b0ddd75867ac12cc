/*
 * Wraps SignUpUserProcess.isDigitChar as an IntPredicate so it can be passed wherever one is
 * expected, for example to filter an IntStream of character codes.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import java.util.function.IntPredicate;

public final class SignUpIntPredicate implements IntPredicate {
    @Override // java.util.function.IntPredicate
    public final boolean test(int ch) {
        return SignUpUserProcess.isDigitChar(ch);
    }
}
