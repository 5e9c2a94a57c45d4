// Stand-in for the backend gateway's sessions: the RSA key pair app/publicKey hands out under a
// session id, the token app/login gives that session, and the check of the token, sid and sign
// headers (sign = sha1(token + timestamp + rand)) on every later call.
package stubserver;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Sessions {

    public static class Session {
        public final String sid = UUID.randomUUID().toString().replace("-", "");
        public final RSA rsa = new RSA(); // 1024 位，私钥只留在服务端
        public String token;
        public String account;
    }

    private final Map<String, Session> mSessions = new HashMap<>();

    /**
     * app/publicKey: a new session with its own key pair.
     */
    public synchronized Session open() {
        Session s = new Session();
        mSessions.put(s.sid, s);
        return s;
    }

    /**
     * The password sent to app/login, decrypted with the session's private key, or null when the
     * session is unknown or the text does not decrypt.
     */
    public synchronized String decryptPassword(String sid, String password) {
        Session s = sid == null ? null : mSessions.get(sid);
        if (s == null || password == null) {
            return null;
        }
        try {
            return s.rsa.decryptStr(password, KeyType.PrivateKey);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gives the session a new token for the account and returns it.
     */
    public synchronized String login(String sid, String account) {
        Session s = mSessions.get(sid);
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.account = account;
        return s.token;
    }

    /**
     * The logged-in session the headers belong to, or null.
     */
    public synchronized Session check(String sid, String token, String timestamp, String rand, String sign) {
        Session s = sid == null ? null : mSessions.get(sid);
        if (s == null || s.token == null || !s.token.equals(token) || timestamp == null || rand == null) {
            return null;
        }
        return SecureUtil.sha1(token + timestamp + rand).equals(sign) ? s : null;
    }

    public synchronized void remove(String sid) {
        mSessions.remove(sid);
    }

    public synchronized void clear() {
        mSessions.clear();
    }
}
