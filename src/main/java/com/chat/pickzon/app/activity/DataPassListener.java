/*
 * Callback for handing a single string value to a fragment.
 */
package com.chat.pickzon.app.activity;

public interface DataPassListener {
    public void passDataToFragment(String someValue);

}
