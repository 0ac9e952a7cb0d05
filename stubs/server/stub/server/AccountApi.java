// Stands in for the backend's account endpoints: guest and social sign-up, tokens, subscription
// state and prices (is_subscribed, dynamicValues), referral, device token, notification
// preferences, language, account deletion, profiles, languages, voices and the profanity filter.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.server.Store.Profile;
import stub.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.server.Store.*;
import static stub.server.StubServer.*;

final class AccountApi {
    static void register() {
        // A guest is matched by device UUID among live guest accounts; an empty UUID never
        // matches, so a request without one makes a new guest each time.
        on("POST guestUser", r -> {
            String uuid = r.s("UUID");
            User u = users.stream().filter(x -> !x.deleted && x.login_type.equals("guest_user") && !uuid.isEmpty()
                    && x.uuid.equals(uuid)).findFirst().orElse(null);
            if (u == null) {
                u = newUser("guest_user");
                u.uuid = uuid;
                u.language = r.s("lang").isEmpty() ? "en" : r.s("lang");
            }
            // Guest tokens get the prefix "gst_" where socialSignup uses "usr_", and every sign-in
            // calls newToken again.
            return ok("Guest user logged in", obj("user_id", u.id, "token", newToken(u, "gst_"), "login_type", u.login_type,
                    "name", "", "is_status", "1", "referal_code", u.referal_code, "referral_used", referralUsed(u),
                    "is_subscribed", u.is_subscribed, "available_credits", u.credits));
        });

        on("GET is_subscribed", r -> {
            User u = r.user();
            boolean paid = u.is_subscribed.equals("1");
            // The credit_popup list goes only to users whose is_subscribed is "1", and story_count
            // counts every story whose user_id is the caller's.
            return ok("Success", obj("available_credits", u.credits, "is_subscribed", u.is_subscribed,
                    "subscription_name", u.subscription_name, "subscription_end_date", u.subscription_end_date,
                    "product_id", u.product_id, "redraw_credit", dv("redraw_credit"), "standard_video", dv("standard_video"),
                    "long_video", dv("long_video"), "extra_long_video", dv("extra_long_video"), "referral_used", referralUsed(u),
                    "credit_popup", paid ? array("credit_popup") : List.of(), "android_mandatory_update", dv("ANDROID_UPDATE"),
                    "android_version", dv("ANDROID_VERSION"), "ios_mandatory_update", "0", "ios_version", "0",
                    "rating_popup_count", u.rating_count,
                    "story_count", stories.values().stream().filter(s -> s.user_id == u.id).count()));
        });

        on("GET dynamicValues", r -> {
            User u = r.userOrNull();
            // deepCopy keeps the per-request fields added below out of the stored dynamic_values.
            JsonObject d = data.getAsJsonObject("dynamic_values").deepCopy();
            d.add("daily_reward_string", array("daily_reward_string"));
            // With no signed-in user the unread count is "0" and profile_createdAt is the current
            // time.
            d.addProperty("notification_count", u == null ? "0" : String.valueOf(
                    notifications.stream().filter(n -> n.user_id == u.id && n.read_status.equals("0")).count()));
            d.addProperty("profile_createdAt", ts(u == null ? now() : u.created));
            return ok("Success", d);
        });

        on("POST referral", r -> {
            User u = r.user();
            String uuid = r.s("UUID");
            // The code must belong to another live user, compared without case; an unknown code or
            // the caller's own gives 400 before any credit moves.
            User owner = users.stream().filter(x -> !x.deleted && x != u && x.referal_code.equalsIgnoreCase(r.s("referral_code")))
                    .findFirst().orElseThrow(() -> fail(400, "Invalid referral code"));
            // A second referral is refused with 406 when the user's flag is set or the device UUID
            // has already redeemed one, even from another account.
            if (referralUsed(u).equals("1") || referralDevices.contains(uuid))
                throw fail(406, "You have already used a referral code");
            // With referee_credits_month 5 and referrer_credits_month 10, the caller gains 5 and
            // the code's owner 10, plus a notification.
            int gift = num("referee_credits_month");
            u.credits += gift;
            owner.credits += num("referrer_credits_month");
            u.referral_used = "1";
            // An empty UUID is never recorded, so without one only the user's own referral_used
            // flag blocks reuse.
            if (!uuid.isEmpty()) referralDevices.add(uuid);
            Store.notify(owner, "Referral", "A friend used your referral code: you received "
                    + num("referrer_credits_month") + " free credits");
            return ok("Referral code applied! You received " + gift + " free credits", obj("extra_credit", String.valueOf(gift)));
        });

        on("POST socialSignup", r -> {
            String type = r.s("login_type"), sid = r.s("social_id"), email = r.s("email"), uuid = r.s("UUID");
            // A non-guest account matches on the same login_type and social_id, or on the email
            // alone whatever its type; empty values never match.
            User u = users.stream().filter(x -> !x.deleted && !x.login_type.equals("guest_user")
                    && ((!sid.isEmpty() && x.login_type.equals(type) && x.social_id.equals(sid))
                    || (!email.isEmpty() && x.email.equalsIgnoreCase(email)))).findFirst().orElse(null);
            boolean created = u == null;
            if (created) {
                u = newUser(type);
                u.social_id = sid;
                u.email = email;
                u.name = r.s("name");
                u.language = r.s("lang").isEmpty() ? "en" : r.s("lang");
                // Only a newly made account takes over the device's guest, including a referral
                // the guest's device already used.
                User guest = users.stream().filter(x -> !x.deleted && x.login_type.equals("guest_user") && !uuid.isEmpty()
                        && x.uuid.equals(uuid)).findFirst().orElse(null);
                if (guest != null) {  // the device's guest balance moves to the new account
                    u.credits = guest.credits;
                    guest.credits = 0;
                    u.referral_used = referralUsed(guest);
                }
            }
            // A known account keeps its stored UUID when none is sent, but its device token is
            // replaced on every call.
            if (!uuid.isEmpty()) u.uuid = uuid;
            u.device_token = r.s("device_token");
            Profile p = currentProfile(u);
            // Built without ok so that a new account answers 201 and a returning one 200; with no
            // profile the profile fields fall back to "", 0 and null.
            return obj("statusCode", created ? 201 : 200, "message", created ? "Account created successfully" : "Logged in successfully",
                    "data", obj("user_id", u.id, "token", newToken(u, "usr_"), "email", u.email, "social_id", u.social_id,
                            "login_type", u.login_type, "name", p == null ? "" : p.name, "referal_code", u.referal_code,
                            "profile_id", p == null ? 0 : p.id, "profile_color", p == null ? "" : p.default_color,
                            "profile_language", p == null ? 0 : p.language_id, "language", u.language,
                            "voice_id", p == null || p.voice_id == null ? null : String.valueOf(p.voice_id),
                            "available_credits", u.credits, "is_subscribed", u.is_subscribed, "audio_identifier", ""));
        });

        on("POST updateDeviceToken", r -> {
            // With no token there is no user to update, so this answers success without reaching
            // r.user().
            if (r.token.isEmpty()) return ok("Device token not stored");
            r.user().device_token = r.s("device_token");
            return ok("Device token updated");
        });

        on("PUT updateNotification", r -> {
            User u = r.user();
            // Only keys the user already has are changed, and only to "on" or "off"; other keys
            // and values are ignored.
            for (String k : u.prefs.keySet())
                if (r.s(k).equals("on") || r.s(k).equals("off")) u.prefs.put(k, r.s(k));
            return ok("Preferences updated", u.prefs);
        });
        on("GET getNotification", r -> ok("Success", r.user().prefs));

        on("POST deleteAccount", r -> {
            User u = r.user();
            removeUser(u);
            // Clearing the UUID keeps this account from matching the device in later lookups by
            // UUID.
            if (r.s("type").equals("guest")) u.uuid = "";
            if (r.s("type").equals("back"))  // a sign-up undone: the balance goes back to the device's guest
                users.stream().filter(g -> !g.deleted && g.login_type.equals("guest_user") && !u.uuid.isEmpty()
                        && g.uuid.equals(u.uuid)).findFirst().ifPresent(g -> g.credits += u.credits);
            return ok("Account deleted");
        });

        on("POST updateLanguage", r -> {
            String code = r.s("language");
            // Any non-empty code is stored as sent, without checking it against the language list.
            if (code.isEmpty()) throw fail(400, "Please choose a language");
            r.user().language = code;
            return ok("Language updated");
        });

        on("GET getLanguageList", r -> {
            // A copy of the language chosen by the lang code, extended with every language's id,
            // name and is_TTS flag; timestamps are fixed at ts(0).
            JsonObject l = languageByCode(r.s("lang")).deepCopy();
            List<Object> all = new ArrayList<>();
            for (JsonElement e : array("languages")) {
                JsonObject o = e.getAsJsonObject();
                all.add(obj("id", o.get("id").getAsInt(), "language_string", o.get("language").getAsString(),
                        "language", obj("is_TTS", o.get("is_TTS").getAsString())));
            }
            l.addProperty("language_text", l.get("language").getAsString());
            l.addProperty("is_status", "1");
            l.addProperty("createdAt", ts(0));
            l.addProperty("updatedAt", ts(0));
            l.add("language_strings", GSON.toJsonTree(all));
            return ok("Success", l);
        });

        on("GET getVoiceList", r -> {
            int lang = r.i("language_id");
            // When no voice has the requested language_id, language 1's voices are sent instead:
            // asking for 7 with no such voices gives language 1's list.
            boolean known = array("voices").asList().stream().anyMatch(v -> v.getAsJsonObject().get("language_id").getAsInt() == lang);
            List<Object> out = new ArrayList<>();
            for (JsonElement e : array("voices")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                if (v.get("language_id").getAsInt() != (known ? lang : 1)) continue;
                v.addProperty("voice_sample_url", HOST + "media/voices/" + v.get("id").getAsInt() + ".wav");
                v.addProperty("is_status", "1");
                v.addProperty("createdAt", ts(0));
                v.addProperty("updatedAt", ts(0));
                out.add(v);
            }
            return ok("Success", out);
        });

        on("POST profanityFilter", r -> {
            // The lowercased input is split by Media.words and each word must equal a list entry
            // exactly, so an entry with capitals never matches.
            for (String w : Media.words(r.s("input").toLowerCase()))
                for (JsonElement bad : array("profanity"))
                    if (w.equals(bad.getAsString())) throw fail(400, "Please remove inappropriate words and try again");
            return ok("Clean");
        });

        on("POST createProfile", r -> {
            User u = r.user();
            // The limit counts the caller's existing profiles: with maximum_profiles 3, a fourth
            // is refused with 400.
            if (profiles.values().stream().filter(p -> p.user_id == u.id).count() >= num("maximum_profiles"))
                throw fail(400, "You can have at most " + num("maximum_profiles") + " profiles");
            Profile p = new Profile();
            p.id = id();
            p.user_id = u.id;
            p.createdAt = ts(now());
            // fillProfile runs before the put, so a missing name leaves nothing stored; the new
            // profile then becomes the user's current one.
            fillProfile(p, r);
            profiles.put(p.id, p);
            u.profile_id = p.id;
            return ok("Profile created", p);
        });
        on("GET getProfilesList", r -> {
            User u = r.user();
            return ok("Success", profiles.values().stream().filter(p -> p.user_id == u.id).toArray());
        });
        on("GET getProfile", r -> ok("Success", profile(r.user(), r.i("id"), 404)));
        on("PUT updateProfile", r -> {
            User u = r.user();
            Profile p = profile(u, r.i("id"), 404);
            fillProfile(p, r);
            u.profile_id = p.id;
            return ok("Profile updated", p);
        });
        on("POST deleteProfile", r -> {
            User u = r.user();
            removeProfile(profile(u, r.i("id"), 404));
            // If the deleted profile was current, another of the user's profiles takes its place,
            // or profile_id becomes 0 when none is left.
            Profile next = currentProfile(u);
            u.profile_id = next == null ? 0 : next.id;
            return ok("Profile deleted");
        });
    }

