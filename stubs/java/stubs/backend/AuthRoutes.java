package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.qiniu.QiniuUploadServer;

/**
 * The backend replacement's routes for the app's auth jobs: the four parts of the auth center
 * (person info, identity, bank card, emergency contacts; each stored per mobile and read back),
 * the auth check, the Qiniu upload tokens and the user's info. Saves answer data "100". Person
 * info is read back with provName and cityName resolved from the ids through the province/city
 * file the app ships (src/main/assets/pro_city.json, relative to the working directory, or the
 * path in the system property pelvolio.proCityFile).
 */
public class AuthRoutes {
    /** the auth check's data when all four parts are saved (the user is then authenticated) */
    public static final String AUTH_OK = "8001";
    /** the auth check's data when a part is missing (not "8001") */
    public static final String AUTH_MISSING = "9001";
    /** the bucket the upload tokens are for */
    public static final String BUCKET = "sample-bucket";
    static final String PRO_CITY_FILE = "src/main/assets/pro_city.json";
    private static final String SAVED = "100";

    public static class PersonInfo {
        public String provId;
        public String provName;
        public String cityId;
        public String cityName;
        public String marriageStatus;
        public String income;
        public String socialSoftwareQq;
        public String socialSoftwareWx;
        public String education;
        public String address;
        public String professional;
        public String company;
    }

    public static class IdentityInfo {
        public String name;
        public String identityId;
        public String identityPositive;
        public String identityBack;
    }

    public static class BankInfo {
        public String bank;
        public String cardId;
        public String activityCode;
        public String bankNO;
    }

    public static class Contact {
        public String contactName;
        public String contactMobile;
        public String contactRelationship;
    }

    private static class ContactsBody {
        List<Contact> info;
    }

    private final BackendServer server;
    private final Map<String, PersonInfo> persons = new HashMap<>();
    private final Map<String, IdentityInfo> identities = new HashMap<>();
    private final Map<String, BankInfo> banks = new HashMap<>();
    private final Map<String, List<Contact>> contacts = new HashMap<>();
    /** division code -> name, from the province/city file */
    private Map<String, String> placeNames;

    AuthRoutes(BackendServer server) {
        this.server = server;
        server.route("GET", "/api/auth/person", true, this::getPersonInfo);
        server.route("POST", "/api/auth/person", true, this::editPersonInfo);
        server.route("GET", "/api/auth/identity", true, ex -> identities.get(ex.user.mobile));
        server.route("POST", "/api/auth/identity", true, this::editIdentityInfo);
        server.route("GET", "/api/auth/bank", true, ex -> banks.get(ex.user.mobile));
        server.route("POST", "/api/auth/bank", true, this::editBankInfo);
        server.route("GET", "/api/auth/contact", true, ex -> contacts.get(ex.user.mobile));
        server.route("POST", "/api/auth/contact", true, this::editContactInfo);
        server.route("GET", "/api/auth/check", true, this::checkAuth);
        server.route("GET", "/api/qiniu/token", true, ex -> uploadToken());
        server.route("GET", "/api/qiniu/token/update", true, ex -> uploadToken());
    }

    /** the user-info route (isMember, isAuth); AccountRoutes registers it */
    static void addUserInfoRoute(BackendServer server) {
        server.route("GET", "/api/user/info", true, ex -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("mobile", ex.user.mobile);
            info.put("isMember", ex.user.member ? 1 : 0);
            info.put("isAuth", ex.user.auth ? 1 : 0);
            return info;
        });
    }

    /** what the user saved, as the app reads it back (names resolved); empty when nothing saved */
    public PersonInfo personInfo(String mobile) {
        synchronized (server) {
            PersonInfo saved = persons.get(mobile);
            PersonInfo info = server.gson.fromJson(server.gson.toJson(saved == null ? new PersonInfo() : saved), PersonInfo.class);
            info.provName = placeName(info.provId);
            info.cityName = placeName(info.cityId);
            return info;
        }
    }

    /** the saved identity info, or null */
    public IdentityInfo identityInfo(String mobile) {
        synchronized (server) {
            return identities.get(mobile);
        }
    }

    /** the saved bank card, or null */
    public BankInfo bankInfo(String mobile) {
        synchronized (server) {
            return banks.get(mobile);
        }
    }

    /** the saved emergency contacts, or null */
    public List<Contact> contacts(String mobile) {
        synchronized (server) {
            List<Contact> list = contacts.get(mobile);
            return list == null ? null : new ArrayList<>(list);
        }
    }

    /** the name of a province or city by its id in the province/city file, or null */
    public synchronized String placeName(String id) {
        if (id == null) {
            return null;
        }
        if (placeNames == null) {
            Map<String, String> names = new HashMap<>();
            String file = System.getProperty("pelvolio.proCityFile", PRO_CITY_FILE);
            try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
                JsonArray provinces = JsonParser.parseReader(reader).getAsJsonArray();
                for (JsonElement province : provinces) {
                    names.put(province.getAsJsonObject().get("id").getAsString(),
                            province.getAsJsonObject().get("name").getAsString());
                    for (JsonElement city : province.getAsJsonObject().getAsJsonArray("child")) {
                        names.put(city.getAsJsonObject().get("id").getAsString(),
                                city.getAsJsonObject().get("name").getAsString());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("province/city file " + file + " unreadable", e);
            }
            placeNames = names;
        }
        return placeNames.get(id);
    }

    private Object getPersonInfo(BackendServer.Exchange ex) {
        return personInfo(ex.user.mobile);
    }

    private Object editPersonInfo(BackendServer.Exchange ex) {
        PersonInfo info = ex.body(PersonInfo.class);
        // the names are always resolved from the ids on reading
        info.provName = null;
        info.cityName = null;
        persons.put(ex.user.mobile, info);
        return SAVED;
    }

    private Object editIdentityInfo(BackendServer.Exchange ex) {
        identities.put(ex.user.mobile, ex.body(IdentityInfo.class));
        return SAVED;
    }

    private Object editBankInfo(BackendServer.Exchange ex) {
        banks.put(ex.user.mobile, ex.body(BankInfo.class));
        return SAVED;
    }

    private Object editContactInfo(BackendServer.Exchange ex) {
        ContactsBody body = ex.body(ContactsBody.class);
        contacts.put(ex.user.mobile, body.info == null ? new ArrayList<>() : body.info);
        return SAVED;
    }

    /** "8001" and the user authenticated when all four parts are saved, else "9001" */
    private Object checkAuth(BackendServer.Exchange ex) {
        String mobile = ex.user.mobile;
        if (persons.containsKey(mobile) && identities.containsKey(mobile)
                && banks.containsKey(mobile) && contacts.containsKey(mobile)) {
            ex.user.auth = true;
            return AUTH_OK;
        }
        return AUTH_MISSING;
    }

    /** a token valid for an hour */
    private Object uploadToken() {
        return QiniuUploadServer.uploadToken(BUCKET, System.currentTimeMillis() / 1000 + 3600);
    }
}
