/*
 * Declares a final class with no members, state or behavior.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

public final class EmptyActivityStub {
}
