/*
 * Stand-in for the app's backend: every path the app calls under /api/ (the ApiParams endpoints,
 * twillio/generate-token, chat/online-offline-member, the buy-coin payment page) and the media
 * files under /media/. Each answer is computed from State and the request. JSON replies are HTTP
 * 200 with "status" ("success"/"error"), "status_code" ("1001" when the tocken header names no
 * signed-in member), "message" and "data"; paged lists take "page" and give data.listCount and
 * data.list, ten to a page.
 */
package com.demo.datingapp.backend;

import com.demo.datingapp.backend.State.Call;
import com.demo.datingapp.backend.State.Conversation;
import com.demo.datingapp.backend.State.FriendRequest;
import com.demo.datingapp.backend.State.Gift;
import com.demo.datingapp.backend.State.GiftSent;
import com.demo.datingapp.backend.State.Media;
import com.demo.datingapp.backend.State.Member;
import com.demo.datingapp.backend.State.Message;
import com.demo.datingapp.backend.State.Notice;
import com.demo.datingapp.backend.State.Payout;
import com.demo.datingapp.backend.State.Purchase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Api {

    static final String PAYMENT_SUCCESS = "https://payments.example/api/membershipPlan/paymentSuccess";
    static final String PAYMENT_FAIL = "https://payments.example/api/membershipPlan/paymentFail";
    private static final int PAGE_SIZE = 10;
    private static final int FIRST_MESSAGES = 20;

    /** An answer with status "error"; code "1001" means the session is gone. */
    static final class Failure extends RuntimeException {
        final String code;

        Failure(String message) {
            this(message, "400");
        }

        Failure(String message, String code) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, Function<Http.Request, JsonObject>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private State state;

    Api(State initial) {
        routes.put("common-request", this::commonRequest);
        routes.put("membership-plan/get-list", r -> ok("Plans.", array(state.plans, p -> p)));
        routes.put("send-otp", this::sendOtp);
        routes.put("register", this::register);
        routes.put("login", this::login);
        routes.put("logout", this::logout);
        routes.put("forgot-password", this::forgotPassword);
        routes.put("reset-password", this::resetPassword);
        routes.put("get-profile", r -> ok("Profile.", profile(me(r), r.token)));
        routes.put("edit-profile", this::editProfile);
        routes.put("change-password", this::changePassword);
        routes.put("change-privacy-setting", this::changePrivacy);
        routes.put("change-location-member", this::changeLocation);
        routes.put("chat/online-offline-member", this::onlineStatus);
        routes.put("get-photo-list", r -> mediaList(r, state.photos, me(r)));
        routes.put("other-member/get-photo-list", r -> mediaList(r, state.photos, member(r, "member_id")));
        routes.put("get-video-list", r -> mediaList(r, state.videos, me(r)));
        routes.put("other-member/get-video-list", r -> mediaList(r, state.videos, member(r, "member_id")));
        routes.put("upload-photo", r -> upload(r, true));
        routes.put("upload-video", r -> upload(r, false));
        routes.put("delete-photo", r -> deleteMedia(r, state.photos));
        routes.put("delete-video", r -> deleteMedia(r, state.videos));
        routes.put("other-member/get-profile", this::otherProfile);
        routes.put("other-member/like", this::like);
        routes.put("who-like-me", this::whoLikesMe);
        routes.put("other-member/list", this::search);
        routes.put("other-member/discovered", this::discover);
        routes.put("other-member/pupular-member-list", this::popular);
        routes.put("other-member/near-by-me-list", this::nearby);
        routes.put("chat/get-online-member", this::online);
        routes.put("get-friend-list", r -> friends(r, me(r)));
        routes.put("other-member/get-friend-list", r -> friends(r, member(r, "member_id")));
        routes.put("friend-request/list", this::friendRequests);
        routes.put("friend-request/send-request", this::sendFriendRequest);
        routes.put("friend-request/cancel-unfriend", this::cancelOrUnfriend);
        routes.put("friend-request/accept-reject", this::acceptOrReject);
        routes.put("other-member/chat-list", this::chatList);
        routes.put("chat/create-converation", this::openConversation);
        routes.put("chat/get-more-message", this::moreMessages);
        routes.put("chat/send-message", this::sendMessage);
        routes.put("gift/get-list", this::giftCatalogue);
        routes.put("gift/send", this::sendGift);
        routes.put("get-my-gift", this::myGifts);
        routes.put("redeem-gift", this::redeemGift);
        routes.put("redeem-call-reward", this::redeemCallReward);
        routes.put("setting/withdraw-request-list", r -> payouts(r, "gift"));
        routes.put("setting/incoming-call-claimed-request", r -> payouts(r, "call"));
        routes.put("transaction/gift-list", this::giftTransactions);
        routes.put("transaction/incoming-call-list", this::callTransactions);
        routes.put("transaction/bank-transaction", this::purchases);
        routes.put("transaction/get-credit-coin-admin", this::bonuses);
        routes.put("notification/list", this::notifications);
        routes.put("report-member", this::report);
        routes.put("twillio/generate-token", this::videoToken);
        routes.put("twillio/Initiate-call", this::initiateCall);
        routes.put("twillio/decline-call", this::declineCall);
        routes.put("twillio/end-call", this::endCall);
        reset(initial);
    }

    /** Takes a freshly seeded state and replays the seed's history through the routes. */
    synchronized void reset(State fresh) {
        state = fresh;
        String last = "";
        for (JsonElement element : fresh.seed.getAsJsonArray("history")) {
            JsonObject step = element.getAsJsonObject();
            // Each seed step runs as its "by" member under a one-off token, which is removed after
            // the step, so handlers that call me() act for that member without a login.
            String token = "seed-" + state.nextId();
            state.tokens.put(token, step.get("by").getAsInt());
            String call = step.get("call").getAsString();
            Http.Request request = new Http.Request("/api/" + call, token);
            for (Map.Entry<String, JsonElement> field : step.getAsJsonObject("with").entrySet()) {
                String value = field.getValue().getAsString();
                // "$last" is replaced by the id in the previous step's reply data; for example, a
                // send-request step that replies with id "42" lets a following accept-reject step
                // send id "42".
                request.params.put(field.getKey(), value.equals("$last") ? last : value);
            }
            JsonObject reply;
            try {
                reply = routes.get(call).apply(request);
            } catch (Failure e) {
                throw new IllegalStateException("Seed history step " + step + ": " + e.getMessage());
            }
            state.tokens.remove(token);
            JsonElement data = reply.get("data");
            if (data.isJsonObject() && data.getAsJsonObject().has("id")) {
                last = data.getAsJsonObject().get("id").getAsString();
            }
        }
        // Pushes raised while seeding are dropped, so the seeded history queues nothing for any
        // device.
        state.pushes.clear();
    }

    /**
     * Test switch: buyCoin credits coins only while this is true, and no payment is taken either
     * way.
     */
    synchronized void setPaymentsPaid(boolean paid) {
        state.paymentsPaid = paid;
    }

    synchronized Http.Reply handle(Http.Request request) {
        String path = request.path;
        if (path.startsWith("/media/")) {
            return media(path.substring("/media/".length()));
        }
        String route = path.startsWith("/api/") ? path.substring("/api/".length()) : path;
        if (route.endsWith("/") && route.length() > 1) {
            route = route.substring(0, route.length() - 1);
        }
        if (route.startsWith("membership-plan/buy-coin/")) {
            return buyCoin(route.substring("membership-plan/buy-coin/".length()).split("/"));
        }
        if (route.equals("membershipPlan/paymentSuccess") || route.equals("membershipPlan/paymentFail")) {
            boolean paid = route.endsWith("Success");
            return Http.Reply.page("<html><body><h1>Payment " + (paid ? "successful" : "failed")
                    + "</h1></body></html>");
        }
        String tag = route.startsWith("cms/") ? route.substring("cms/".length()) : null;
        Function<Http.Request, JsonObject> handler = tag != null ? r -> cms(tag) : routes.get(route);
        if (handler == null) {
            Http.Reply reply = Http.Reply.json(error(new Failure("No such path: " + path, "404")));
            reply.code = 404;
            return reply;
        }
        try {
            return Http.Reply.json(handler.apply(request));
        } catch (Failure e) {
            return Http.Reply.json(error(e));
        }
    }

    // ---- Replies -------------------------------------------------------------------------------

    static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = obj("status", "success", "status_code", "200", "message", message);
        reply.add("data", data);
        return reply;
    }

    static JsonObject error(Failure failure) {
        JsonObject reply = obj("status", "error", "status_code", failure.code,
                "message", failure.getMessage());
        reply.add("data", new JsonObject());
        return reply;
    }

    /** A JSON object from name, value pairs: JSON, numbers and booleans as they are, others as text. */
    static JsonObject obj(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String name = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                json.add(name, (JsonElement) value);
            } else if (value instanceof Number) {
                json.addProperty(name, (Number) value);
            } else if (value instanceof Boolean) {
                json.addProperty(name, (Boolean) value);
            } else {
                json.addProperty(name, value == null ? "" : value.toString());
            }
        }
        return json;
    }

    static <T> JsonArray array(List<T> items, Function<T, JsonObject> view) {
        JsonArray array = new JsonArray();
        for (T item : items) {
            array.add(view.apply(item));
        }
        return array;
    }

    /** One page ("page", from 1) of a list: data.listCount is the whole list's size. */
    static <T> JsonObject page(Http.Request request, String message, List<T> items,
                               Function<T, JsonObject> view) {
        int page = Math.max(1, number(request.get("page"), 1));
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(items.size(), from + PAGE_SIZE);
        return ok(message, obj("listCount", items.size(), "list", array(items.subList(from, to), view)));
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String plain(double amount) {
        return BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }

    static <T> List<T> newestFirst(List<T> items, Predicate<T> keep) {
        List<T> kept = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (keep.test(items.get(i))) {
                kept.add(items.get(i));
            }
        }
        return kept;
    }

    // ---- Members -------------------------------------------------------------------------------

    /** The member the request's tocken header names. */
    private Member me(Http.Request request) {
        Integer id = state.tokens.get(request.token);
        if (id == null) {
            throw new Failure("Your session has expired. Please sign in again.", "1001");
        }
        return state.members.get(id);
    }

    private Member member(Http.Request request, String field) {
        Member member = state.members.get(number(request.get(field), -1));
        if (member == null) {
            throw new Failure("Member not found.");
        }
        return member;
    }

    private Member other(Http.Request request, String field, Member me) {
        Member member = member(request, field);
        if (member.id == me.id) {
            throw new Failure("That is your own profile.");
        }
        return member;
    }

    static String age(Member member) {
        try {
            LocalDate born = LocalDate.parse(member.dateOfBirth);
            return String.valueOf(Period.between(born, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private int likeCount(Member member) {
        int count = 0;
        for (String like : state.likes) {
            if (like.endsWith(">" + member.id)) {
                count++;
            }
        }
        return count;
    }

    private List<Member> friendsOf(Member member) {
        List<Member> friends = new ArrayList<>();
        for (FriendRequest request : newestFirst(state.friendRequests, f -> f.accepted)) {
            if (request.from == member.id || request.to == member.id) {
                friends.add(state.members.get(request.from == member.id ? request.to : request.from));
            }
        }
        return friends;
    }

    private int unreadMessages(Member member) {
        int count = 0;
        for (Message message : state.messages) {
            if (message.to == member.id && !message.read) {
                count++;
            }
        }
        return count;
    }

    /** The signed-in member's own profile, as UserDataModel reads it. */
    private JsonObject profile(Member m, String token) {
        int notices = newestFirst(state.notices, n -> n.member == m.id && !n.read).size();
        return obj("id", String.valueOf(m.id), "name", m.name, "email", m.email, "gender", m.gender,
                "country_code", m.countryCode, "mobile", m.mobile, "status", "1", "tocken", token,
                "login_at", m.loginAt, "created_at", m.createdAt, "updated_at", m.updatedAt,
                "is_deleted", "0",
                "voice_call_coin_per_min", state.setting("voice_call_coin_per_min"),
                "video_call_coin_per_min", state.setting("video_call_coin_per_min"),
                "amount_per_coin", state.setting("amount_per_coin"),
                "claim_max_credit_coin", state.setting("claim_max_credit_coin"),
                "incoming_credit_coin", String.valueOf(m.incomingCoins),
                "out_going_call_duration_second", String.valueOf(m.outgoingSeconds),
                "credit", String.valueOf(m.credit), "latitude", m.latitude, "longitude", m.longitude,
                "address", m.address, "city", m.city, "image", m.image, "age", age(m),
                "date_of_birth", m.dateOfBirth, "about_us", m.aboutUs,
                "call_privacy", m.callPrivacy, "message_privacy", m.messagePrivacy,
                "unread_message_count", unreadMessages(m), "notification_count", notices,
                "is_like", 0, "like_count", likeCount(m), "is_friend", 0,
                "friend_count", friendsOf(m).size());
    }

    /** Another member as the lists show them, seen by the signed-in member. */
    private JsonObject summary(Member m, Member viewer) {
        return obj("id", String.valueOf(m.id), "member_id", String.valueOf(m.id), "name", m.name,
                "gender", m.gender, "age", age(m), "city", m.city, "image", m.image, "about_us", m.aboutUs,
                "latitude", m.latitude, "longitude", m.longitude, "login_at", m.loginAt,
                "is_online", m.online ? 1 : 0, "is_like", state.likes(viewer.id, m.id) ? 1 : 0,
                "like_count", likeCount(m));
    }

    private List<Member> others(Member me, boolean oppositeGender, String keyword) {
        List<Member> found = new ArrayList<>();
        String wanted = keyword.toLowerCase();
        for (Member m : state.members.values()) {
            if (m.id != me.id && (!oppositeGender || !m.gender.equalsIgnoreCase(me.gender))
                    && m.name.toLowerCase().contains(wanted)) {
                found.add(m);
            }
        }
        return found;
    }

    // ---- App start, account and profile -------------------------------------------------------

    private JsonObject commonRequest(Http.Request r) {
        JsonObject photoUrl = obj("memberPhotoUrl", State.PHOTOS, "memberVideoUrl", State.VIDEOS,
                "giftUrl", State.GIFTS, "chatAttachment", State.CHAT);
        return ok("Common data.", obj("mediaBaseUrl", state.setting("media_base_url"), "photoUrl", photoUrl,
                "memberPhotoUploadLimit", state.setting("member_photo_upload_limit"),
                "online_status_topic", state.setting("online_status_topic"),
                "call_topic_prefix", state.setting("call_topic_prefix"),
                "unique_tpoic_key", state.setting("call_topic_prefix"),
                "force_update", older(r.get("latest_android_app_version"),
                        state.setting("min_app_version"))));
    }

    /** Whether a dotted version is below another; an absent version is never forced to update. */
    static boolean older(String version, String minimum) {
        if (version.isEmpty()) {
            return false;
        }
        String[] have = version.split("\\.");
        String[] need = minimum.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int a = i < have.length ? number(have[i].replaceAll("\\D", ""), 0) : 0;
            int b = i < need.length ? number(need[i], 0) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    private JsonObject cms(String tag) {
        JsonObject page = state.pages.get(tag);
        if (page == null) {
            throw new Failure("Page not found.");
        }
        return ok(page.get("title").getAsString(), obj("page_title", page.get("title"),
                "page_content", page.get("content")));
    }

    private String otp() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private JsonObject sendOtp(Http.Request r) {
        String mobile = r.get("mobile");
        String code = r.get("country_code");
        if (!mobile.matches("\\d{6,15}")) {
            throw new Failure("Please enter a valid mobile number.");
        }
        String otp = otp();
        // No SMS is sent here; the code exists only in state.otps, keyed by country code plus
        // mobile, and in this reply's data.
        state.otps.put(code + mobile, otp);
        return ok("An OTP has been sent to +" + code.replace("+", "") + " " + mobile + ".",
                obj("otp", otp, "mobile", mobile, "country_code", code));
    }

    private Member byEmail(String email) {
        for (Member m : state.members.values()) {
            if (m.email.equalsIgnoreCase(email)) {
                return m;
            }
        }
        return null;
    }

    private JsonObject register(Http.Request r) {
        for (String field : new String[] {"name", "email", "password", "gender"}) {
            if (r.get(field).isEmpty()) {
                throw new Failure("Please enter your " + field + ".");
            }
        }
        if (!r.get("email").contains("@")) {
            throw new Failure("Please enter a valid email.");
        }
        if (byEmail(r.get("email")) != null) {
            throw new Failure("This email is already registered.");
        }
        if (!r.get("gender").equalsIgnoreCase("Male") && !r.get("gender").equalsIgnoreCase("Female")) {
            throw new Failure("Please choose Male or Female.");
        }
        Member m = new Member();
        m.id = state.nextId();
        m.name = r.get("name");
        m.email = r.get("email");
        m.password = r.get("password");
        m.gender = r.get("gender").equalsIgnoreCase("Male") ? "Male" : "Female";
        m.dateOfBirth = r.get("date_of_birth");
        m.countryCode = r.get("country_code");
        m.mobile = r.get("mobile");
        m.city = r.get("city");
        m.address = r.get("address");
        m.latitude = r.get("latitude").isEmpty() ? "0" : r.get("latitude");
        m.longitude = r.get("longitude").isEmpty() ? "0" : r.get("longitude");
        m.aboutUs = r.get("about_us");
        m.credit = number(state.setting("signup_credit"), 0);
        m.loginAt = m.createdAt = m.updatedAt = State.now();
        state.members.put(m.id, m);
        Http.Upload image = r.files.get("image");
        if (image != null) {
            state.addPhoto(m, state.store(State.PHOTOS, image, "photo-" + m.id));
        }
        return ok("Registration successful. Please sign in.", obj("id", String.valueOf(m.id)));
    }

    private JsonObject login(Http.Request r) {
        Member m = byEmail(r.get("email"));
        if (m == null || !m.password.equals(r.params.getOrDefault("password", ""))) {
            throw new Failure("Invalid email or password.");
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        state.tokens.put(token, m.id);
        m.deviceToken = r.get("device_tocken");
        m.loginAt = State.now();
        m.online = true;
        return ok("Signed in successfully.", profile(m, token));
    }

    private JsonObject logout(Http.Request r) {
        Member m = me(r);
        state.tokens.remove(r.token);
        m.online = false;
        return ok("Signed out successfully.", new JsonObject());
    }

    private JsonObject forgotPassword(Http.Request r) {
        Member m = byEmail(r.get("email"));
        if (m == null) {
            throw new Failure("No account is registered with this email.");
        }
        String otp = otp();
        // No email goes out here; the code exists only in state.passwordResets and in this reply.
        state.passwordResets.put(m.id, otp);
        return ok("An OTP has been sent to " + m.email + ".", obj("otp", otp, "id", String.valueOf(m.id)));
    }

    private JsonObject resetPassword(Http.Request r) {
        Member m = member(r, "id");
        if (!state.passwordResets.containsKey(m.id)) {
            throw new Failure("Please ask for a password reset first.");
        }
        if (r.params.getOrDefault("password", "").isEmpty()) {
            throw new Failure("Please enter a new password.");
        }
        m.password = r.params.get("password");
        state.passwordResets.remove(m.id);
        return ok("Your password has been reset. Please sign in.", new JsonObject());
    }

    private JsonObject changePassword(Http.Request r) {
        Member m = me(r);
        if (!m.password.equals(r.params.getOrDefault("old_password", ""))) {
            throw new Failure("Your old password is not correct.");
        }
        if (r.params.getOrDefault("new_password", "").isEmpty()) {
            throw new Failure("Please enter a new password.");
        }
        m.password = r.params.get("new_password");
        return ok("Your password has been changed.", new JsonObject());
    }

    private JsonObject editProfile(Http.Request r) {
        Member m = me(r);
        Member owner = byEmail(r.get("email"));
        if (owner != null && owner != m) {
            throw new Failure("This email is already registered.");
        }
        if (!r.get("name").isEmpty()) {
            m.name = r.get("name");
        }
        if (r.get("email").contains("@")) {
            m.email = r.get("email");
        }
        if (!r.get("date_of_birth").isEmpty()) {
            m.dateOfBirth = r.get("date_of_birth");
        }
        if (r.params.containsKey("about_us")) {
            m.aboutUs = r.get("about_us");
        }
        Http.Upload image = r.files.get("image");
        if (image != null) {
            m.image = state.addPhoto(m, state.store(State.PHOTOS, image, "photo-" + m.id)).file;
        }
        m.updatedAt = State.now();
        return ok("Your profile has been updated.", profile(m, r.token));
    }

    private JsonObject changePrivacy(Http.Request r) {
        Member m = me(r);
        for (String field : new String[] {"call_privacy", "message_privacy"}) {
            if (!r.get(field).matches("[012]")) {
                throw new Failure("Please choose a " + field.replace('_', ' ') + " setting.");
            }
        }
        m.callPrivacy = r.get("call_privacy");
        m.messagePrivacy = r.get("message_privacy");
        return ok("Your privacy settings have been saved.",
                obj("call_privacy", m.callPrivacy, "message_privacy", m.messagePrivacy));
    }

    private JsonObject changeLocation(Http.Request r) {
        Member m = me(r);
        try {
            Double.parseDouble(r.get("latitude"));
            Double.parseDouble(r.get("longitude"));
        } catch (NumberFormatException e) {
            throw new Failure("Please choose a location.");
        }
        m.latitude = r.get("latitude");
        m.longitude = r.get("longitude");
        m.city = r.get("city");
        m.address = r.get("address");
        return ok("Your location has been updated.", new JsonObject());
    }

    private JsonObject onlineStatus(Http.Request r) {
        Member m = me(r);
        m.online = r.get("status").equals("1");
        for (Member other : state.members.values()) {
            if (other.id != m.id) {
                // Other members learn of the status change only through the queued pushes that
                // takePushes hands out; no FCM message is sent.
                state.push(other.id, obj("type", "online_status", "member_id", String.valueOf(m.id),
                        "status", m.online ? "1" : "0"));
            }
        }
        return ok(m.online ? "You are online." : "You are offline.", new JsonObject());
    }

    // ---- Photos and videos ---------------------------------------------------------------------

    private JsonObject mediaList(Http.Request r, List<Media> all, Member owner) {
        if (all == state.photos) {
            return page(r, "Photos.", newestFirst(all, p -> p.member == owner.id),
                    p -> obj("id", String.valueOf(p.id), "member_id", String.valueOf(p.member),
                            "image", p.file));
        }
        return page(r, "Videos.", newestFirst(all, v -> v.member == owner.id),
                v -> obj("id", String.valueOf(v.id), "member_id", String.valueOf(v.member), "video", v.file,
                        "video_url", v.file));
    }

    private JsonObject upload(Http.Request r, boolean photo) {
        Member m = me(r);
        Http.Upload file = r.files.get(photo ? "image" : "video");
        if (file == null || file.bytes.length == 0) {
            throw new Failure(photo ? "Please choose a photo." : "Please choose a video.");
        }
        if (photo) {
            int limit = number(state.setting("member_photo_upload_limit"), 6);
            if (newestFirst(state.photos, p -> p.member == m.id).size() >= limit) {
                throw new Failure("You can keep at most " + limit + " photos.");
            }
            Media added = state.addPhoto(m, state.store(State.PHOTOS, file, "photo-" + m.id));
            return ok("Your photo has been uploaded.",
                    obj("id", String.valueOf(added.id), "image", added.file));
        }
        Media added = state.addMedia(state.videos, m, state.store(State.VIDEOS, file, "video-" + m.id));
        return ok("Your video has been uploaded.", obj("id", String.valueOf(added.id), "video", added.file));
    }

    private JsonObject deleteMedia(Http.Request r, List<Media> all) {
        Member m = me(r);
        int id = number(r.get("id"), -1);
        for (Media item : all) {
            if (item.id == id && item.member == m.id) {
                all.remove(item);
                if (all == state.photos && m.image.equals(item.file)) {
                    List<Media> left = newestFirst(all, p -> p.member == m.id);
                    m.image = left.isEmpty() ? "" : left.get(left.size() - 1).file;
                }
                return ok(all == state.photos ? "Photo deleted." : "Video deleted.", new JsonObject());
            }
        }
        throw new Failure("Not found among your files.");
    }

    private Http.Reply media(String path) {
        byte[] bytes = state.files.get(path);
        if (bytes == null) {
            // Media bytes come from state.files in memory; an unknown path gives a plain-text 404
            // rather than a JSON error reply.
            Http.Reply missing = Http.Reply.bytes("text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            missing.code = 404;
            return missing;
        }
        String name = path.toLowerCase();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".webp") ? "image/webp"
                : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".mp3") ? "audio/mpeg"
                : name.endsWith(".m4a") || name.endsWith(".aac") ? "audio/mp4"
                : name.endsWith(".3gp") ? "audio/3gpp"
                : "application/octet-stream";
        return Http.Reply.bytes(type, bytes);
    }

    // ---- Other members, likes and friends ------------------------------------------------------

    private JsonObject otherProfile(Http.Request r) {
        Member me = me(r);
        Member m = member(r, "member_id");
        FriendRequest link = state.friendship(me.id, m.id);
        JsonObject data = summary(m, me);
        data.addProperty("friend_count", friendsOf(m).size());
        data.addProperty("is_friend", link == null ? 2 : link.accepted ? 1 : 0);
        return ok("Profile.", data);
    }

    private JsonObject like(Http.Request r) {
        Member me = me(r);
        Member m = other(r, "receiver_member_id", me);
        if (r.get("is_like").equals("1")) {
            if (state.likes.add(me.id + ">" + m.id)) {
                state.notify(m.id, me.name + " liked your profile.", me.image, "like");
            }
            return ok("You liked " + m.name + ".", obj("like_count", likeCount(m)));
        }
        state.likes.remove(me.id + ">" + m.id);
        return ok("You no longer like " + m.name + ".", obj("like_count", likeCount(m)));
    }

    private JsonObject whoLikesMe(Http.Request r) {
        Member me = me(r);
        List<Member> likers = new ArrayList<>();
        for (String like : state.likes) {
            if (like.endsWith(">" + me.id)) {
                likers.add(0, state.members.get(number(like.substring(0, like.indexOf('>')), -1)));
            }
        }
        return page(r, "Members who like you.", likers, m -> summary(m, me));
    }

    private JsonObject search(Http.Request r) {
        Member me = me(r);
        return page(r, "Members.", others(me, false, r.get("searchKeyword")), m -> summary(m, me));
    }

    private JsonObject discover(Http.Request r) {
        Member me = me(r);
        return page(r, "Members.", others(me, true, r.get("searchKeyword")), m -> summary(m, me));
    }

    private JsonObject popular(Http.Request r) {
        Member me = me(r);
        List<Member> found = others(me, true, "");
        found.sort(Comparator.comparingInt(m -> -likeCount(m)));
        return page(r, "Popular members.", found, m -> summary(m, me));
    }

    private JsonObject online(Http.Request r) {
        Member me = me(r);
        List<Member> found = others(me, true, "");
        found.removeIf(m -> !m.online);
        return page(r, "Online members.", found, m -> summary(m, me));
    }

    private JsonObject nearby(Http.Request r) {
        Member me = me(r);
        List<Member> found = others(me, true, "");
        Map<Member, Double> distance = new HashMap<>();
        for (Member m : found) {
            distance.put(m, kilometres(me, m));
        }
        found.sort(Comparator.comparingDouble(distance::get));
        JsonObject reply = page(r, "Members near you.", found, m -> {
            JsonObject item = summary(m, me);
            item.addProperty("distance", String.format(java.util.Locale.ROOT, "%.2f", distance.get(m)));
            return item;
        });
        return reply;
    }

    /** Great-circle distance between two members' stored coordinates. */
    static double kilometres(Member a, Member b) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(a.latitude));
            double lat2 = Math.toRadians(Double.parseDouble(b.latitude));
            double dLat = lat2 - lat1;
            double dLon = Math.toRadians(Double.parseDouble(b.longitude) - Double.parseDouble(a.longitude));
            double h = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
            return 2 * 6371 * Math.asin(Math.sqrt(h));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject friends(Http.Request r, Member owner) {
        Member me = me(r);
        return page(r, "Friends.", friendsOf(owner), m -> summary(m, me));
    }

    private JsonObject friendRequests(Http.Request r) {
        Member me = me(r);
        List<FriendRequest> received = newestFirst(state.friendRequests, f -> f.to == me.id && !f.accepted);
        return page(r, "Friend requests.", received, f -> {
            JsonObject item = summary(state.members.get(f.from), me);
            item.addProperty("id", String.valueOf(f.id));
            return item;
        });
    }

    private JsonObject sendFriendRequest(Http.Request r) {
        Member me = me(r);
        Member m = other(r, "receiver_member_id", me);
        FriendRequest link = state.friendship(me.id, m.id);
        if (link != null) {
            throw new Failure(link.accepted ? "You are already friends with " + m.name + "."
                    : link.from == me.id ? "You have already sent " + m.name + " a friend request."
                    : m.name + " has already sent you a friend request.");
        }
        FriendRequest request = new FriendRequest();
        request.id = state.nextId();
        request.from = me.id;
        request.to = m.id;
        state.friendRequests.add(request);
        state.notify(m.id, me.name + " sent you a friend request.", me.image, "friend_request");
        return ok("Friend request sent to " + m.name + ".", obj("id", String.valueOf(request.id)));
    }

    private JsonObject cancelOrUnfriend(Http.Request r) {
        Member me = me(r);
        Member m = other(r, r.get("member_id").isEmpty() ? "receiver_member_id" : "member_id", me);
        FriendRequest link = state.friendship(me.id, m.id);
        if (link == null) {
            throw new Failure("There is no friend request or friendship with " + m.name + ".");
        }
        state.friendRequests.remove(link);
        return ok(link.accepted ? "You are no longer friends with " + m.name + "."
                : "The friend request has been cancelled.", new JsonObject());
    }

    private JsonObject acceptOrReject(Http.Request r) {
        Member me = me(r);
        int id = number(r.get("id"), -1);
        for (FriendRequest request : state.friendRequests) {
            if (request.id == id && request.to == me.id && !request.accepted) {
                if (r.get("status").equals("1")) {
                    request.accepted = true;
                    state.notify(request.from, me.name + " accepted your friend request.", me.image,
                            "friend_accept");
                    return ok("Friend request accepted.", obj("id", String.valueOf(request.id)));
                }
                if (r.get("status").equals("2")) {
                    state.friendRequests.remove(request);
                    return ok("Friend request rejected.", obj("id", String.valueOf(request.id)));
                }
                throw new Failure("Please accept or reject the request.");
            }
        }
        throw new Failure("Friend request not found.");
    }

    // ---- Chat ----------------------------------------------------------------------------------

    private Conversation conversation(Member a, Member b, boolean create) {
        for (Conversation c : state.conversations) {
            if (c.a == a.id && c.b == b.id || c.a == b.id && c.b == a.id) {
                return c;
            }
        }
        if (!create) {
            return null;
        }
        Conversation c = new Conversation();
        c.id = state.nextId();
        c.a = a.id;
        c.b = b.id;
        state.conversations.add(c);
        return c;
    }

    private JsonObject message(Message m, Member viewer) {
        return obj("id", String.valueOf(m.id), "conversation_id", String.valueOf(m.conversation),
                "sender_member_id", String.valueOf(m.from), "receiver_member_id", String.valueOf(m.to),
                "message_type", m.type, "message", m.text, "attachment", m.attachment,
                "is_sender", m.from == viewer.id, "is_receiver", m.to == viewer.id,
                "is_read", m.read ? "1" : "0",
                "created_at", m.createdAt);
    }

    /** A conversation's messages, newest first; those sent to the viewer become read. */
    private List<Message> messages(Conversation c, Member viewer, int from, int to) {
        List<Message> all = newestFirst(state.messages, m -> m.conversation == c.id);
        List<Message> part = new ArrayList<>(
                all.subList(Math.min(from, all.size()), Math.min(to, all.size())));
        for (Message m : all) {
            if (m.to == viewer.id) {
                m.read = true;
            }
        }
        return part;
    }

    private JsonObject openConversation(Http.Request r) {
        Member me = me(r);
        Member m = other(r, "member_id", me);
        Conversation c = conversation(me, m, true);
        List<Message> first = messages(c, me, 0, FIRST_MESSAGES);
        return ok("Conversation.", obj("conversation_id", String.valueOf(c.id),
                "member_id", String.valueOf(m.id),
                "message_list", array(first, x -> message(x, me))));
    }

    /** Pages of ten, newest first: create-converation gave pages 1 and 2, so the app asks from 3. */
    private JsonObject moreMessages(Http.Request r) {
        Member me = me(r);
        Conversation c = mine(me, number(r.get("conversation_id"), -1));
        int page = Math.max(1, number(r.get("page"), 1));
        List<Message> part = messages(c, me, (page - 1) * PAGE_SIZE, page * PAGE_SIZE);
        return ok("Messages.", array(part, x -> message(x, me)));
    }

    private Conversation mine(Member me, int id) {
        for (Conversation c : state.conversations) {
            if (c.id == id && (c.a == me.id || c.b == me.id)) {
                return c;
            }
        }
        throw new Failure("Conversation not found.");
    }

    private JsonObject sendMessage(Http.Request r) {
        Member me = me(r);
        Conversation c = r.get("conversation_id").isEmpty()
                ? conversation(me, other(r, "receiver_member_id", me), true)
                : mine(me, number(r.get("conversation_id"), -1));
        Member to = state.members.get(c.other(me.id));
        if (to.messagePrivacy.equals("0")) {
            throw new Failure(to.name + " is not taking messages now.");
        }
        if (to.messagePrivacy.equals("2") && !state.friends(me.id, to.id)) {
            throw new Failure(to.name + " takes messages from friends only.");
        }
        Message m = new Message();
        m.type = r.get("message_type").isEmpty() ? "1" : r.get("message_type");
        if (m.type.equals("1")) {
            if (r.get("message").isEmpty()) {
                throw new Failure("Please write a message.");
            }
            m.text = r.params.get("message");
        } else {
            Http.Upload file = r.files.get("attachment");
            if (file == null || file.bytes.length == 0) {
                throw new Failure("Please attach a file.");
            }
            m.attachment = state.store(State.CHAT, file, "chat-" + c.id);
        }
        m.id = state.nextId();
        m.conversation = c.id;
        m.from = me.id;
        m.to = to.id;
        m.createdAt = State.now();
        state.messages.add(m);
        JsonObject push = message(m, to);
        push.addProperty("type", "new_message");
        // FCM reserves the key message_type in a data message.
        push.add("chat_message_type", push.remove("message_type"));
        push.addProperty("chat_date", m.createdAt);
        push.addProperty("sender_member_name", me.name);
        push.addProperty("sender_member_image", me.image);
        state.push(to.id, push);
        return ok("Message sent.", message(m, me));
    }

    private JsonObject chatList(Http.Request r) {
        Member me = me(r);
        List<Message> latest = new ArrayList<>();
        for (Message m : newestFirst(state.messages, x -> x.from == me.id || x.to == me.id)) {
            if (latest.stream().noneMatch(x -> x.conversation == m.conversation)) {
                latest.add(m);
            }
        }
        String wanted = r.get("searchKeyword").toLowerCase();
        latest.removeIf(m -> !state.members.get(m.from == me.id ? m.to : m.from).name.toLowerCase()
                .contains(wanted));
        return page(r, "Chats.", latest, m -> {
            Member other = state.members.get(m.from == me.id ? m.to : m.from);
            JsonObject item = summary(other, me);
            int unread = newestFirst(state.messages,
                    x -> x.conversation == m.conversation && x.to == me.id && !x.read).size();
            item.addProperty("conversation_id", String.valueOf(m.conversation));
            item.addProperty("last_message",
                    m.type.equals("1") ? m.text : m.type.equals("2") ? "Photo" : "Audio");
            item.addProperty("last_message_at", m.createdAt);
            item.addProperty("unread_message_count", unread);
            return item;
        });
    }

    // ---- Gifts, coins and payouts --------------------------------------------------------------

    private JsonObject giftCatalogue(Http.Request r) {
        return page(r, "Gifts.", new ArrayList<>(state.gifts.values()), g -> obj("id", String.valueOf(g.id),
                "name", g.name, "amount", String.valueOf(g.amount), "image", g.image));
    }

    private JsonObject sendGift(Http.Request r) {
        Member me = me(r);
        Member m = other(r, "receiver_member_id", me);
        Gift gift = state.gifts.get(number(r.get("id"), -1));
        if (gift == null) {
            throw new Failure("Gift not found.");
        }
        if (me.credit < gift.amount) {
            throw new Failure("You need " + gift.amount + " coins to send " + gift.name + ".");
        }
        me.credit -= gift.amount;
        GiftSent sent = new GiftSent();
        sent.id = state.nextId();
        sent.gift = gift.id;
        sent.from = me.id;
        sent.to = m.id;
        sent.createdAt = State.now();
        state.giftsSent.add(sent);
        state.notify(m.id, me.name + " sent you a gift: " + gift.name + ".", gift.image, "gift");
        return ok("Your gift has been sent to " + m.name + ".",
                obj("id", String.valueOf(sent.id), "credit", String.valueOf(me.credit)));
    }

    private JsonObject myGifts(Http.Request r) {
        Member me = me(r);
        return page(r, "Your gifts.", newestFirst(state.giftsSent, s -> s.to == me.id), s -> {
            Gift g = state.gifts.get(s.gift);
            return obj("id", String.valueOf(s.id), "gift_id", String.valueOf(g.id), "name", g.name,
                    "amount", String.valueOf(g.amount), "image", g.image, "status", s.status,
                    "sender_name", state.members.get(s.from).name, "created_at", s.createdAt);
        });
    }

    private Payout payout(Http.Request r, Member me, String kind, double amount) {
        String type = r.get("redeem_type");
        if (type.isEmpty()) {
            throw new Failure("Please choose how to be paid.");
        }
        if (type.equals("Bank Account") ? r.get("account_number").isEmpty() || r.get("ifsc_code").isEmpty()
                || r.get("account_holder_name").isEmpty() : r.get("details").isEmpty()) {
            throw new Failure("Please fill in your payment details.");
        }
        Payout p = new Payout();
        p.id = state.nextId();
        p.member = me.id;
        p.kind = kind;
        p.redeemType = type;
        p.details = r.get("details");
        p.holder = r.get("account_holder_name");
        p.account = r.get("account_number");
        p.ifsc = r.get("ifsc_code");
        p.amount = amount;
        p.createdAt = State.now();
        state.payouts.add(p);
        return p;
    }

    private JsonObject redeemGift(Http.Request r) {
        Member me = me(r);
        int id = number(r.get("id"), -1);
        for (GiftSent s : state.giftsSent) {
            if (s.id == id && s.to == me.id) {
                if (!s.status.equals("0")) {
                    throw new Failure(s.status.equals("1") ? "You have already redeemed this gift."
                            : "Your withdrawal request is under process.");
                }
                Gift g = state.gifts.get(s.gift);
                if (r.get("redeem_type").equals("Coin")) {
                    me.credit += g.amount;
                    s.status = "1";
                    return ok(g.amount + " coins have been added to your wallet.", new JsonObject());
                }
                double rate = Double.parseDouble(state.setting("amount_per_coin"));
                payout(r, me, "gift", g.amount * rate).image = g.image;
                s.status = "2";
                return ok("Your redeem request has been sent.", new JsonObject());
            }
        }
        throw new Failure("Gift not found.");
    }

    private JsonObject redeemCallReward(Http.Request r) {
        Member me = me(r);
        int needed = number(state.setting("claim_max_credit_coin"), 0);
        if (me.incomingCoins <= 0 || me.incomingCoins < needed) {
            throw new Failure("You need " + (needed - me.incomingCoins) + " more coins to claim a reward.");
        }
        double rate = Double.parseDouble(state.setting("amount_per_coin"));
        Payout p = payout(r, me, "call", me.incomingCoins * rate);
        me.incomingCoins = 0;
        return ok("Your claim for Rs. " + plain(p.amount) + " has been sent.", new JsonObject());
    }

    private JsonObject payouts(Http.Request r, String kind) {
        Member me = me(r);
        return page(r, "Requests.", newestFirst(state.payouts, p -> p.member == me.id && p.kind.equals(kind)),
                p -> obj("id", String.valueOf(p.id), "redeem_type", p.redeemType, "amount", plain(p.amount),
                        "status", p.status, "details", p.details, "transaction_id", p.transactionId,
                        "image", p.image, "created_at", p.createdAt));
    }

    private JsonObject giftTransactions(Http.Request r) {
        Member me = me(r);
        return page(r, "Gifts received.", newestFirst(state.giftsSent, s -> s.to == me.id), s -> {
            Gift g = state.gifts.get(s.gift);
            return obj("id", String.valueOf(s.id), "name", state.members.get(s.from).name,
                    "gift_name", g.name,
                    "amount", String.valueOf(g.amount), "image", g.image, "created_at", s.createdAt);
        });
    }

    private JsonObject callTransactions(Http.Request r) {
        Member me = me(r);
        return page(r, "Incoming calls.", newestFirst(state.callLog, c -> c.callee == me.id),
                c -> obj("id", String.valueOf(c.id), "name", state.members.get(c.caller).name, "type", c.type,
                        "duration", plain(c.seconds), "credit", String.valueOf(c.coins),
                        "created_at", c.createdAt));
    }

    private JsonObject purchases(Http.Request r) {
        Member me = me(r);
        return page(r, "Coin purchases.", newestFirst(state.purchases, p -> p.member == me.id),
                p -> obj("id", String.valueOf(p.id), "plan_coin", String.valueOf(p.planCoin),
                        "plan_amount", p.planAmount, "created_at", p.createdAt));
    }

    private JsonObject bonuses(Http.Request r) {
        Member me = me(r);
        return page(r, "Coins from the team.", newestFirst(state.bonuses, b -> b.member == me.id),
                b -> obj("id", String.valueOf(b.id), "title", b.title, "message", b.message,
                        "created_at", b.createdAt));
    }

    private JsonObject notifications(Http.Request r) {
        Member me = me(r);
        JsonObject reply = page(r, "Notifications.", newestFirst(state.notices, n -> n.member == me.id),
                n -> obj("id", String.valueOf(n.id), "message", n.message, "is_read", n.read ? "1" : "0",
                        "image", n.image, "action", n.action, "created_at", n.createdAt));
        for (Notice n : state.notices) {
            if (n.member == me.id) {
                n.read = true;
            }
        }
        return reply;
    }

    private JsonObject report(Http.Request r) {
        Member me = me(r);
        Member m = other(r, "member_id", me);
        if (r.get("reason").isEmpty()) {
            throw new Failure("Please tell us what happened.");
        }
        state.reports.add(new String[] {String.valueOf(me.id), String.valueOf(m.id), r.get("reason"),
                State.now()});
        return ok("Thank you. Your report about " + m.name + " has been sent.", new JsonObject());
    }

    /**
     * The billing service behind the payment page: paid only when a test has said so. The plan is
     * the chosen list item, the segment before the member: buy-coin/{plan}/{member} from the coin
     * plans, buy-coin/{plan_id}/{item}/{member} from the payment-method picker, whose list is the
     * same plan list and whose plan_id nothing sets.
     */
    private Http.Reply buyCoin(String[] parts) {
        // No payment service is called here: success depends only on a matching plan id, a known
        // member and paymentsPaid. For example, with buy-coin/3/7 and paymentsPaid true, plan
        // "3"'s plan_coin is added to member 7's credit and a Purchase is logged.
        JsonObject plan = null;
        for (JsonObject p : state.plans) {
            if (parts.length >= 2 && p.get("id").getAsString().equals(parts[parts.length - 2])) {
                plan = p;
            }
        }
        Member m = state.members.get(number(parts[parts.length - 1], -1));
        if (plan == null || m == null || parts.length < 2 || !state.paymentsPaid) {
            return Http.Reply.redirect(PAYMENT_FAIL);
        }
        Purchase purchase = new Purchase();
        purchase.id = state.nextId();
        purchase.member = m.id;
        purchase.planCoin = plan.get("plan_coin").getAsInt();
        purchase.planAmount = plan.get("plan_amount").getAsString();
        purchase.createdAt = State.now();
        state.purchases.add(purchase);
        m.credit += purchase.planCoin;
        state.notify(m.id, "You bought " + purchase.planCoin + " coins.", "", "credit_buy_coin");
        return Http.Reply.redirect(PAYMENT_SUCCESS);
    }

    // ---- Calls ---------------------------------------------------------------------------------

    /** A Twilio-style access token (HS256 JWT with a video grant) for the asked identity. */
    private JsonObject videoToken(Http.Request r) {
        String identity = r.get("identity");
        if (identity.isEmpty()) {
            throw new Failure("An identity is needed.");
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject header = obj("typ", "JWT", "alg", "HS256", "cty", "twilio-fpa;v=1");
        JsonObject grants = obj("identity", identity, "video", new JsonObject());
        // Unlike a token made with a Twilio API key, iss and sub here are fixed strings and the
        // HMAC key is the video_token_secret setting; exp is 3600 seconds after iat.
        JsonObject claims = obj("jti", "SKstandin-" + now, "iss", "SKstandin", "sub", "ACstandin",
                "iat", now, "exp", now + 3600, "grants", grants);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String body = base64.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] secret = state.setting("video_token_secret").getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            byte[] signature = mac.doFinal(body.getBytes(StandardCharsets.UTF_8));
            String token = body + "." + base64.encodeToString(signature);
            return ok("Token.", obj("identity", identity, "token", token));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Call activeCall(int a, int b) {
        for (Call call : state.activeCalls) {
            if (call.caller == a && call.callee == b || call.caller == b && call.callee == a) {
                return call;
            }
        }
        return null;
    }

    private int rate(String type) {
        String setting = type.equals("2") ? "video_call_coin_per_min" : "voice_call_coin_per_min";
        return number(state.setting(setting), 0);
    }

    private JsonObject initiateCall(Http.Request r) {
        Member me = me(r);
        Member m = other(r, "member_id", me);
        String type = r.get("type").isEmpty() ? "1" : r.get("type");
        if (me.credit <= 0 || me.credit < rate(type)) {
            throw new Failure("You do not have enough coins for this call.");
        }
        if (m.callPrivacy.equals("0")) {
            throw new Failure(m.name + " is not taking calls now.");
        }
        if (m.callPrivacy.equals("2") && !state.friends(me.id, m.id)) {
            throw new Failure(m.name + " takes calls from friends only.");
        }
        for (Call call : state.activeCalls) {
            if (!call.declined && (call.caller == m.id || call.callee == m.id)) {
                throw new Failure(m.name + " is busy on another call.");
            }
        }
        state.activeCalls.removeIf(c -> c.declined && (c.caller == me.id || c.callee == me.id));
        Call call = new Call();
        call.id = state.nextId();
        call.caller = me.id;
        call.callee = m.id;
        call.type = type;
        call.createdAt = State.now();
        state.activeCalls.add(call);
        // The incoming-call notice is only queued in state for takePushes; no FCM message is sent.
        state.push(m.id, obj("type", type.equals("1") ? "voice_call_initiate" : "video_call_initiate",
                "room_name", me.name + me.id, "caller_member_id", String.valueOf(me.id),
                "caller_member_name", me.name, "caller_member_image", me.image));
        return ok("Calling " + m.name + ".", obj("id", String.valueOf(call.id), "room_name", me.name + me.id,
                "caller_member_id", String.valueOf(me.id), "caller_member_name", me.name,
                "caller_member_image", me.image,
                "type", type.equals("2") ? "video_call_initiate" : "voice_call_initiate"));
    }

    /** The other side of a declined or ended call is told, so that its ringing or call stops. */
    private void callEnded(Call call, Member by) {
        int other = call.caller == by.id ? call.callee : call.caller;
        state.push(other, obj("type", "call_decline", "member_id", String.valueOf(by.id),
                "call_type", call.type));
    }

    /** The pushes waiting for a member's device, as a JSON array of FCM data maps; they are then gone. */
    synchronized String takePushes(int member) {
        // Pushes are queued per member in state rather than sent through FCM; a member with
        // nothing queued gets an empty JSON array.
        List<JsonObject> waiting = state.pushes.remove(member);
        return array(waiting == null ? new ArrayList<JsonObject>() : waiting, p -> p).toString();
    }

    private JsonObject declineCall(Http.Request r) {
        Member me = me(r);
        Member m = member(r, "member_id");
        Call call = activeCall(me.id, m.id);
        if (call == null) {
            return ok("There is no call with " + m.name + " to decline.", new JsonObject());
        }
        // The app declines on every hang-up and then reports the end, which settles the call.
        if (!call.declined) {
            call.declined = true;
            callEnded(call, me);
        }
        return ok("The call has been declined.", new JsonObject());
    }

    /**
     * Ends the call between member_id (the caller) and receiver_member_id, once: the caller pays
     * the call's rate per minute for its length (rounded up to whole coins, at most the credit
     * held), which the receiver earns as incoming coins. Either side may report the end.
     */
    private JsonObject endCall(Http.Request r) {
        Member me = me(r);
        Member caller = member(r, "member_id");
        Member receiver = member(r, "receiver_member_id");
        if (me.id != caller.id && me.id != receiver.id) {
            throw new Failure("That call is not yours.");
        }
        Call call = activeCall(caller.id, receiver.id);
        if (call == null) {
            return ok("The call has already ended.", new JsonObject());
        }
        double seconds;
        try {
            seconds = Math.max(0, Double.parseDouble(r.get("duration")));
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        Member payer = state.members.get(call.caller);
        Member earner = state.members.get(call.callee);
        int coins = Math.min(payer.credit, (int) Math.ceil(seconds * rate(call.type) / 60));
        payer.credit -= coins;
        payer.outgoingSeconds += (int) Math.round(seconds);
        earner.incomingCoins += coins;
        call.seconds = seconds;
        call.coins = coins;
        state.activeCalls.remove(call);
        callEnded(call, me);
        state.callLog.add(call);
        return ok("The call has ended.", obj("duration", plain(seconds), "coins", coins));
    }
}
