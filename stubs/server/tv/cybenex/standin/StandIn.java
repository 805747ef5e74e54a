// Stand-in for the app's backend (api/ApiService, ProgramApi, SearchApi, ChatApi, the coupon captcha, the
// push-device URL and the ad-tag URLs): a MockWebServer on 127.0.0.1 that serves the catalogue JSON it is given
// and keeps accounts, sessions, passcodes, coupons, trials and entitlements in memory.
// Catalogue keys: channelSets, channels, vods, dramaTypes, banners{position ("" for home): [..]}, promos, keywords (as the app reads
// them), programmes{asset: [titles of a day]}, chat{asset: [messages, minutesAgo]}, coupons{code: days}, ads{preroll,
// midroll}, country (where the viewer is), channelUpdate, trialDays; extra keys on items: needLogin, playAd,
// timeCodes, updated (VOD change time, epoch s). Episodes 1..fnTOTAL_EPISODE of each VOD are derived from it.
package tv.cybenex.standin;

import com.ftv.signalr.client.hubs.InProcessHub;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class StandIn extends Dispatcher {
    private static final long DAY = 86_400_000L;
    private static final int[] BITRATES = {600_000, 1_500_000, 3_000_000};
    private static final String ID = "clsAPP_IDENTITY_VALIDATE_ARUS";
    private static final String CHAT_HUB = "https://hub.example"; // the hub settings/SignalrManager connects to

    static final class Account {
        final String user, id;
        String password, name = "", sex = "", phone = "", address = "", email = "";
        int registerType, birthYear = 1900;
        boolean validated, trialEligible;
        long entitledUntil, trialUntil;
        final Set<String> links = new LinkedHashSet<>(); // "type:id"

        Account(String user, String password, String id) { this.user = user; this.password = password; this.id = id; }

        boolean entitled() { return Math.max(entitledUntil, trialUntil) > System.currentTimeMillis(); }
    }

    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName()); // one line per request otherwise
    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final String catalogueText;
    private final Supplier<String> headerKey;
    private JsonObject cat;
    private String country;
    private String captcha;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String[]> sessions = new HashMap<>();      // token -> {user, device}
    private final Map<String, Object[]> passcodes = new HashMap<>();     // user|type -> {code, issued}
    private final Map<String, String> lastPasscode = new HashMap<>();
    private final Map<String, String> usedCoupons = new HashMap<>();
    private final Map<String, List<JsonObject>> records = new HashMap<>();

    /** catalogueText: the catalogue JSON ("{base}" stands for this server's URL); headerKey: the HEADER_KEY in force. */
    public StandIn(String catalogueText, Supplier<String> headerKey) {
        this.catalogueText = catalogueText;
        this.headerKey = headerKey;
    }

    public StandIn start(int port) throws IOException {
        QUIET.setLevel(Level.WARNING);
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), port);
        cat = JsonParser.parseString(catalogueText.replace("{base}", url())).getAsJsonObject();
        country = str(cat, "country");
        return this;
    }

    public String url() { return "http://127.0.0.1:" + server.getPort() + "/"; }

    public void stop() throws IOException { server.shutdown(); }

    // ---- calls for tests ----
    public synchronized void addAccount(String user, String password, boolean validated) {
        register(user, password, 1).validated = validated;
    }
    /** The passcode most recently issued for user (null if none). */
    public synchronized String passcode(String user) { return lastPasscode.get(user); }
    /** The code drawn on the captcha image most recently served. */
    public synchronized String captcha() { return captcha; }
    /** Makes user eligible for the trial of paid channels. */
    public synchronized void allowTrial(String user) { accounts.get(user).trialEligible = true; }
    /** Entitles user to paid content for the given days. */
    public synchronized void entitle(String user, int days) { accounts.get(user).entitledUntil = System.currentTimeMillis() + days * DAY; }
    public synchronized boolean isEntitled(String user) { return accounts.get(user).entitled(); }
    public synchronized boolean isValidated(String user) { return accounts.get(user).validated; }
    /** The country the viewer appears to be in (lstEXCEPT_COUNTRY of channels and VODs is checked against it). */
    public synchronized void setCountry(String country) { this.country = country; }
    /** Recorded posts: "feedback", "log", "clientVar", "pageView", "push", "adLog", "chatUser". */
    public synchronized List<JsonObject> recorded(String kind) { return new ArrayList<>(records.getOrDefault(kind, List.of())); }

    // ---- dispatch ----
    @Override
    public synchronized MockResponse dispatch(RecordedRequest req) {
        HttpUrl u = req.getRequestUrl();
        List<String> seg = new ArrayList<>(u.pathSegments());
        seg.removeIf(String::isEmpty);
        String name = seg.isEmpty() ? "" : seg.get(seg.size() - 1);
        try {
            String body = req.getBody().readUtf8();
            JsonObject in = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            if (seg.size() > 1 && seg.get(0).equals("hls")) return hls(seg);
            if (seg.size() > 1 && seg.get(0).equals("adportal")) return ok(record("adLog", in)); // the ad portal's error log (no app header)
            if (seg.size() > 0 && seg.get(0).equals("img")) return png(name.replace(".png", ""), 8);
            switch (name) {
                case "ValidateCode.aspx":
                    captcha = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
                    return png(captcha, 6);
                case "PushDevice.ashx": case "ADLog.ashx":
                    record(name.startsWith("Push") ? "push" : "adLog", query(u));
                    return new MockResponse().setHeader("Content-Type", "text/plain").setBody("OK");
                case "GetAD.ashx": return json(cat.get("ads"));
                case "vast.xml": return new MockResponse().setHeader("Content-Type", "text/xml").setBody("<VAST version=\"3.0\"></VAST>");
            }
            if (!expectedAuth().equals(req.getHeader("4GTV_AUTH"))) return new MockResponse().setResponseCode(403);
            return api(seg.size() > 1 ? seg.get(0) + "/" + seg.get(1) : name, seg, u, in);
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /** 4GTV_AUTH as di/NetworkModule computes it: Base64 (no wrap) of SHA-512 of the GMT date yyyyMMdd + HEADER_KEY. */
    private String expectedAuth() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            byte[] d = MessageDigest.getInstance("SHA-512").digest((f.format(new Date()) + headerKey.get()).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            return "";
        }
    }

    private MockResponse api(String route, List<String> seg, HttpUrl u, JsonObject in) {
        String pathArg = seg.size() > 2 ? seg.get(2) : "";
        Account a = identity(in);
        switch (route) {
            // catalogue
            case "Channel/GetChannelSet": return ok(cat.get("channelSets"));
            case "Channel/GetAllChannel": return ok(cat.get("channels"));
            case "App/GetUpdateContent": {
                long since = Long.parseLong(pathArg);
                JsonArray vods = new JsonArray();
                for (JsonElement v : cat.getAsJsonArray("vods")) if (v.getAsJsonObject().get("updated").getAsLong() > since) vods.add(v);
                JsonObject r = new JsonObject();
                r.addProperty("channel", str(cat, "channelUpdate"));
                r.add("vod", vods);
                return ok(r);
            }
            case "Vod/GetMobileVodDramaIndex": return ok(vodIndex("01"));
            case "Vod/GetMobileVodShowIndex": return ok(vodIndex("02"));
            case "Vod/GetVodDramaType": return ok(cat.get("dramaTypes"));
            case "Vod/GetVodDramaRelated": case "Vod/GetVodShowRelated": return ok(related(vod(pathArg)));
            case "Vod/GetVodDramaEpisode": case "Vod/GetVodShowEpisode": return ok(episodes(vod(pathArg)));
            case "Vod/GetVodDramaEpisodeDetail": case "Vod/GetVodShowEpisodeDetail":
                return ok(episodeDetail(vod(pathArg), Integer.parseInt(seg.get(3))));
            case "Web/GetPromo": return ok(cat.get("promos"));
            case "Web/GetBanner": {
                JsonElement b = cat.getAsJsonObject("banners").get(pathArg);
                return ok(b == null ? new JsonArray() : b);
            }
            case "Web/GetHotKeyword": {
                JsonArray r = new JsonArray();
                for (JsonElement k : cat.getAsJsonArray("keywords")) r.add(obj("fsKEYWORD", k.getAsString()));
                return ok(r);
            }
            case "Program/GetProgramList": return json(programmes(param(seg, u, 2, "assetId")));
            case "Search/GetSearchCount": return json(searchCounts(param(seg, u, 2, "keyword")));
            case "Search/GetSearchResult": return json(search(param(seg, u, 2, "type"), param(seg, u, 3, "keyword")));
            // playback
            case "App/GetChannelUrl": {
                JsonObject ch = find(cat.getAsJsonArray("channels"), "fs4GTV_ID", str(in, "fsASSET_ID"));
                if (ch == null) return fail("查無頻道");
                String gate = gate(ch, ch.get("fcFREE").getAsBoolean(), a);
                return gate != null ? fail(gate) : ok(urlResult(ch, str(ch, "fsNAME"), str(ch, "fs4GTV_ID"), flag(ch, "playAd"), new JsonArray()));
            }
            case "App/GetVodUrl": {
                String asset = str(in, "fsASSET_ID");
                JsonObject v = find(cat.getAsJsonArray("vods"), "fsVOD_NO", asset.contains("-") ? asset.substring(0, asset.lastIndexOf('-')) : asset);
                if (v == null) return fail("查無影片");
                String gate = gate(v, v.get("fbIS_FREE").getAsBoolean(), a);
                JsonArray codes = v.has("timeCodes") ? v.getAsJsonArray("timeCodes") : new JsonArray();
                return gate != null ? fail(gate) : ok(urlResult(v, str(v, "fsTITLE"), asset, flag(v, "playAd"), codes));
            }
            case "Channel/AddChannelPageView": case "Vod/AddVodPageView": return ok(record("pageView", in));
            case "App/SetClientVar": return a == null ? fail("請先登入") : ok(record("clientVar", in));
            case "Log/AddLog": return ok(record("log", in));
            case "App/AddFeedBack": return str(in, "fsCONTENT").isEmpty() ? fail("請輸入內容") : ok(record("feedback", in));
            // accounts
            case "AppAccount/Register": {
                String user = str(in, "fsUSER");
                if (user.isEmpty() || str(in, "fsPASSWORD").isEmpty()) return fail("請輸入帳號及密碼");
                if (accounts.containsKey(user)) return fail("帳號已註冊");
                if (!str(in, "fsLINK_ID").isEmpty() && linked(in) != null) return fail("此帳號已綁定其他會員");
                if (!str(in, "fsPASSWORD").equals(str(in, "fsPASSWORD1"))) return fail("兩次密碼不一致");
                Account n = register(user, str(in, "fsPASSWORD"), in.get("fnREGISTER_TYPE").getAsInt());
                if (in.has("fnBIRTHYEAR")) n.birthYear = in.get("fnBIRTHYEAR").getAsInt();
                n.sex = str(in, "fsSEX");
                if (!str(in, "fsLINK_ID").isEmpty()) link(n, str(in, "fsLOGIN_TYPE"), str(in, "fsLINK_ID"));
                return ok("OK");
            }
            case "AppAccount/SignIn": {
                Account s = accounts.get(str(in, "fsUSER"));
                if (s == null || !s.password.equals(str(in, "fsPASSWORD"))) return fail("帳號或密碼錯誤");
                return ok(session(s, str(in, "fsENC_KEY")));
            }
            case "AppAccount/GetAccountIsLink": {
                Account s = linked(in);
                return s == null ? fail("此帳號尚未綁定") : ok(session(s, str(in, "fsENC_KEY")));
            }
            case "AppAccount/AccountLink": {
                if (a == null) return fail("請先登入");
                if (linked(in) != null && linked(in) != a) return fail("此帳號已綁定其他會員");
                link(a, str(in, "fsLOGIN_TYPE"), str(in, "fsLINK_ID"));
                return ok("OK");
            }
            case "AppAccount/AccountIsLogin": return ok(a != null ? "Y" : "N");
            case "AppAccount/GetAccountStatus": {
                Account s = accounts.get(str(in, "fsUSER"));
                JsonObject r = new JsonObject();
                r.addProperty("Registered", s != null);
                r.addProperty("Validated", s != null && s.validated);
                r.addProperty("Register_type", s == null ? 0 : s.registerType);
                return ok(r);
            }
            case "AppAccount/GetAccountInfo": return a == null ? fail("請先登入") : ok(info(a));
            case "AppAccount/SetAccountInfo": {
                if (a == null) return fail("請先登入");
                a.name = str(in, "fsREALNAME");
                if (in.has("fnBIRTHYEAR")) a.birthYear = in.get("fnBIRTHYEAR").getAsInt();
                a.sex = str(in, "fsSEX");
                a.phone = str(in, "fsPHONE");
                a.address = str(in, "fsADDRESS");
                a.email = str(in, "fsEMAIL");
                return ok("OK");
            }
            case "AppAccount/GetPasscode": {
                Account s = accounts.get(str(in, "fsUSER"));
                if (s == null) return fail("帳號不存在");
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
                passcodes.put(s.user + "|" + str(in, "fsVALIDATE_TYPE"), new Object[]{code, System.currentTimeMillis()});
                lastPasscode.put(s.user, code);
                return ok("OK");
            }
            case "AppAccount/ConfirmPasscode": {
                Account s = accounts.get(str(in, "fsUSER"));
                if (s == null || !usePasscode(s.user, str(in, "fsVALIDATE_TYPE"), str(in, "fsPASSCODE"))) return fail("驗證碼錯誤");
                s.validated = true;
                return ok("OK");
            }
            case "AppAccount/ResetPassword": {
                Account s = accounts.get(str(in, "fsUSER"));
                if (s == null) return fail("帳號不存在");
                if (str(in, "fsPASSWORD").isEmpty() || !str(in, "fsPASSWORD").equals(str(in, "fsPASSWORD1"))) return fail("兩次密碼不一致");
                if (!usePasscode(s.user, "2", str(in, "fsPASSCODE"))) return fail("驗證碼錯誤");
                s.password = str(in, "fsPASSWORD");
                sessions.values().removeIf(v -> v[0].equals(s.user));
                return ok("OK");
            }
            // purchase, trial, coupon
            case "AppAccount/GetAccountPromoEligible": {
                if (a == null) return fail("01");
                if (!a.trialEligible) return ok("false");
                return a.validated ? ok("true") : envelope(false, "帳號尚未驗證", gson.toJsonTree("true"));
            }
            case "AppAccount/AccountPromo": {
                if (a == null) return fail("01");
                if (!a.trialEligible) return fail("不符合體驗資格");
                if (!a.validated) return fail("帳號尚未驗證");
                a.trialEligible = false;
                a.trialUntil = System.currentTimeMillis() + cat.get("trialDays").getAsInt() * DAY;
                return ok("OK");
            }
            case "App/RegisterCoupon": {
                String shown = captcha;
                captcha = null; // one try per captcha
                if (shown == null || !shown.equals(str(in, "fsVALIDATE_CODE"))) return fail("驗證碼錯誤");
                if (a == null) return fail("請先登入");
                String no = str(in, "fsCOUPON_NO");
                JsonElement days = cat.getAsJsonObject("coupons").get(no);
                if (days == null) return fail("序號不存在");
                if (usedCoupons.containsKey(no)) return fail("序號已使用");
                usedCoupons.put(no, a.user);
                a.entitledUntil = Math.max(a.entitledUntil, System.currentTimeMillis()) + days.getAsInt() * DAY;
                return ok("OK");
            }
            // chat
            case "Chat/IsChatRoomOpen": return ok(cat.getAsJsonObject("chat").has(param(seg, u, 2, "assetId")) ? "Y" : "N");
            case "Chat/GetPrevMessages":
                return ok(chat(param(seg, u, 2, "roomId"), Integer.parseInt(param(seg, u, 3, "count")),
                        Integer.parseInt(param(seg, u, 4, "page")), param(seg, u, 5, "startDate")));
            case "Chat/SignIn": {
                if (a == null) return fail("請先登入");
                record("chatUser", in);
                // the chat hub then passes on this user's messages, sent with the login token
                InProcessHub.forUrl(CHAT_HUB).addUser(str(in.has(ID) ? in.getAsJsonObject(ID) : in, "fsVALUE"), a.id, str(in, "fsNAME"), str(in, "fsIMAGE"), "1");
                return ok(UUID.randomUUID().toString());
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    // ---- accounts ----
    private Account register(String user, String password, int type) {
        Account n = new Account(user, password, String.format(Locale.ROOT, "M%05d", accounts.size() + 1));
        n.registerType = type;
        if (user.contains("@")) n.email = user; else n.phone = user;
        accounts.put(user, n);
        return n;
    }

    private void link(Account a, String type, String id) {
        a.links.add(type + ":" + id);
        a.validated = true; // a Facebook / Google link verifies the account
    }

    /** The account linked to the request's fsLOGIN_TYPE + fsLINK_ID, or null. */
    private Account linked(JsonObject in) {
        for (Account s : accounts.values()) if (s.links.contains(str(in, "fsLOGIN_TYPE") + ":" + str(in, "fsLINK_ID"))) return s;
        return null;
    }

    private String session(Account a, String device) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, new String[]{a.user, device});
        return token;
    }

    /** The signed-in account of the request's identity ({fsVALUE token, fsENC_KEY device}, nested or flat), or null. */
    private Account identity(JsonObject in) {
        JsonObject id = in.has(ID) ? in.getAsJsonObject(ID) : in;
        String[] s = sessions.get(str(id, "fsVALUE"));
        return s != null && s[1].equals(str(id, "fsENC_KEY")) ? accounts.get(s[0]) : null;
    }

    private boolean usePasscode(String user, String type, String code) {
        Object[] p = passcodes.get(user + "|" + type);
        if (p == null || !p[0].equals(code) || System.currentTimeMillis() - (Long) p[1] > 600_000) return false;
        passcodes.remove(user + "|" + type);
        return true;
    }

    private JsonObject info(Account a) {
        JsonObject r = new JsonObject();
        r.addProperty("fsACCOUNT_ID", a.id);
        r.addProperty("fsUSER_ID", a.user);
        r.addProperty("fnREGISTER_TYPE", a.registerType);
        r.addProperty("fsREALNAME", a.name);
        r.addProperty("fnBIRTHYEAR", a.birthYear);
        r.addProperty("fsSEX", a.sex);
        r.addProperty("fsPHONE", a.phone);
        r.addProperty("fsADDRESS", a.address);
        r.addProperty("fsEMAIL", a.email);
        r.addProperty("fcVALIDATE", a.validated);
        r.addProperty("fnLEFT_PROMO_DAYS", Math.max(0, (a.trialUntil - System.currentTimeMillis() + DAY - 1) / DAY));
        r.addProperty("fsPICTURE", "");
        JsonArray types = new JsonArray();
        for (String l : a.links) types.add(l.substring(0, l.indexOf(':')));
        r.add("lstLOGIN_TYPE", types);
        return r;
    }

    /** Play gate: "02" outside the region, "01" login required (paid or login-only), "03" not entitled; null to play. */
    private String gate(JsonObject item, boolean free, Account a) {
        if (item.has("lstEXCEPT_COUNTRY") && item.getAsJsonArray("lstEXCEPT_COUNTRY").contains(gson.toJsonTree(country))) return "02";
        if ((!free || flag(item, "needLogin")) && a == null) return "01";
        if (!free && !a.entitled()) return "03";
        return null;
    }

    // ---- catalogue ----
    private JsonObject urlResult(JsonObject item, String name, String asset, boolean playAd, JsonArray timeCodes) {
        JsonObject r = new JsonObject();
        r.addProperty("fsCHANNEL_NAME", name);
        r.addProperty("fbPLAY_AD", playAd);
        JsonArray urls = new JsonArray();
        urls.add(url() + "hls/" + asset + "/index.m3u8");
        r.add("flstURLs", urls);
        r.addProperty("fsHEAD_FRAME", str(item, "fsHEAD_FRAME"));
        r.add("lstTIME_CODE", timeCodes);
        JsonArray rates = new JsonArray();
        for (int b : BITRATES) rates.add(String.valueOf(b / 1000));
        r.add("flstBITRATE", rates);
        return r;
    }

    /** A master playlist of three renditions; live channels get a sliding window of 6 s segments, VODs a fixed list. */
    private MockResponse hls(List<String> seg) {
        String asset = seg.get(1), file = seg.get(seg.size() - 1);
        boolean live = find(cat.getAsJsonArray("channels"), "fs4GTV_ID", asset) != null;
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        if (file.equals("index.m3u8")) {
            // CODECS and RESOLUTION let a player know the renditions from this list alone.
            String[] sizes = {"640x360", "854x480", "1280x720"};
            for (int i = 0; i < BITRATES.length; i++) m.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(BITRATES[i])
                    .append(",RESOLUTION=").append(sizes[i]).append(",CODECS=\"avc1.42e01e\"\n").append(BITRATES[i]).append(".m3u8\n");
        } else if (file.endsWith(".m3u8")) {
            long first = live ? System.currentTimeMillis() / 6000 - 2 : 0;
            m.append("#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
            for (long i = first; i < first + 3; i++) m.append("#EXTINF:6.0,\n").append(file.replace(".m3u8", "")).append('/').append(i).append(".ts\n");
            if (!live) m.append("#EXT-X-ENDLIST\n");
        } else { // a transport-stream segment of null packets
            byte[] ts = new byte[188 * 64];
            for (int i = 0; i < ts.length; i += 188) { ts[i] = 0x47; ts[i + 1] = 0x1F; ts[i + 2] = (byte) 0xFF; ts[i + 3] = 0x10; }
            return new MockResponse().setHeader("Content-Type", "video/mp2t").setBody(new Buffer().write(ts));
        }
        return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(m.toString());
    }

    private JsonObject vod(String no) {
        JsonObject v = find(cat.getAsJsonArray("vods"), "fsVOD_NO", no);
        if (v == null) throw new IllegalArgumentException("no VOD " + no);
        return v;
    }

    private JsonObject vodIndex(String type) {
        JsonObject r = new JsonObject();
        for (String[] k : new String[][]{{"fsNEW", "newOrder"}, {"fsHOT", "hotOrder"}}) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement v : cat.getAsJsonArray("vods")) if (str(v.getAsJsonObject(), "fsTYPE1").equals(type)) l.add(v.getAsJsonObject());
            l.sort((x, y) -> Integer.compare(x.get(k[1]).getAsInt(), y.get(k[1]).getAsInt()));
            JsonArray nos = new JsonArray();
            for (JsonObject v : l) nos.add(str(v, "fsVOD_NO"));
            r.add(k[0], nos);
        }
        return r;
    }

    /** VODs of the same kind sharing a genre with v. */
    private JsonArray related(JsonObject v) {
        JsonArray r = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("vods")) {
            JsonObject o = e.getAsJsonObject();
            if (o == v || !str(o, "fsTYPE1").equals(str(v, "fsTYPE1"))) continue;
            for (JsonElement t : o.getAsJsonArray("lstTYPE")) if (v.getAsJsonArray("lstTYPE").contains(t)) { r.add(o); break; }
        }
        return r;
    }

    private JsonObject episodes(JsonObject v) {
        JsonObject r = new JsonObject();
        r.addProperty("fsPROG_NAME", str(v, "fsTITLE"));
        r.add("fbIS_FINAL", v.get("fbIS_FINAL"));
        r.add("fnTOTAL_EPISODE", v.get("fnTOTAL_EPISODE"));
        JsonArray l = new JsonArray();
        for (int i = 1; i <= v.get("fnTOTAL_EPISODE").getAsInt(); i++) {
            JsonObject e = obj("fsVOD_NO", str(v, "fsVOD_NO"));
            e.addProperty("fnSEQ", i);
            e.addProperty("fnEPISODE", i);
            e.addProperty("fsUNIT_NAME", "第" + i + "集" + unitTitle(v));
            e.addProperty("fsHEAD_FRAME", str(v, "fsHEAD_FRAME"));
            e.addProperty("fdPLAY_DATE", str(v, "fdDATE"));
            l.add(e);
        }
        r.add("lstEPISODE", l);
        return r;
    }

    /** A show's units carry a name after the episode label (the app shows it); a drama's have the label only. */
    private static String unitTitle(JsonObject v) { return str(v, "fsTYPE1").equals("02") ? " " + str(v, "fsTITLE") : ""; }

    private JsonObject episodeDetail(JsonObject v, int seq) {
        if (seq < 1 || seq > v.get("fnTOTAL_EPISODE").getAsInt()) throw new IllegalArgumentException("no episode " + seq);
        JsonObject e = obj("fsVOD_NO", str(v, "fsVOD_NO"));
        e.addProperty("fnSEQ", seq);
        e.addProperty("fnEPISODE", seq);
        e.addProperty("fsUNIT_NAME", "第" + seq + "集" + unitTitle(v));
        e.addProperty("fdPLAY_DATE", str(v, "fdDATE"));
        e.addProperty("fsHEAD_FRAME", str(v, "fsHEAD_FRAME"));
        e.addProperty("fsURL_ID", str(v, "fsVOD_NO") + "-" + seq);
        for (String k : new String[]{"fnYEAR", "fsDESCRIPTION", "fsGRADED", "fsCOUNTRY", "fsDIRECTOR", "fsACTOR", "fsHOST", "fsGUEST", "fsPRODUCER", "fsVENDOR", "lstTYPE"})
            e.add(k, v.has(k) ? v.get(k) : gson.toJsonTree(""));
        JsonArray right = new JsonArray();
        right.add("mobile");
        e.add("fsRIGHT", right);
        e.add("part", new JsonArray());
        return e;
    }

    /** Today and the next two days (JVM time zone): each listed title of a channel gets an equal share of the day. */
    private JsonArray programmes(String asset) {
        JsonArray r = new JsonArray();
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT), t = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
        for (Map.Entry<String, JsonElement> ch : cat.getAsJsonObject("programmes").entrySet()) {
            if (asset != null && !asset.isEmpty() && !ch.getKey().equals(asset)) continue;
            JsonArray titles = ch.getValue().getAsJsonArray();
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
            for (int i = 0; i < 3 * titles.size(); i++) {
                JsonObject p = obj("4gtvid", ch.getKey());
                p.addProperty("sdate", d.format(c.getTime()));
                p.addProperty("stime", t.format(c.getTime()));
                c.add(Calendar.MINUTE, 1440 / titles.size());
                p.addProperty("edate", d.format(c.getTime()));
                p.addProperty("etime", t.format(c.getTime()));
                p.add("title", titles.get(i % titles.size()));
                p.addProperty("type", "");
                r.add(p);
            }
        }
        return r;
    }

    private JsonArray search(String type, String keyword) {
        JsonArray r = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("vods")) {
            JsonObject v = e.getAsJsonObject();
            if (!str(v, "fsTYPE1").equals(type) || keyword.isEmpty() || !str(v, "fsTITLE").contains(keyword)) continue;
            JsonObject s = obj("fsVOD_NO", str(v, "fsVOD_NO"));
            s.add("fsTITLE", v.get("fsTITLE"));
            s.add("fsIMAGE", v.get("fsHEAD_FRAME"));
            s.add("fdDATE", v.get("fdDATE"));
            s.add("fbIS_FINAL", v.get("fbIS_FINAL"));
            s.add("fnTOTAL_EPISODE", v.get("fnTOTAL_EPISODE"));
            s.add("fnSEQ", v.get("fnTOTAL_EPISODE"));
            r.add(s);
        }
        return r;
    }

    private JsonArray searchCounts(String keyword) {
        JsonArray r = new JsonArray();
        for (String type : new String[]{"01", "02"}) {
            JsonObject c = obj("fsTYPE", type);
            c.addProperty("fnTOTAL_COUNT", search(type, keyword).size());
            r.add(c);
        }
        return r;
    }

    /** Messages of a room from startDate on, newest first; page is the 1-based offset of the first one. */
    private JsonArray chat(String room, int count, int page, String startDate) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT);
        JsonArray all = cat.getAsJsonObject("chat").has(room) ? cat.getAsJsonObject("chat").getAsJsonArray(room) : new JsonArray();
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("fdDATE", f.format(new Date(System.currentTimeMillis() - m.remove("minutesAgo").getAsLong() * 60_000)));
            if (str(m, "fdDATE").compareTo(startDate) >= 0) l.add(m);
        }
        l.sort((x, y) -> str(y, "fdDATE").compareTo(str(x, "fdDATE")));
        JsonArray r = new JsonArray();
        for (int i = Math.max(page, 1) - 1; i < l.size() && r.size() < count; i++) r.add(l.get(i));
        return r;
    }

    // ---- helpers ----
    /** A parameter of the ProgramApi/SearchApi/ChatApi calls: the path segment at index, else the query parameter name. */
    private static String param(List<String> seg, HttpUrl u, int index, String name) {
        return seg.size() > index ? seg.get(index) : u.queryParameter(name) == null ? "" : u.queryParameter(name);
    }

    private static JsonObject query(HttpUrl u) {
        JsonObject o = new JsonObject();
        for (String n : u.queryParameterNames()) o.addProperty(n, u.queryParameter(n));
        return o;
    }

    /** Keeps a post for the tests to read; "OK" is what the endpoints answer. */
    private String record(String kind, JsonObject in) {
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(in);
        return "OK";
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean flag(JsonObject o, String key) { return o.has(key) && o.get(key).getAsBoolean(); }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private MockResponse ok(Object data) {
        return envelope(true, null, data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
    }

    private MockResponse fail(String message) { return envelope(false, message, null); }

    private MockResponse envelope(boolean success, String message, JsonElement data) {
        JsonObject e = new JsonObject();
        e.addProperty("success", success);
        e.addProperty("errMessage", message);
        e.add("data", data);
        return json(e);
    }

    private MockResponse json(JsonElement e) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(e));
    }

    private static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** A grey-scale PNG showing the digits of text (other characters show as blank cells). */
    private static MockResponse png(String text, int scale) {
        int w = (text.length() * 4 + 1) * scale, h = 7 * scale;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int cx = x / scale - 1, cy = y / scale - 1, ch = cx / 4;
                boolean on = cx >= 0 && cx % 4 < 3 && cy >= 0 && cy < 5 && ch < text.length() && Character.isDigit(text.charAt(ch))
                        && FONT[text.charAt(ch) - '0'].charAt(cy * 3 + cx % 4) == '1';
                raw.write(on ? 0x20 : 0xF0);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { raw.writeTo(d); } catch (IOException e) { throw new IllegalStateException(e); }
        Buffer b = new Buffer().write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(b, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(b, "IDAT", z.toByteArray());
        chunk(b, "IEND", new byte[0]);
        return new MockResponse().setHeader("Content-Type", "image/png").setHeader("Cache-Control", "no-store").setBody(b);
    }

    private static void chunk(Buffer b, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        b.writeInt(data.length).writeUtf8(type).write(data).writeInt((int) crc.getValue());
    }
}
