package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the backend replacement holds, in memory: the users with their tokens, the verify codes it
 * issued, and the seed data it was started with.
 */
public class Store {

    /**
     * One account of the app.
     */
    public static class User {
        public String id;
        public String account;
        public String password;
        public String nickname;
        public int points;
        public String inviteCode;
        public String token;
        /**
         * The user's point changes, oldest first: {addPoints, sourceInfo, createTime}.
         */
        public final List<JSONObject> pointsLog = new ArrayList<>();

        /**
         * The user's info as the app's UserMessage reads it.
         */
        JSONObject info() {
            JSONObject info = new JSONObject(true);
            info.put("appUserId", id);
            info.put("appUserAccount", account);
            info.put("appUserNickname", nickname);
            info.put("appUserPortrait", "");
            info.put("appUserPoints", String.valueOf(points));
            info.put("inviteCode", inviteCode);
            return info;
        }
    }

    public final JSONObject seed;

    public final List<User> users = new ArrayList<>();

    /**
     * Verify codes by phone and type ("phone/type"); a code is spent when it is used.
     */
    public final Map<String, String> codes = new HashMap<>();

    private int nextId = 1;

    Store(JSONObject seed) {
        this.seed = seed;
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            User user = addUser(u.getString("account"));
            user.password = u.getString("password");
            user.nickname = u.getString("nickname");
            user.points = u.getIntValue("points");
        }
    }

    public static Store load(File seedFile) throws IOException {
        return new Store(JSON.parseObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)));
    }

    public User addUser(String account) {
        User user = new User();
        user.id = String.valueOf(nextId++);
        user.account = account;
        user.nickname = "用户" + account.substring(Math.max(0, account.length() - 4));
        user.inviteCode = "INV" + user.id;
        users.add(user);
        return user;
    }

    public User userByAccount(String account) {
        for (User user : users) {
            if (user.account.equals(account)) {
                return user;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    String newToken(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }
}
