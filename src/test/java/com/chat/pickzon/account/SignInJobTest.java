package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.chat.pickzon.app.new_ui.model_class.OTPSendModel;
import com.chat.pickzon.app.new_ui.model_class.PolicyModelResponse;
import com.chat.pickzon.app.new_ui.model_class.ScLoginResponse;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J1/J3 through the calls the launcher and SignInUser make (CoreController.loadKeyMain, then
 * AccountViewModel.getNewHCreate and callloginUser), against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void device() {
        Device.prepare(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstStartFetchesTheApiKey() {
        AtomicReference<Boolean> keyReady = new AtomicReference<>();
        CoreController.loadKeyMain(keyReady::set);
        Waits.until("API key", () -> keyReady.get() != null);

        assertTrue(PickzonAppUtils.isValidToGOAPI());
        JsonObject client = server.store.findBy("clients", "userName", PickzonAppUtils.INSTANCE.getFromkey());
        assertEquals(client.get("authToken").getAsString(),
                SessionManager.getInstance(RuntimeEnvironment.getApplication()).getSecurityToken());
    }

    @Test
    public void signInWithUserNameAndPasswordReturnsTheStoredUser() {
        JsonObject user = AccountEndpoints.createUser(server.store, "asha", "asha@mail.test", "s3cret!", "Asha");
        AtomicReference<ScLoginResponse> login = signIn("asha", "s3cret!");
        Waits.until("login", () -> login.get() != null);

        assertEquals(1, login.get().getStatus());
        assertEquals(user.get("_id").getAsString(), login.get().getScLoginModel().get_id());
        assertEquals(1, user.get("loginCount").getAsInt());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        AccountEndpoints.createUser(server.store, "ravi", "ravi@mail.test", "right-pass", "Ravi");
        signIn("ravi", "wrong-pass");
        Waits.until("error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
    }

    /** SignInUser.call_New_MapNew then call_Pas_To_Key, with the OTPSendModel setLogInfo builds. */
    private static AtomicReference<ScLoginResponse> signIn(String userName, String password) {
        AccountViewModel viewModel = new AccountViewModel();
        AtomicReference<PolicyModelResponse> handshake = new AtomicReference<>();
        viewModel.getNewHCreate("").observeForever(handshake::set);
        Waits.until("hash-code", () -> handshake.get() != null);
        OTPSendModel otp = new OTPSendModel(userName, "", "", "", "", false,
                handshake.get().getPayload().getSecurityAuthToken(), handshake.get().getPayload().getRandomNumber());
        AtomicReference<ScLoginResponse> login = new AtomicReference<>();
        viewModel.callloginUser(CoreController.mcontext, otp, "robolectric", userName, "", "", "", password, 0, "", "")
                .observeForever(login::set);
        return login;
    }
}
