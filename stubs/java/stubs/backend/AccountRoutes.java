package stubs.backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend replacement's account routes: login codes (it stands in for the SMS gateway and
 * prints each code on its console) and login.
 */
public class AccountRoutes {
    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();

    AccountRoutes(BackendServer server) {
        this.server = server;
        server.route("POST", "/api/user/code", false, this::sendCode);
        server.route("POST", "/api/user/login", false, this::login);
        AuthRoutes.addUserInfoRoute(server);
    }

    /** the code last sent to a mobile (what the user reads in the SMS) */
    public synchronized String codeOf(String mobile) {
        return codes.get(mobile);
    }

    private Object sendCode(BackendServer.Exchange ex) {
        String mobile = ex.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new BackendServer.ApiError(1, "手机号格式不正确");
        }
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (this) {
            codes.put(mobile, code);
        }
        System.out.println("SMS to " + mobile + ": login code " + code);
        return "验证码已发送";
    }

    private Object login(BackendServer.Exchange ex) {
        String mobile = ex.param("mobile");
        String code = ex.param("codes");
        if (mobile == null || code == null || !code.equals(codeOf(mobile))) {
            throw new BackendServer.ApiError(2, "验证码错误");
        }
        synchronized (this) {
            codes.remove(mobile);
        }
        return server.newToken(server.user(mobile));
    }
}
