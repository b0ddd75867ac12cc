package com.chat.pickzon.tools;

import com.chat.pickzon.stubserver.StubServer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/** What most job tests share: the server replacement, started once for the class (each class runs in a fresh JVM), and the device prepared before each test. */
public abstract class JobTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void device() {
        Device.prepare(RuntimeEnvironment.getApplication());
    }
}
