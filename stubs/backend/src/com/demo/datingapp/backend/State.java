/*
 * Stand-in for the app's backend: everything it keeps, in memory only. Members with their
 * passwords, tokens, coins, photos and videos; likes, friend requests, conversations, gifts,
 * notifications, calls, purchases and payout requests; and the media bytes it serves. Built from
 * stubs/backend/seed.json, whose "history" is then replayed through Api as requests.
 */
package com.demo.datingapp.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

final class State {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Media folders under settings.media_base_url, as common-request names them. */
    static final String PHOTOS = "members/";
    static final String VIDEOS = "videos/";
    static final String GIFTS = "gifts/";
    static final String CHAT = "chat/";

    static final class Member {
        int id;
        String name, email, password, gender, dateOfBirth, countryCode, mobile, city, address;
        String latitude, longitude, aboutUs, image = "", callPrivacy = "1", messagePrivacy = "1";
        String deviceToken = "", loginAt, createdAt, updatedAt;
        int credit, incomingCoins, outgoingSeconds;
        boolean online;
    }

    /** A member's photo or video: the file name under its media folder. */
    static final class Media {
        int id, member;
        String file;
    }

    static final class Gift {
        int id, amount;
        String name, image;
    }

    /** A gift a member received: status "0" redeemable, "1" redeemed, "2" payout pending. */
    static final class GiftSent {
        int id, gift, from, to;
        String status = "0", createdAt;
    }

    static final class FriendRequest {
        int id, from, to;
        boolean accepted;
    }

    static final class Conversation {
        int id, a, b;

        int other(int member) {
            return a == member ? b : a;
        }
    }

    /** message_type "1" text, "2" image, "3" audio; the file is under the chat folder. */
    static final class Message {
        int id, conversation, from, to;
        String type, text = "", attachment = "", createdAt;
        boolean read;
    }

    static final class Notice {
        int id, member;
        String message, image = "", action, createdAt;
        boolean read;
    }

    /** A payout request: kind "gift" (redeem-gift) or "call" (redeem-call-reward). */
    static final class Payout {
        int id, member;
        String kind, redeemType, details, holder, account, ifsc, image = "", createdAt;
        String status = "0", transactionId = "";
        double amount;
    }

    /** A call in progress (Initiate-call) or ended (end-call, with its length and coins). */
    static final class Call {
        int id, caller, callee, coins;
        String type, createdAt;
        double seconds;
        /** Declined (rung off): no longer busy, but its end-call still settles it. */
        boolean declined;
    }

    static final class Purchase {
        int id, member, planCoin;
        String planAmount, createdAt;
    }

    static final class Bonus {
        int id, member;
        String title, message, createdAt;
    }

    final JsonObject settings;
    final List<JsonObject> plans = new ArrayList<>();
    final Map<String, JsonObject> pages = new HashMap<>();
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<Integer, String> passwordResets = new HashMap<>();
    final List<Media> photos = new ArrayList<>();
    final List<Media> videos = new ArrayList<>();
    final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    final List<GiftSent> giftsSent = new ArrayList<>();
    final Set<String> likes = new LinkedHashSet<>();
    final List<FriendRequest> friendRequests = new ArrayList<>();
    final List<Conversation> conversations = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Payout> payouts = new ArrayList<>();
    final List<Call> activeCalls = new ArrayList<>();
    /** Push messages (FCM data maps) waiting for each member's device, oldest first. */
    final Map<Integer, List<JsonObject>> pushes = new HashMap<>();
    final List<Call> callLog = new ArrayList<>();
    final List<Purchase> purchases = new ArrayList<>();
    final List<Bonus> bonuses = new ArrayList<>();
    final List<String[]> reports = new ArrayList<>();
    /** Media bytes by path under media_base_url, e.g. "members/photo-1-1.png". */
    final Map<String, byte[]> files = new HashMap<>();
    final JsonObject seed;
    boolean paymentsPaid;
    private int lastId = 1000;

    private State(JsonObject seed) {
        this.seed = seed;
        this.settings = seed.getAsJsonObject("settings");
    }

