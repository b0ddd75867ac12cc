package com.chat.pickzon.stubserver;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Start and account endpoints: the API key of a fresh install (auth/root-user), the sign-in
 * handshake (auth/hash-code), sign-in (v1/auth/login), the signed-in user's settings (user/setting)
 * and the app-wide settings SignInUser reads (api/settings); sign-up with an e-mail code, the
 * profile of a phone sign-in, the forgotten-password reset, the password change, phone/e-mail
 * verification by code, the user id change, blocking users, the verified-badge request, web login
 * by QR code, log-out, contact support and account deletion.
 * Tables: "users" (password kept as SHA-256; isPassword 0 for a phone sign-up until one is set),
 * "handshakes" (securityAuthToken -> randomNumber),
 * "sessions" (authToken -> userId), "clients" (the issued API credentials), "config" (the app-wide
 * settings), "otps" (the codes sent: by token, "email:<address>" for sign-up, "verify:<address>"),
 * "resets" (token allowed to set a new password -> userId), "contactRequests" (support forms),
 * "blocks" (by, userId), "verificationRequests" (userId -> the badge request form), "qrCodes"
 * (web login codes -> the user they were matched with).
 * Answers have the shape the app's models read: {status, message, errNum, payload}.
 */
public final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // CoreController.loadKeyMain -> AccountViewModel.getFilePath: NormalFileStore{payload: LoginCredentials}
        server.route("GET", "/auth/root-user", request -> {
            JsonObject client = store.put("clients", store.newId(), new JsonObject());
            client.addProperty("userName", "app-" + store.newId());
            client.addProperty("password", token());
            client.addProperty("authToken", token());
            return ok("", Map.of("userName", client.get("userName").getAsString(),
                    "password", client.get("password").getAsString(),
                    "authToken", client.get("authToken").getAsString()));
        });

        // AccountViewModel.getNewHCreate: PolicyModelResponse{payload: PolicyPayload}
        server.route("POST", "/auth/hash-code", request -> {
            String securityAuthToken = token();
            String randomNumber = String.valueOf(100000 + (int) (Math.random() * 900000));
            JsonObject handshake = new JsonObject();
            handshake.addProperty("randomNumber", randomNumber);
            handshake.addProperty("deviceId", request.param("deviceId"));
            store.put("handshakes", securityAuthToken, handshake);
            return ok("", Map.of("securityAuthToken", securityAuthToken, "randomNumber", randomNumber, "otpStatus", 0));
        });

        // AccountViewModel.callloginUser: header securityAuthToken, body LoginRequestInfo -> ScLoginResponse
        server.route("POST", "/v1/auth/login", request -> {
            JsonObject handshake = store.get("handshakes", request.header("securityAuthToken"));
            if (handshake == null || !handshake.get("randomNumber").getAsString().equals(request.param("randomNumber"))) {
                throw new StubServer.HttpError(401, fail("Session expired, please try again"));
            }
            JsonObject user = findUser(store, request.param("username"));
            if (user == null) {
                throw new StubServer.HttpError(404, fail("No account found with this user name"));
            }
            if (!user.get("passwordHash").getAsString().equals(sha256(request.param("password")))) {
                throw new StubServer.HttpError(401, fail("Incorrect password"));
            }
            store.remove("handshakes", request.header("securityAuthToken"));
            String authToken = token();
            JsonObject session = new JsonObject();
            session.addProperty("userId", user.get("_id").getAsString());
            session.addProperty("deviceId", String.valueOf(request.param("deviceId")));
            session.addProperty("token", authToken);
            store.put("sessions", authToken, session);
            user.addProperty("loginCount", user.has("loginCount") ? user.get("loginCount").getAsInt() + 1 : 1);
            return ok("Login successfully", profile(user, authToken));
        });

        // SignInUser.getSettingsAPI (Volley GET AppConstants.SETTINGSS): the server's own settings, top level
        JsonObject settings = new JsonObject();
        settings.addProperty("twilio", "production");
        settings.addProperty("is_encryption_available", "0");
        settings.addProperty("contactus_email_address", "support@apps.lumora.example");
        settings.addProperty("chat_lock", "1");
        settings.addProperty("secret_chat", "1");
        settings.addProperty("gooogleKey", "");
        store.put("config", "settings", settings);
        server.route("GET", "/api/settings", request -> store.get("config", "settings"));

        // AccountViewModel.getsettings (home, More): ClipsSettingResponse{payload: AppConfigResponse}
        server.route("GET", "/user/setting", request -> {
            JsonObject user = signedInUser(store, request);
            Map<String, Object> setting = new LinkedHashMap<>();
            setting.put("userType", user.get("userType").getAsInt());
            setting.put("celebrity", 0);
            setting.put("isReferAvailable", user.get("isReferAvailable").getAsInt());
            setting.put("isCoinReferAvailable", user.get("isCoinReferAvailable").getAsInt());
            setting.put("isLiveAllowed", 1);
            setting.put("isDownload", 1); // PickzonAppUtils.isDownloadMedia: 1 shows the posts' and clips' Download menu item
            setting.put("banner", store.find("moreBanners", b -> true)); // the More banners (live seeds one)
            setting.put("isSuperUser", 0);
            setting.put("googleKey", "stub-places-key"); // the Places key the app keeps in PickzonAppUtils.passGKey
            setting.put("isPassword", user.get("isPassword").getAsInt()); // 1: the password change asks for the old one
            setting.put("webLogin", "https://" + request.host + "/"); // the base address of auth/match-QRImage
            return ok("", setting);
        });

        // SignUpUserProcess e-mail check (SocialFeedRepository.emailSendOtpSignUp): {email, deviceId};
        // the code goes to "otps" under "email:<address>".
        server.route("POST", "/v1/auth/send-email-otp", request -> {
            String email = String.valueOf(request.param("email")).trim();
            if (findUser(store, email) != null) {
                return fail("This e-mail is already registered");
            }
            JsonObject otp = new JsonObject();
            otp.addProperty("otp", String.valueOf(1000 + (int) (Math.random() * 9000)));
            otp.addProperty("verified", false);
            store.put("otps", "email:" + email.toLowerCase(), otp);
            return ok("OTP sent to your e-mail", null);
        });

        // SocialFeedRepository.verifyEmailOtpSignup: {otp, email, deviceId} -> ErrorResponse.
        server.route("POST", "/v1/auth/verify-email-otp", request -> {
            JsonObject otp = store.get("otps", "email:" + String.valueOf(request.param("email")).trim().toLowerCase());
            if (otp == null || !otp.get("otp").getAsString().equals(request.param("otp"))) {
                return fail("Invalid OTP");
            }
            otp.addProperty("verified", true);
            return ok("E-mail verified successfully", null);
        });

        // SignUpUserProcess submit (SocialFeedRepository.saveLoginDataEmail -> saveProfileRecordsV1):
        // header = hash-code handshake token, form {randomNumber, name, gender, dob, email, password,
        // countryCode, ...} -> UserDetailResponse{payload: UserSession}. The e-mail must be verified.
        server.route("POST", "/v1/auth/create-new-user", request -> {
            JsonObject handshake = store.get("handshakes", request.header("securityAuthToken"));
            if (handshake == null || !handshake.get("randomNumber").getAsString().equals(request.param("randomNumber"))) {
                throw new StubServer.HttpError(401, fail("Session expired, please try again"));
            }
            String email = String.valueOf(request.param("email")).trim();
            JsonObject otp = store.get("otps", "email:" + email.toLowerCase());
            if (otp == null || !otp.get("verified").getAsBoolean()) {
                return fail("Please verify your e-mail");
            }
            if (findUser(store, email) != null) {
                return fail("This e-mail is already registered");
            }
            store.remove("handshakes", request.header("securityAuthToken"));
            store.remove("otps", "email:" + email.toLowerCase());
            JsonObject user = createUser(store, email, email, request.param("password"), String.valueOf(request.param("name")));
            user.addProperty("countryCode", request.param("countryCode") == null ? "" : request.param("countryCode"));
            user.addProperty("gender", String.valueOf(request.param("gender")));
            user.addProperty("dob", String.valueOf(request.param("dob")));
            user.addProperty("profilePic", String.valueOf(request.param("profilePic")));
            return ok("Account created successfully", newSession(store, user));
        });

        // Sign-up and profile forms upload the photo before the account exists (SocialFeedRepository
        // .saveProfileImage: multipart "images" as user_image.jpg, or "coverImage" as user_cover.jpg; the
        // stub's files are keyed by file name) -> CoverProfileResponse{payload: urls}. The image is kept
        // in "uploads"; a signed-in user's profile takes it at once.
        server.route("POST", "/user/upload-profile-image", request -> {
            boolean cover = request.files.containsKey("user_cover.jpg");
            byte[] image = request.files.isEmpty() ? null : request.files.values().iterator().next();
            if (image == null || image.length == 0) {
                return fail("Please choose an image");
            }
            String url = FeedEndpoints.upload(store, store.newId() + ".jpg", image);
            JsonObject user = optionalUser(store, request);
            if (user != null) user.addProperty(cover ? "coverImage" : "profilePic", url);
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put(cover ? "coverImageS3" : "profileImage", url);
            payload.put(cover ? "coverImageS3Compress" : "profileThumbUrl", url);
            return ok("Image uploaded", payload);
        });

        // ProfileCompleteAndUpdate's picture or cover, sent at once (SocialFeedRepository.saveProfileImageInstant):
        // multipart "images" or "coverImage", both as user_image.jpg -> CoverProfileResponse. The screen keeps
        // payload.profilePic in the session, payload.coverImageS3Compress in the stored profile; the profile
        // shows the user's profilePic and coverImage (user/show-user-info).
        server.route("POST", "/user/update-profile-image", request -> {
            JsonObject user = signedInUser(store, request);
            boolean cover = request.param("coverImage") != null;
            byte[] image = request.files.isEmpty() ? null : request.files.values().iterator().next();
            if (image == null || image.length == 0) {
                return fail("Please choose an image");
            }
            String url = FeedEndpoints.upload(store, store.newId() + ".jpg", image);
            user.addProperty(cover ? "coverImage" : "profilePic", url);
            if (!cover) user.addProperty("actualProfileImage", url);
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put(cover ? "coverImageS3" : "profilePic", url);
            payload.put(cover ? "coverImageS3Compress" : "actualProfileImage", url);
            return ok("Image updated", payload);
        });

        // LoginProfileCompleteNew (SocialFeedRepository.saveLoginData -> saveProfileRecords): the profile
        // of a phone sign-in: header = hash-code handshake token, form {randomNumber, name, mobileNumber,
        // gender, dob, countryCode, headline, jobProfile, livesIn, ...} -> UserDetailResponse. The
        // account of that number is completed, or created when there is none.
        server.route("POST", "/auth/create-new-user", request -> {
            JsonObject handshake = store.get("handshakes", request.header("securityAuthToken"));
            if (handshake == null || !handshake.get("randomNumber").getAsString().equals(request.param("randomNumber"))) {
                throw new StubServer.HttpError(401, fail("Session expired, please try again"));
            }
            String countryCode = String.valueOf(request.param("countryCode")).replace("+", "").trim();
            String number = String.valueOf(request.param("mobileNumber")).trim();
            if (number.isEmpty() || "null".equals(number)) {
                return fail("Please enter your mobile number");
            }
            store.remove("handshakes", request.header("securityAuthToken"));
            JsonObject user = findUser(store, "+" + countryCode + number);
            if (user == null) {
                // No password is set on this path: a random one, so the account signs in by phone only.
                user = createUser(store, countryCode + number, "", token(), String.valueOf(request.param("name")));
                user.addProperty("isPassword", 0);
                user.addProperty("countryCode", countryCode);
                user.addProperty("mobileNumber", number);
            }
            user.addProperty("name", String.valueOf(request.param("name")));
            for (String field : new String[]{"gender", "dob", "headline", "jobProfile", "livesIn"}) {
                if (request.param(field) != null) user.addProperty(field, request.param(field));
            }
            return ok("Profile saved successfully", newSession(store, user));
        });

        // ChangeProfilePassword, step 1 (AccountViewModel.forgotPassword): header = the hash-code
        // handshake token; body {msisdn: e-mail or +<code><number>, isEmail, hashCode, deviceId, OS}
        // -> ForgotOtpSendResponse. The code is kept in "otps" (read by tests, as a user reads the SMS).
        server.route("POST", "/v1/auth/send-forget-otp", request -> {
            if (store.get("handshakes", request.header("securityAuthToken")) == null) {
                throw new StubServer.HttpError(401, fail("Session expired, please try again"));
            }
            JsonObject user = findUser(store, request.param("msisdn"));
            if (user == null) {
                return fail("No account found with this " + ("1".equals(request.param("isEmail")) ? "e-mail" : "mobile number"));
            }
            store.remove("handshakes", request.header("securityAuthToken"));
            String otpToken = token();
            JsonObject otp = new JsonObject();
            otp.addProperty("userId", user.get("_id").getAsString());
            otp.addProperty("otp", String.valueOf(1000 + (int) (Math.random() * 9000)));
            otp.addProperty("msisdn", request.param("msisdn"));
            store.put("otps", otpToken, otp);
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("OS", String.valueOf(request.param("OS")));
            payload.put("deviceId", String.valueOf(request.param("deviceId")));
            payload.put("otpHashcode", String.valueOf(request.param("hashCode")));
            payload.put("type", "1".equals(request.param("isEmail")) ? 1 : 0);
            payload.put("uid", user.get("_id").getAsString());
            payload.put("username", user.get("userName").getAsString());
            payload.put("securityAuthToken", otpToken);
            return ok("OTP sent successfully", payload);
        });

        // Step 2 (verifyEmailOtpForgot): header = the token of step 1; body {msisdn, otp, uId, isEmail,
        // deviceId, OS, deviceName} -> VerifyOTPForgotModel whose securityAuthToken allows the reset.
        server.route("POST", "/v1/auth/verify-forget-otp", request -> {
            JsonObject otp = store.get("otps", request.header("securityAuthToken"));
            if (otp == null) {
                throw new StubServer.HttpError(401, fail("Session expired, please try again"));
            }
            if (!otp.get("otp").getAsString().equals(request.param("otp"))) {
                return fail("Invalid OTP");
            }
            store.remove("otps", request.header("securityAuthToken"));
            JsonObject user = store.get("users", otp.get("userId").getAsString());
            String resetToken = token();
            JsonObject reset = new JsonObject();
            reset.addProperty("userId", user.get("_id").getAsString());
            store.put("resets", resetToken, reset);
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("username", user.get("userName").getAsString());
            payload.put("avatar", "");
            payload.put("securityAuthToken", resetToken);
            payload.put("phoneNumber", user.get("mobileNumber").getAsString());
            payload.put("countryCode", user.get("countryCode").getAsString());
            payload.put("email", user.get("email").getAsString());
            return ok("OTP verified successfully", payload);
        });

        // Step 3 (resetPassword): header = the token of step 2, form field password -> ErrorResponse.
        server.route("POST", "/v1/auth/create-new-password", request -> {
            JsonObject reset = store.remove("resets", request.header("securityAuthToken"));
            JsonObject user = reset == null ? null : store.get("users", reset.get("userId").getAsString());
            if (user == null) {
                throw new StubServer.HttpError(401, fail("Session expired, please try again"));
            }
            user.addProperty("passwordHash", sha256(request.param("password")));
            return ok("Password updated successfully", null);
        });

        // More menu: change or create the password of the signed-in user (ChangeCreatePassReq).
        server.route("POST", "/v1/auth/change-password", request -> {
            JsonObject user = signedInUser(store, request);
            String oldPassword = request.param("oldPassword");
            if (user.get("isPassword").getAsInt() == 1 && (oldPassword == null
                    || !user.get("passwordHash").getAsString().equals(sha256(oldPassword)))) {
                return fail("Old password is incorrect");
            }
            user.addProperty("passwordHash", sha256(request.param("newPassword")));
            user.addProperty("isPassword", 1);
            return ok("Password changed successfully", null);
        });

        // More menu log-out (AccountViewModel callNewLogout: GET auth/logout?deviceId=): the session
        // of the token and every session signed in from that device stop working. (The app clears
        // its token while the request is on its way, so the device id may be all it still sends.)
        server.route("GET", "/auth/logout", request -> {
            String deviceId = request.param("deviceId");
            java.util.List<String> ended = new java.util.ArrayList<>();
            if (store.get("sessions", request.header("authToken")) != null) ended.add(request.header("authToken"));
            for (JsonObject session : store.find("sessions", r -> r.has("token") && r.get("deviceId").getAsString().equals(deviceId))) {
                ended.add(session.get("token").getAsString());
            }
            if (ended.isEmpty()) {
                throw new StubServer.HttpError(401, fail("Please login again"));
            }
            for (String token : ended) store.remove("sessions", token);
            return ok("Logout successfully", null);
        });

        // OTPVerifyNew send (AccountViewModel.callToAPIOTPSEND): {msisdn: number, countryCode, hashCode,
        // type: 0 phone | 1 e-mail, deviceId, OS, deviceName, email} -> SendOTPModel. A phone code is
        // kept in "otps" under the returned token, an e-mail code under "verify:<address>".
        server.route("POST", "/v1/auth/send-otp", request -> {
            boolean phone = !"1".equals(request.param("type"));
            String countryCode = String.valueOf(request.param("countryCode")).replace("+", "").trim();
            String number = String.valueOf(request.param("msisdn")).trim();
            String email = String.valueOf(request.param("email")).trim();
            JsonObject me = optionalUser(store, request);
            JsonObject owner = findUser(store, phone ? "+" + countryCode + number : email);
            if (owner != null && (me == null || !owner.get("_id").equals(me.get("_id")))) {
                return fail(phone ? "This mobile number is linked with another account" : "This e-mail is linked with another account");
            }
            String otpToken = token();
            JsonObject otp = new JsonObject();
            otp.addProperty("otp", String.valueOf(1000 + (int) (Math.random() * 9000)));
            otp.addProperty("countryCode", countryCode);
            otp.addProperty("mobileNumber", number);
            otp.addProperty("email", email);
            store.put("otps", phone ? otpToken : "verify:" + email.toLowerCase(), otp);
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("OS", String.valueOf(request.param("OS")));
            payload.put("countryCode", countryCode);
            payload.put("deviceId", String.valueOf(request.param("deviceId")));
            payload.put("mobileNumber", number);
            payload.put("modelName", String.valueOf(request.param("deviceName")));
            payload.put("otpHashcode", String.valueOf(request.param("hashCode")));
            payload.put("type", phone ? 0 : 1);
            payload.put("uid", me == null ? "" : me.get("_id").getAsString());
            payload.put("securityAuthToken", phone ? otpToken : "");
            return ok("OTP sent successfully", payload);
        });

        // OTPVerifyNew verify (AccountViewModel.verifyAccount): header = the send token (phone) or
        // empty (e-mail); body {msisdn, countryCode, uId, type, email, otp, ...} -> PolicyModelResponse.
        // A verified number or e-mail becomes the signed-in user's.
        server.route("POST", "/v1/auth/verify-otp", request -> {
            boolean phone = !"1".equals(request.param("type"));
            String key = phone ? request.header("securityAuthToken")
                    : "verify:" + String.valueOf(request.param("email")).trim().toLowerCase();
            JsonObject otp = key == null ? null : store.get("otps", key);
            if (otp == null) {
                return fail("Please request a new OTP");
            }
            if (!otp.get("otp").getAsString().equals(request.param("otp"))) {
                return fail("Invalid OTP");
            }
            store.remove("otps", key);
            JsonObject me = optionalUser(store, request);
            if (me != null && phone) {
                me.addProperty("countryCode", otp.get("countryCode").getAsString());
                me.addProperty("mobileNumber", otp.get("mobileNumber").getAsString());
            } else if (me != null) {
                me.addProperty("email", otp.get("email").getAsString());
            }
            return ok(phone ? "Mobile number verified successfully" : "E-mail verified successfully", null);
        });

        // The work profiles the profile forms offer (GET user/get-all-job -> JobListResponse{job: [{jobName}]}).
        JsonObject jobs = new JsonObject();
        com.google.gson.JsonArray jobNames = new com.google.gson.JsonArray();
        for (String name : new String[]{"Student", "Engineer", "Designer", "Teacher", "Business owner", "Other"}) {
            JsonObject job = new JsonObject();
            job.addProperty("jobName", name);
            jobNames.add(job);
        }
        jobs.add("job", jobNames);
        store.put("config", "jobs", jobs);
        server.route("GET", "/user/get-all-job", request -> {
            Map<String, Object> body = ok("", null);
            body.put("job", store.get("config", "jobs").get("job"));
            return body;
        });

        // ProfileCompleteAndUpdate save (ApiRequestUtils.passUpdateProfile, JSON body): the signed-in
        // user's profile fields; "work" is kept as jobProfile.
        server.route("POST", "/user/update-user-profile", request -> {
            JsonObject user = signedInUser(store, request);
            String name = request.param("name");
            if (name == null || name.trim().length() < 3) {
                return fail("Please enter your name");
            }
            for (String field : new String[]{"name", "email", "gender", "dob", "livesIn", "webLink", "interest",
                    "description", "headline"}) {
                if (request.param(field) != null) user.addProperty(field, request.param(field));
            }
            if (request.param("work") != null) user.addProperty("jobProfile", request.param("work"));
            return ok("Profile updated successfully", null);
        });

        // ChangeProfileNameScreenActivity (ProgressHttpPostTask, form {Name, msisdn}, authToken header):
        // the signed-in user's display name.
        server.route("POST", "/api/UpdateName", request -> {
            JsonObject user = signedInUser(store, request);
            String name = request.param("Name");
            if (name == null || name.trim().isEmpty()) {
                return fail("Please enter your name");
            }
            user.addProperty("name", name);
            Map<String, Object> body = ok("Name updated", null);
            body.put("errNum", "0");
            return body;
        });

        // ChangePickZonId: is a user id free? status 1 = free, 0 = taken (ErrorResponse).
        server.route("GET", "/user/search-user-by-pickzon-id", request -> {
            String keyword = String.valueOf(request.param("keyword")).trim();
            if (keyword.isEmpty()) {
                return fail("Please enter an id");
            }
            return findUser(store, keyword) == null ? ok("This id is available", null) : fail("This id is already taken");
        });

        // ChangePickZonId save: {userName} for the signed-in user (StatusResponse).
        server.route("POST", "/user/update-pickzon-name", request -> {
            JsonObject user = signedInUser(store, request);
            String userName = String.valueOf(request.param("userName")).trim();
            JsonObject owner = findUser(store, userName);
            if (userName.isEmpty() || (owner != null && !owner.get("_id").equals(user.get("_id")))) {
                return fail("This id is already taken");
            }
            user.addProperty("userName", userName);
            return ok("Your user id has been updated", null);
        });

        // Block or unblock a user (profile menus block with key 1; BlockuserActivity unblocks with key 0):
        // form {blockuserId, key}. Kept in "blocks" as "<me>:<other>".
        server.route("POST", "/user/block-unblock-user", request -> {
            JsonObject me = signedInUser(store, request);
            String other = request.param("blockuserId");
            JsonObject target = other == null ? null : store.get("users", other);
            if (target == null) {
                return fail("User not found");
            }
            String id = me.get("_id").getAsString() + ":" + other;
            if ("1".equals(request.param("key"))) {
                JsonObject block = new JsonObject();
                block.addProperty("by", me.get("_id").getAsString());
                block.addProperty("userId", other);
                store.put("blocks", id, block);
                return ProfileEndpoints.coded(ok("User blocked", null));
            }
            store.remove("blocks", id);
            // errNum "99" too: the mall's ListingBlockActivity reads that where the other screens read status.
            Map<String, Object> body = ProfileEndpoints.coded(ok("User unblocked", null));
            body.put("errNum", "99");
            return body;
        });

        // BlockuserActivity list (GET user/block-user-list/{page}, optional keyword): 20 a page,
        // {status, totalPages, payload: [{_id, userId, name, profilePic, pickzonId}]}.
        for (int page = 1; page <= 50; page++) {
            final int pageNo = page;
            server.route("GET", "/user/block-user-list/" + page, request -> {
                JsonObject me = signedInUser(store, request);
                String prefix = me.get("_id").getAsString() + ":";
                String keyword = request.param("keyword") == null ? "" : request.param("keyword").trim().toLowerCase();
                java.util.List<Map<String, Object>> rows = new java.util.ArrayList<>();
                for (JsonObject block : store.find("blocks", b -> b.get("by").equals(me.get("_id")))) {
                    JsonObject user = store.get("users", block.get("userId").getAsString());
                    if (user == null) continue;
                    if (!keyword.isEmpty() && !user.get("name").getAsString().toLowerCase().contains(keyword)
                            && !user.get("userName").getAsString().toLowerCase().contains(keyword)) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("_id", prefix + user.get("_id").getAsString());
                    row.put("userId", user.get("_id").getAsString());
                    row.put("name", user.get("name").getAsString());
                    row.put("profilePic", picture(user));
                    row.put("pickzonId", user.get("userName").getAsString());
                    rows.add(row);
                }
                int totalPages = (rows.size() + 19) / 20;
                Map<String, Object> body = ok("", rows.subList(Math.min(rows.size(), (pageNo - 1) * 20), Math.min(rows.size(), pageNo * 20)));
                body.put("totalPages", totalPages);
                return body;
            });
        }

        // VerificationUserActivity form data (GET user/get-profile-category -> VerifyProfileResponse):
        // the pickers' entries and the user's request state.
        server.route("GET", "/user/get-profile-category", request -> {
            JsonObject user = signedInUser(store, request);
            Map<String, Object> me = new LinkedHashMap<>();
            me.put("isRequested", store.get("verificationRequests", user.get("_id").getAsString()) == null ? 0 : 1);
            me.put("isEmailVerified", user.has("emailVerified") && user.get("emailVerified").getAsBoolean() ? 1 : 0);
            me.put("isMobileVerified", user.get("mobileNumber").getAsString().isEmpty() ? 0 : 1);
            me.put("isMobileVerifyRequired", 1);
            me.put("msisdn", user.get("mobileNumber").getAsString().isEmpty() ? ""
                    : "+" + user.get("countryCode").getAsString() + user.get("mobileNumber").getAsString());
            me.put("fullName", user.get("name").getAsString());
            me.put("dob", user.has("dob") ? user.get("dob").getAsString() : "");
            me.put("email", user.get("email").getAsString());
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("profileCategory", entries("Public figure", "Creator", "Business", "Other"));
            payload.put("documentType", entries("Passport", "Driving licence", "National id card"));
            payload.put("socialProfile", entries("Website", "Facebook", "Instagram", "Twitter", "YouTube"));
            payload.put("user", me);
            return ok((Integer) me.get("isRequested") == 1 ? "Your verification request is under review" : "", payload);
        });

        // VerificationUserActivity e-mail check: user/send-email-otp {email}, user/verify-email-otp {otp};
        // the code is kept in "otps" under "user:<userId>".
        server.route("POST", "/user/send-email-otp", request -> {
            JsonObject user = signedInUser(store, request);
            String email = String.valueOf(request.param("email")).trim();
            JsonObject owner = findUser(store, email);
            if (owner != null && !owner.get("_id").equals(user.get("_id"))) {
                return fail("This e-mail is linked with another account");
            }
            JsonObject otp = new JsonObject();
            otp.addProperty("otp", String.valueOf(1000 + (int) (Math.random() * 9000)));
            otp.addProperty("email", email);
            store.put("otps", "user:" + user.get("_id").getAsString(), otp);
            return ok("OTP sent to your e-mail", null);
        });

        server.route("POST", "/user/verify-email-otp", request -> {
            JsonObject user = signedInUser(store, request);
            String key = "user:" + user.get("_id").getAsString();
            JsonObject otp = store.get("otps", key);
            if (otp == null || !otp.get("otp").getAsString().equals(request.param("otp"))) {
                return fail("Invalid OTP");
            }
            store.remove("otps", key);
            user.addProperty("email", otp.get("email").getAsString());
            user.addProperty("emailVerified", true);
            return ok("E-mail verified successfully", null);
        });

        // VerificationUserActivity submit: multipart {fullName, dob, documentType, profileCategory,
        // email, socialProfile, profileLink, fatherName} with the photo and document images; one
        // request per user in "verificationRequests".
        server.route("POST", "/user/vip-verification-request", request -> {
            JsonObject user = signedInUser(store, request);
            if (request.files.isEmpty()) {
                return fail("Please add your photo and document");
            }
            JsonObject verification = new JsonObject();
            for (String field : new String[]{"fullName", "dob", "documentType", "profileCategory", "email",
                    "socialProfile", "profileLink", "fatherName"}) {
                verification.addProperty(field, request.param(field));
            }
            verification.addProperty("images", request.files.size());
            store.put("verificationRequests", user.get("_id").getAsString(), verification);
            return ok("Your verification request has been submitted", null);
        });

        // More menu web login (QRCodeScan -> AccountViewModel webQRLogin): form {QRString, userId,
        // deviceId, deviceName}. The web page's code waits in "qrCodes" (a test puts it there, as the
        // browser would); a matched code is signed in for the user.
        server.route("POST", "/auth/match-QRImage", request -> {
            JsonObject user = signedInUser(store, request);
            JsonObject qr = request.param("QRString") == null ? null : store.get("qrCodes", request.param("QRString"));
            if (qr == null || qr.has("userId")) {
                return fail("This QR code has expired, please reload the web page");
            }
            qr.addProperty("userId", user.get("_id").getAsString());
            qr.addProperty("webToken", token());
            return ok("You are logged in on the web", null);
        });

        // ContactUsActivity: the categories of the support form (CategoryResponse{payload: [{value}]}).
        server.route("GET", "/public/contactus-category", request -> ok("", java.util.List.of(
                Map.of("value", "Account"), Map.of("value", "Payments"), Map.of("value", "Report a problem"),
                Map.of("value", "Other"))));

        // ContactUsActivity submit: multipart {name, email, mobile, issue, category} plus optional
        // screenshots; each request is kept in "contactRequests".
        server.route("POST", "/public/submit-contactus", request -> {
            if (request.param("issue") == null || request.param("issue").trim().isEmpty()) {
                return fail("Please describe your issue");
            }
            JsonObject contact = new JsonObject();
            for (String field : new String[]{"name", "email", "mobile", "issue", "category"}) {
                contact.addProperty(field, request.param(field));
            }
            contact.addProperty("attachments", request.files.size());
            store.put("contactRequests", store.newId(), contact);
            return ok("Thanks, our support team will contact you soon", null);
        });

        // DeleteAccount2Activity: the reasons offered for deleting (isDelete=1) or deactivating (0).
        server.route("GET", "/public/delete-reason-list", request -> {
            boolean delete = !"0".equals(request.param("isDelete"));
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("title", delete ? "Delete account" : "Deactivate account");
            payload.put("description", delete
                    ? "Your profile, posts and chats will be removed permanently."
                    : "Your profile will be hidden until you sign in again.");
            payload.put("reason", java.util.List.of("I have another account", "I don't find it useful",
                    "Privacy concerns", "Other"));
            return ok("", payload);
        });

        // AccountViewModel.deleteMyAccount: body {reason, type: permanent|temporary}. A permanent
        // delete removes the account; a temporary one marks it deactivated. Either way the session ends.
        server.route("DELETE", "/user/delete-user-account", request -> {
            JsonObject user = signedInUser(store, request);
            store.remove("sessions", request.header("authToken"));
            if ("permanent".equals(request.param("type"))) {
                store.remove("users", user.get("_id").getAsString());
                return ok("Your account has been deleted", null);
            }
            user.addProperty("deactivated", true);
            user.addProperty("deactivateReason", String.valueOf(request.param("reason")));
            return ok("Your account has been deactivated", null);
        });
    }

    /** An account as the sign-up call stores it; also used by tests that need an existing user. */
    public static JsonObject createUser(Store store, String userName, String email, String password, String name) {
        JsonObject user = new JsonObject();
        String id = store.newId();
        user.addProperty("_id", id);
        user.addProperty("userName", userName);
        user.addProperty("email", email);
        user.addProperty("name", name);
        user.addProperty("passwordHash", sha256(password));
        user.addProperty("countryCode", "");
        user.addProperty("mobileNumber", "");
        user.addProperty("loginCount", 0);
        user.addProperty("userType", 0);
        user.addProperty("isReferAvailable", 0);
        user.addProperty("isCoinReferAvailable", 0);
        user.addProperty("isPassword", 1);
        return store.put("users", id, user);
    }

    /** A user's stored picture (profilePic) for the rows that name the user; "" when none (or no user). */
    static String picture(JsonObject user) {
        return user == null || !user.has("profilePic") ? "" : user.get("profilePic").getAsString();
    }

    /** The user whose session token the app sends in the authToken header; 401 without one. */
    static JsonObject signedInUser(Store store, StubServer.Request request) {
        JsonObject session = store.get("sessions", request.header("authToken"));
        JsonObject user = session == null ? null : store.get("users", session.get("userId").getAsString());
        if (user == null) {
            throw new StubServer.HttpError(401, fail("Please login again"));
        }
        return user;
    }

    /** Picker entries {_id, name} for the given names. */
    private static java.util.List<Map<String, Object>> entries(String... names) {
        java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(Map.of("_id", String.valueOf(i + 1), "name", names[i]));
        }
        return list;
    }

    /** The signed-in user when the app sends a valid authToken, else null. */
    static JsonObject optionalUser(Store store, StubServer.Request request) {
        JsonObject session = store.get("sessions", request.header("authToken"));
        return session == null ? null : store.get("users", session.get("userId").getAsString());
    }

    /** The login identifier is a user name, an e-mail or "+<code><number>". */
    private static JsonObject findUser(Store store, String identifier) {
        if (identifier == null) return null;
        String id = identifier.trim();
        for (JsonObject user : store.find("users", u -> true)) {
            if (id.equalsIgnoreCase(user.get("userName").getAsString())
                    || id.equalsIgnoreCase(user.get("email").getAsString())
                    || (!user.get("mobileNumber").getAsString().isEmpty()
                    && id.equals("+" + user.get("countryCode").getAsString() + user.get("mobileNumber").getAsString()))) {
                return user;
            }
        }
        return null;
    }

    /** The payload UserProfile2 reads (its field names). */
    private static Map<String, Object> profile(JsonObject user, String authToken) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("_id", user.get("_id").getAsString());
        p.put("name", user.get("name").getAsString());
        p.put("email", user.get("email").getAsString());
        p.put("tiktokName", user.get("userName").getAsString());
        p.put("authToken", authToken);
        p.put("countryCode", user.get("countryCode").getAsString());
        p.put("mobileNumber", user.get("mobileNumber").getAsString());
        p.put("profilePic", picture(user));
        p.put("loginCount", user.get("loginCount").getAsString());
        p.put("userType", user.get("userType").getAsInt());
        p.put("isReferAvailable", user.get("isReferAvailable").getAsInt());
        p.put("isCoinReferAvailable", user.get("isCoinReferAvailable").getAsInt());
        p.put("requestType", 0);
        return p;
    }

    static Map<String, Object> ok(String message, Object payload) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 1);
        body.put("message", message);
        body.put("errNum", "");
        body.put("payload", payload);
        return body;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 0);
        body.put("message", message);
        body.put("errNum", "");
        return body;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new session for a user who has just signed up or completed a phone profile: the payload both answer. */
    private static Map<String, Object> newSession(Store store, JsonObject user) {
        String authToken = token();
        JsonObject session = new JsonObject();
        session.addProperty("userId", user.get("_id").getAsString());
        store.put("sessions", authToken, session);
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("authToken", authToken);
        payload.put("userId", user.get("_id").getAsString());
        payload.put("tiktokName", user.get("userName").getAsString());
        payload.put("profilePic", picture(user));
        payload.put("thumbProfilePic", "");
        payload.put("popUpUrl", "");
        return payload;
    }
}