    /** Home: banners, the daily reward and the badges' points. */
    static void registerHome() {
        on("GET getBanner", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : array("banners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                // The stored image name leaves the copy and becomes an image_url that Media.png
                // makes from "banners/<image>" and the banner's label.
                String name = "banners/" + b.remove("image").getAsString();
                b.addProperty("image_url", Media.png(name, b.get("banner_label").getAsString()));
                out.add(b);
            }
            return ok("Success", out);
        });

        on("GET reward_status", r -> {
            User u = r.user();
            // Before any claim, time is the account's creation; the streak shows only while the
            // last claim is under two days old, else 0.
            return ok("Success", obj("is_claimed", claimedToday(u) ? 1 : 0, "time", ts(u.ever_claimed ? u.last_claim : u.created),
                    "current_streak", u.ever_claimed && now() < u.last_claim + 2 * DAY ? u.streak : 0));
        });

        on("POST claim_reward", r -> {
            User u = r.user();
            if (claimedToday(u)) throw fail(400, "Reward already claimed, come back tomorrow");
            boolean first = !u.ever_claimed;
            // claimedToday is a rolling 24 hours, so a claim 24 to 48 hours after the last extends
            // the streak; a later one restarts it at 1.
            u.streak = u.ever_claimed && now() < u.last_claim + 2 * DAY ? u.streak + 1 : 1;
            // Every seventh day in a row adds bonus_credit: with daily_reward 10 and bonus_credit
            // 50, the claim taking the streak from 6 to 7 pays 60.
            int credits = num("daily_reward"), bonus = u.streak % 7 == 0 ? num("bonus_credit") : 0;
            u.credits += credits + bonus;
            u.last_claim = now();
            u.ever_claimed = true;
            if (bonus > 0) Store.notify(u, "Daily reward", u.streak + " days in a row: you earned " + bonus + " bonus credits");
            return ok("Reward claimed", obj("is_first", first ? 1 : 0, "is_milestone", bonus > 0 ? 1 : 0,
                    "total_credits_claimed", credits + bonus, "bonus_credits", bonus, "streak_days", u.streak));
        });

