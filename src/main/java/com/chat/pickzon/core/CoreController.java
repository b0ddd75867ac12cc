package com.chat.pickzon.core;

import android.app.Application;
import android.content.Context;

public class CoreController extends Application {

    public static Context mcontext;
    private static CoreController instance;

    public static CoreController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mcontext = this;
    }
}