    int nextId() {
        return ++lastId;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    String setting(String name) {
        return settings.get(name).getAsString();
    }

    /** Reads the seed file and builds everything but its history, which Api replays. */
    static State seeded(String path) {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(Paths.get(path), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Backend stand-in: no seed file at " + path, e);
        }
        State state = new State(seed);
        String time = now();
        for (JsonElement element : seed.getAsJsonArray("members")) {
            JsonObject m = element.getAsJsonObject();
            Member member = new Member();
            member.id = m.get("id").getAsInt();
            member.name = m.get("name").getAsString();
            member.email = m.get("email").getAsString();
            member.password = m.get("password").getAsString();
            member.gender = m.get("gender").getAsString();
            member.dateOfBirth = m.get("date_of_birth").getAsString();
            member.countryCode = m.get("country_code").getAsString();
            member.mobile = m.get("mobile").getAsString();
            member.city = m.get("city").getAsString();
            member.address = m.get("address").getAsString();
            member.latitude = m.get("latitude").getAsString();
            member.longitude = m.get("longitude").getAsString();
            member.aboutUs = m.get("about_us").getAsString();
            member.credit = m.get("credit").getAsInt();
            member.online = m.get("online").getAsBoolean();
            member.callPrivacy = m.get("call_privacy").getAsString();
            member.messagePrivacy = m.get("message_privacy").getAsString();
            member.loginAt = member.createdAt = member.updatedAt = time;
            state.members.put(member.id, member);
            int n = 0;
            for (JsonElement colour : m.getAsJsonArray("photos")) {
                String file = "photo-" + member.id + "-" + (++n) + ".png";
                state.files.put(PHOTOS + file, png(colour.getAsString()));
                state.addPhoto(member, file);
            }
            for (int v = 1; v <= m.get("videos").getAsInt(); v++) {
                String file = "video-" + member.id + "-" + v + ".mp4";
                state.files.put(VIDEOS + file, video(member.name + " " + v));
                state.addMedia(state.videos, member, file);
            }
        }
        for (JsonElement element : seed.getAsJsonArray("gifts")) {
            JsonObject g = element.getAsJsonObject();
            Gift gift = new Gift();
            gift.id = g.get("id").getAsInt();
            gift.name = g.get("name").getAsString();
            gift.amount = g.get("amount").getAsInt();
            gift.image = "gift-" + gift.id + ".png";
            state.files.put(GIFTS + gift.image, png(g.get("colour").getAsString()));
            state.gifts.put(gift.id, gift);
        }
        for (JsonElement plan : seed.getAsJsonArray("plans")) {
            state.plans.add(plan.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> page : seed.getAsJsonObject("cms").entrySet()) {
            state.pages.put(page.getKey(), page.getValue().getAsJsonObject());
        }
        for (JsonElement element : seed.getAsJsonArray("bonuses")) {
            JsonObject b = element.getAsJsonObject();
            state.addBonus(state.members.get(b.get("member").getAsInt()), b.get("title").getAsString(),
                    b.get("message").getAsString(), b.get("coins").getAsInt());
        }
        return state;
    }

    Media addMedia(List<Media> into, Member member, String file) {
        Media media = new Media();
        media.id = nextId();
        media.member = member.id;
        media.file = file;
        into.add(media);
        return media;
    }

    /** A new photo; the first one a member has becomes the profile image. */
    Media addPhoto(Member member, String file) {
        if (member.image.isEmpty()) {
            member.image = file;
        }
        return addMedia(photos, member, file);
    }

    void addBonus(Member member, String title, String message, int coins) {
        Bonus bonus = new Bonus();
        bonus.id = nextId();
        bonus.member = member.id;
        bonus.title = title;
        bonus.message = message;
        bonus.createdAt = now();
        bonuses.add(bonus);
        member.credit += coins;
        notify(member.id, message, "", "credit_from_admin");
    }

    void push(int member, JsonObject data) {
        pushes.computeIfAbsent(member, k -> new ArrayList<>()).add(data);
    }

    void notify(int member, String message, String image, String action) {
        Notice notice = new Notice();
        notice.id = nextId();
        notice.member = member;
        notice.message = message;
        notice.image = image;
        notice.action = action;
        notice.createdAt = now();
        notices.add(notice);
    }

    boolean likes(int from, int to) {
        return likes.contains(from + ">" + to);
    }

    FriendRequest friendship(int a, int b) {
        for (FriendRequest request : friendRequests) {
            if (request.from == a && request.to == b || request.from == b && request.to == a) {
                return request;
            }
        }
        return null;
    }

    boolean friends(int a, int b) {
        FriendRequest request = friendship(a, b);
        return request != null && request.accepted;
    }

    /** Saves an upload under a folder with a fresh name that keeps the upload's extension. */
    String store(String folder, Http.Upload upload, String prefix) {
        String name = upload.fileName == null ? "" : upload.fileName;
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 && name.length() - dot <= 6 ? name.substring(dot).toLowerCase() : "";
        String file = prefix + "-" + nextId() + extension;
        files.put(folder + file, upload.bytes);
        return file;
    }

    /** A small solid-colour PNG, the seeded photos' and gifts' placeholder art. */
    static byte[] png(String colour) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(colour).getRGB();
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A few bytes that open like an MP4 file (an ftyp box and a free box naming the video). */
    static byte[] video(String label) {
        byte[] text = label.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        int size = 8 + text.length;
        out.writeBytes(new byte[] {0, 0, (byte) (size >> 8), (byte) size, 'f', 'r', 'e', 'e'});
        out.writeBytes(text);
        return out.toByteArray();
    }
}
