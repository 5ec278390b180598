// Stand-in for the app's server (not available): an in-process HTTP server on a free loopback port.
// Users, score, active, compounds, floor-building rounds and exchanges live in memory, seeded from
// seed.json; every path the app posts to is answered from that state and the request, and what the
// user does changes it. Answers are {"resultCode": 1 or 0, "resultMsg": ..., "resultBody": ...}.
package com.pritania.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StubServer {

    public static class Data {
        public List<User> users = new ArrayList<>();
        public List<Round> rounds = new ArrayList<>();
        public List<Item> compounds = new ArrayList<>();
        public List<Item> oldExchanges = new ArrayList<>();
        public List<Item> exchanges = new ArrayList<>();
        public List<Item> bidding = new ArrayList<>();
    }

    public static class User {
        public String id;
        public String phone;
        public String token;
        public double score;
        public int active;
    }

    public static class Item {
        public int id;
        public String name;
        public String image = "";
        public int status;
    }

    /** One floor-building round, played by the signed-in user against the seeded others. */
    public static class Round {
        public int id;
        public int type;
        public int status;
        public String num;
        public String prizeName;
        public long countDown;
        public long endsAt;
        public int takeCount;
        public int limit;
        public int cardId;
        public int myCount;
        public List<Entry> others = new ArrayList<>();
    }

    public static class Entry {
        public String img = "";
        public String name;
        public int count;

        Entry(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }

    /** Tries bought with active per period, and the floors a rush card adds. */
    public static final int BUY_LIMIT = 20, RUSH_MIN = 20, RUSH_MAX = 50;

    public final Data data;
    private final HttpServer server;
    private final Random random = new Random();
    private final Gson gson = new Gson();
    private int answered;

    private StubServer(Data data) throws IOException {
        this.data = data;
        long now = System.currentTimeMillis();
        for (Round round : data.rounds) {
            round.endsAt = now + round.countDown;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free loopback port with the seeded data. */
    public static StubServer start() throws IOException {
        try (InputStreamReader seed = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new StubServer(new Gson().fromJson(seed, Data.class));
        }
    }

    /** The base URL to give the app's ConfigManager. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public User user(String phone) {
        return data.users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    /** How many requests it has answered so far. */
    public synchronized int answered() {
        return answered;
    }

    public Round round(int id) {
        return data.rounds.stream().filter(r -> r.id == id).findFirst().orElse(null);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        Map<String, Object> result = new HashMap<>();
        try {
            result.put("resultBody", answer(exchange.getRequestURI().getPath().substring(1), form));
            result.put("resultCode", 1);
        } catch (Refusal refusal) {
            result.put("resultCode", 0);
            result.put("resultMsg", refusal.getMessage());
        }
        byte[] json = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
        answered++;
    }

    private static class Refusal extends Exception {
        Refusal(String msg) {
            super(msg);
        }
    }

    private Object answer(String path, Map<String, String> form) throws Refusal {
        if (path.equals("user/login")) {
            return login(form.getOrDefault("phone", ""));
        }
        User user = data.users.stream().filter(u -> u.token.equals(form.get("token"))).findFirst().orElse(null);
        if (user == null) {
            throw new Refusal("请先登录");
        }
        switch (path) {
            case "score/add":
                return score(user, Double.parseDouble(form.get("score")));
            case "score/consume":
                double cost = Double.parseDouble(form.get("score"));
                if (user.score < cost) {
                    throw new Refusal("金币不足");
                }
                return score(user, -cost);
            case "active/add":
                int active = Integer.parseInt(form.get("active"));
                if (!Boolean.parseBoolean(form.get("add"))) {
                    if (user.active < active) {
                        throw new Refusal("活跃度不足");
                    }
                    active = -active;
                }
                user.active += active;
                return Map.of("active", user.active);
            case "user_exchange/getExchangeList":
                // A list set to null is left out of the answer.
                return Collections.singletonMap("list", "1".equals(form.get("type")) ? data.oldExchanges : data.compounds);
            case "user_exchange/hasOldTowerRecord":
                return Map.of("hasRecord", !data.oldExchanges.isEmpty());
            case "exchange/getExchangeList":
                return Map.of("list", data.exchanges);
            case "exchange/getBiddingList":
                return Map.of("list", data.bidding);
            default:
                return roundAnswer(path, form, user);
        }
    }

    private Map<String, Object> login(String phone) throws Refusal {
        if (phone.isEmpty()) {
            throw new Refusal("请输入手机号");
        }
        User user = user(phone);
        if (user == null) {
            user = new User();
            user.id = String.valueOf(10000 + data.users.size());
            user.phone = phone;
            user.token = "token" + user.id;
            data.users.add(user);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("user", Map.of("id", user.id, "phone", user.phone, "token", user.token));
        body.put("score", user.score);
        body.put("active", user.active);
        return body;
    }

    private Map<String, Object> score(User user, double change) {
        user.score += change;
        return Map.of("score", user.score, "rewardScore", change);
    }

    private Object roundAnswer(String path, Map<String, String> form, User user) throws Refusal {
        Round round = round(Integer.parseInt(form.getOrDefault("id", "-1")));
        if (round == null) {
            throw new Refusal("查询不到该场次");
        }
        if (round.status == 1 && System.currentTimeMillis() >= round.endsAt) {
            round.status = 2;
        }
        switch (path) {
            case "user_exchange/getExchangeById":
                break;
            case "user_exchange/jumpRanking":
                running(round);
                if (round.takeCount <= 0) {
                    throw new Refusal("本轮次数已用完");
                }
                round.takeCount--;
                round.myCount++;
                break;
            case "user_exchange/addJump":
                running(round);
                if (round.limit >= BUY_LIMIT) {
                    throw new Refusal("本时段的垒楼次数已经用完");
                }
                round.limit++;
                round.takeCount++;
                break;
            case "user_exchange/getSprintCard":
                return round.cardId > 0 ? Map.of("sprintCard", Map.of("id", round.cardId, "queueId", round.id)) : null;
            case "user_exchange/useSprintCard":
                running(round);
                if (round.cardId <= 0 || !String.valueOf(round.cardId).equals(form.get("cardId"))) {
                    throw new Refusal("没有可用的冲刺卡");
                }
                round.cardId = 0;
                round.myCount += RUSH_MIN + random.nextInt(RUSH_MAX - RUSH_MIN + 1);
                break;
            case "user_exchange/receive":
                return receive(round, user);
            default:
                throw new Refusal("unknown path " + path);
        }
        return ranking(round);
    }

    private void running(Round round) throws Refusal {
        if (round.status != 1) {
            throw new Refusal("本场次已结束");
        }
    }

    /** Everyone's floors from the highest down, the user's own entry, me, among them. */
    private List<Entry> ranked(Round round, Entry me) {
        List<Entry> all = new ArrayList<>(round.others);
        all.add(me);
        all.sort((a, b) -> b.count - a.count);
        return all;
    }

    private Map<String, Object> ranking(Round round) {
        Entry me = new Entry("我", round.myCount);
        List<Entry> all = ranked(round, me);
        int position = all.indexOf(me) + 1;
        Map<String, Object> body = new HashMap<>();
        body.put("id", round.id);
        body.put("type", round.type);
        body.put("status", round.status);
        body.put("num", round.num);
        body.put("countDown", Math.max(0, round.endsAt - System.currentTimeMillis()));
        body.put("takeCount", round.takeCount);
        body.put("limit", round.limit);
        body.put("list", all.subList(0, Math.min(10, all.size())));
        body.put("jumpInfo", Map.of("position", position, "img", "", "count", round.myCount));
        return body;
    }

    /**
     * Claims the reward of a finished round once: places 1 to 10 win 11 minus the place, times 100
     * gold (type 2 rounds: that many pieces of the prize), later places 10 gold or 1 piece.
     */
    private Map<String, Object> receive(Round round, User user) throws Refusal {
        if (round.status != 2) {
            throw new Refusal(round.status == 3 ? "奖励已领取" : "本场次还未结束");
        }
        round.status = 3;
        Entry me = new Entry("我", round.myCount);
        int ranking = ranked(round, me).indexOf(me) + 1;
        int share = ranking <= 10 ? 11 - ranking : 0;
        Map<String, Object> body = new HashMap<>();
        body.put("ranking", ranking);
        if (round.type == 2) {
            body.put("count", Math.max(share, 1));
            body.put("name", round.prizeName);
        } else {
            double gold = share > 0 ? share * 100 : 10;
            user.score += gold;
            body.put("getIntegral", gold);
            body.put("integral", user.score);
        }
        return body;
    }
}