        on("POST quest_status", r -> {
            User u = r.user();
            // The request can only turn pulsing off; nothing in this class sets it back to "1".
            if (r.s("is_pulsating").equals("0")) u.is_pulsating = "0";
            Map<String, Object> points = obj();
            // POINTS and u.points are parallel: each name labels the value at the same index.
            for (int i = 0; i < POINTS.length; i++) points.put(POINTS[i], u.points[i]);
            points.put("milestone", u.milestone);
            points.put("is_pulsating", u.is_pulsating);
            return ok("Success", obj("badge", data.getAsJsonObject("badge"), "user_point", points));
        });
    }

    /** The notification list; opening it marks the notifications read. */
    static void registerNotifications() {
        on("GET getNotificationList", r -> {
            User u = r.user();
            List<Store.Notice> mine = notifications.stream().filter(n -> n.user_id == u.id).toList();
            // Serialised before the flags change, so the reply still shows which were unread; then
            // all the user's notifications, not only this page, are marked read.
            JsonElement out = GSON.toJsonTree(page(mine, r.i("offset")));
            mine.forEach(n -> n.read_status = "1");
            return ok("Success", out);
        });
    }

    /** Settings: FAQ, support queries, credit and purchase history. */
    static void registerSettings() {
        on("GET getFAQ", r -> {  // public: the header carries a raw token or nothing
            JsonObject faq = data.getAsJsonObject("faq");
            String lang = languageByCode(r.s("lang")).get("language_identifier").getAsString();
            // The FAQ is keyed by the language's language_identifier; an identifier with no entry
            // gets the "en" FAQ.
            return ok("Success", faq.has(lang) ? faq.get(lang) : faq.get("en"));
        });

        on("POST support", r -> {
            if (r.s("query").length() < 20) throw fail(400, "Please describe your question in at least 20 characters");
            // The email needs one "@" with a dot somewhere after it; a short query or a bad email
            // answers 400.
            if (!r.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "Please enter a valid email address");
            // user_id comes from the raw JSON through StoryApi.integer, and a negative value is
            // stored as 0.
            Map<String, Object> q = obj("id", id(), "user_id", Math.max(0, StoryApi.integer(r.json, "user_id")),
                    "email", r.s("email"), "query", r.s("query"), "query_status", "pending", "createdAt", ts(now()), "updatedAt", ts(now()));
            supportQueries.add(q);
            return ok("Thank you! We will get back to you soon", q);
        });

        on("GET history", r -> {
            User u = r.user();
            // A filter of n months keeps entries from n months before now (UTC) onward; 0 or below
            // keeps everything.
            long since = r.i("filter") <= 0 ? 0
                    : java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).minusMonths(r.i("filter")).toInstant().toEpochMilli();
            // Purchase history reads the user's own purchase maps by their "time" value; any other
            // type reads this user's entries in txns.
            if (r.s("type").equals("purchase"))
                return ok("Success", page(u.purchases.stream().filter(x -> (long) x.get("time") >= since).toList(), r.i("offset")));
            return ok("Success", page(txns.stream().filter(t -> t.user_id == u.id && t.time >= since).toList(), r.i("offset")));
        });
    }

    /**
     * One day in milliseconds, 86,400,000.
     */
    static final long DAY = 24L * 3600 * 1000;

    static boolean claimedToday(User u) { return u.ever_claimed && now() < u.last_claim + DAY; }

    static String dv(String key) { return data.getAsJsonObject("dynamic_values").get(key).getAsString(); }

    /**
     * Also "1" when the device UUID has redeemed a referral, so every account on that device
     * counts as used.
     */
    static String referralUsed(User u) {
        return u.referral_used.equals("1") || referralDevices.contains(u.uuid) ? "1" : "0";
    }

    /** The user's last-used profile, else the first, else null. */
    static Profile currentProfile(User u) {
        // The stored profile_id counts only if that profile still exists and belongs to this user;
        // otherwise the first of the user's profiles found in the map is used.
        Profile p = profiles.get(u.profile_id);
        if (p != null && p.user_id == u.id) return p;
        return profiles.values().stream().filter(x -> x.user_id == u.id).findFirst().orElse(null);
    }

    private static void fillProfile(Profile p, StubServer.Req r) {
        // language_id and voice_id of 0 or below become 1, and age is kept as sent.
        if (r.s("name").isEmpty()) throw fail(400, "Please enter a name");
        p.name = r.s("name");
        p.age = r.i("age");
        p.language_id = r.i("language_id") > 0 ? r.i("language_id") : 1;
        p.voice_id = r.i("voice_id") > 0 ? r.i("voice_id") : 1;
        // Needs "#" and 6 or 8 hex digits, e.g. "#1a2b3c"; anything else becomes "#ff001ee2".
        p.default_color = r.s("default_color").matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})") ? r.s("default_color") : "#ff001ee2";
        p.updatedAt = ts(now());
    }

    private AccountApi() { }
}
