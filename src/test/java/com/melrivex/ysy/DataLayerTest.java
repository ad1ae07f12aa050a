/*
 * Exercises the data layer against the in-process backend and the SQLite DAO. setUp calls
 * Backend.start, which clears the DAO instance and repoints URLs at the server's port, before
 * SqliteDAO.getInstance, so each test works on a freshly created DAO. The tests cover table
 * creation, reflection-based insert, load, update and delete on User, date and JSON conversion,
 * ApiClient with and without a token, the login session, startup syncs into local tables, and file
 * upload. Replies arrive through the main looper, so every asynchronous call is followed by
 * Backend.await or Reply.await, which idle it until the result appears.
 */
package com.melrivex.ysy;

import com.melrivex.ysy.bean.News;
import com.melrivex.ysy.bean.User;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.main.api.DiagnosisApi;
import com.melrivex.ysy.main.api.ReportApi;
import com.melrivex.ysy.main.api.UserApi;
import com.melrivex.ysy.network.ApiClient;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.network.ImagePart;
import com.melrivex.ysy.util.CommonDbHelper;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.UserSession;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private SqliteDAO dao;

    @Before
    public void setUp() {
        Backend.start();
        dao = SqliteDAO.getInstance();
    }

    @Test
    public void helperCreatesFixedTablesAndDaoCreatesUserTables() {
        // These tables must already exist right after getInstance, before any per-user table call.
        for (String table : new String[]{"Users", "View_NewsList", "View_Post", "View_Category", "View_Tag", "general",
                "cb_code_name", "company_info", "diagnosis_medicine", "diagnosis_template", "diagnosis_fish_name",
                "diagnosis_config", "ViewExpert", "TbFish", "FSP_Category", "View_Post_hot"}) {
            assertTrue(table, CommonDbHelper.tableExists(dao.getRDb(), table));
        }
        // An id of 0 creates no per-user tables, so tank0 is absent.
        dao.creteUserTable(0);
        assertFalse(CommonDbHelper.tableExists(dao.getRDb(), "tank0"));
        // Per-user tables carry the id as a suffix, either directly (tank7) or after an underscore
        // (FishDiagnosis_ALL_7).
        dao.creteUserTable(7);
        for (String table : new String[]{"FishDiagnosis_ALL_7", "FishDiagnosis_PROCESSING_7", "ViewSeed7", "tank7",
                "fish_tank7", "breeding_type7", "FSPLog7", "TbBrand7", "TbQuarantinr7", "FSP_Customer7",
                "cb_reportplace7", "CB_RecordsDetail7", "Bar7"}) {
            assertTrue(table, CommonDbHelper.tableExists(dao.getRDb(), table));
        }
        dao.creteUserTable(7); // a second call only adds what is missing
    }

    @Test
    public void reflectionDaoInsertsLoadsUpdatesAndDeletes() {
        // Rows are keyed by UserID, so loadByPrimaryKey needs only a User with the id set.
        User user = new User();
        user.setUserID(5L);
        user.setUserName("张三");
        user.setUserSex(1);
        dao.insert(user);
        User key = new User();
        key.setUserID(5L);
        assertEquals("张三", dao.loadByPrimaryKey(key).getUserName());

        user.setUserName("李四");
        dao.updateByPrimaryKey(user);
        // After the update there is still one row, with the new name and the unchanged sex of 1,
        // so the update replaced the row in place instead of adding a second.
        List<User> all = dao.loadAll(null, User.class);
        assertEquals(1, all.size());
        assertEquals("李四", all.get(0).getUserName());
        assertEquals(Integer.valueOf(1), all.get(0).getUserSex());

        dao.delete(user);
        // Deleting by the same object leaves the Users table with zero rows.
        assertEquals(0, dao.checkTableCount("Users"));
    }

    @Test
    public void datesOfTheServerRoundTrip() throws Exception {
        // clear() zeroes every field, milliseconds included, so the expected Date equals text
        // parsed with or without ".000".
        Calendar expected = Calendar.getInstance();
        expected.clear();
        expected.set(2024, Calendar.MARCH, 12, 14, 20, 5);
        // All four forms, with a space or a T and with or without milliseconds, must parse to the
        // same instant.
        for (String text : new String[]{"2024-03-12 14:20:05.000", "2024-03-12T14:20:05", "2024-03-12T14:20:05.000",
                "2024-03-12 14:20:05"}) {
            assertEquals(text, expected.getTime(), DateUtil.parseAnyDate(text));
        }
        // Unparseable text yields null rather than an exception.
        assertNull(DateUtil.parseAnyDate("not a date"));
        assertEquals("2024-03-12 14:20:05.000", DateUtil.formatFullMillis(DateUtil.parseFullMillis("2024-03-12 14:20:05.000")));

        JSONObject json = new JSONObject("{\"UserID\":9,\"UserName\":\"王五\",\"UserSex\":0}");
        User user = JsonUtil.fromJsonObject(json, User.class);
        assertEquals(Long.valueOf(9), user.getUserID());
        JSONObject back = JsonUtil.toJsonObject(user);
        assertEquals("王五", back.getString("UserName"));
        assertEquals(9, back.getLong("UserID"));

        // AddTime is read from the T form but written back in the space-separated millisecond
        // form, so JSON output can differ from its input.
        News news = JsonUtil.fromJsonObject(new JSONObject("{\"AddTime\":\"2024-03-12T14:20:05\"}"), News.class);
        assertEquals(expected.getTime(), news.getAddTime());
        assertEquals("2024-03-12 14:20:05.000", JsonUtil.toJsonObject(news).getString("AddTime"));
    }

    @Test
    public void apiClientGetsAndPostsWithAndWithoutToken() throws Exception {
        // Without a token the server still replies with JSON, carrying status 401, so the reply
        // lands in onResponse rather than onError.
        String url = ApiClient.BASE_URL + "YQCBTbGeneral/getGeneralsMobile?wheresql=2024-01-06 08:00:00.000";
        Backend.Reply noToken = new Backend.Reply();
        ApiClient.getWithTag(url, noToken, null);
        assertEquals(401, noToken.await().json.getInt("status"));

        Backend.Reply withToken = new Backend.Reply();
        ApiClient.getWithTag(url, withToken, Backend.FARMER_TOKEN);
        assertEquals(200, withToken.await().json.getInt("status"));
        assertEquals(1, withToken.json.getJSONArray("data").length());

        Backend.Reply post = new Backend.Reply();
        ApiClient.postJsonObject(ApiClient.BASE_URL + "Security/getInfo",
                new JSONObject().put("TokenID", Backend.COMPANY_TOKEN), post);
        assertTrue(post.await().json.getBoolean("Successed"));
        assertEquals(10002, post.json.getJSONObject("Object").getLong("UserID"));

        // An unknown endpoint ends in onError, so error is set and json stays null.
        Backend.Reply missing = new Backend.Reply();
        ApiClient.get(ApiClient.BASE_URL + "NoSuch/Endpoint", missing);
        assertTrue(missing.await().error != null);
    }

    @Test
    public void sessionIsSavedRefreshedAndCleared() throws Exception {
        assertFalse(UserSession.isLoggedIn());
        // An object with only a UserName is refused: saveLogin returns false and the session stays
        // logged out.
        assertFalse(UserSession.saveLogin(new JSONObject("{\"UserName\":\"no id\"}")));

        // Logging in as the company user stores id 10002 with its token and writes exactly one
        // Users row.
        LoginHelper.login(Backend.COMPANY_TOKEN);
        assertTrue(UserSession.isLoggedIn());
        assertEquals(10002, UserSession.getUserId());
        assertEquals(Backend.COMPANY_TOKEN, UserSession.getTokenId());
        assertTrue(UserSession.isCompanyAccount());
        assertEquals(1, dao.checkTableCount("Users"));

        // A one-element array lets the lambda set the flag that Backend.await polls.
        final boolean[] ran = {false};
        UserApi.fetchSecurityInfo(() -> ran[0] = true);
        Backend.await("session refresh", () -> ran[0]);
        assertTrue(UserSession.isLoggedIn());

        // A reply with Successed false logs the session out, resetting the user id to -1 and the
        // company id to an empty string.
        UserSession.updateLogin(new JSONObject("{\"Successed\":false,\"ErrorMsg\":\"expired\"}"), dao);
        assertFalse(UserSession.isLoggedIn());
        assertEquals(-1, UserSession.getUserId());
        assertEquals("", UserSession.getCompanyId());
    }

    @Test
    public void startupSyncsFillTheLocalTables() throws Exception {
        // Login must come first, because per-user table names end in the user id and
        // creteUserTable must create them before the syncs can fill them.
        LoginHelper.login(Backend.COMPANY_TOKEN);
        long uid = UserSession.getUserId();
        dao.creteUserTable(uid);

        DiagnosisApi.syncConfig();
        ApiRequests.syncLocalData();
        ReportApi.syncCache();

        // The three sync calls return before their data arrives, so this waits until every listed
        // table, shared and per-user, has at least one row.
        Backend.await("synced tables", () -> dao.checkTableCount("diagnosis_fish_name") > 0
                && dao.checkTableCount("ViewExpert") > 0 && dao.checkTableCount("TbFish") > 0
                && dao.checkTableCount("general") > 0 && dao.checkTableCount("company_info") > 0
                && dao.checkTableCount("breeding_type" + uid) > 0
                && dao.checkTableCount("cb_code_name") > 0 && dao.checkTableCount("CB_RecordsDetail" + uid) > 0
                && dao.checkTableCount("cb_reportplace" + uid) > 0);
        // a place the server marks deleted (CB_State 0) is not kept
        assertEquals(0, dao.checkTableCount("cb_reportplace" + uid, "Key_ID=603"));
        assertEquals("320506002", dao.queryField("company_info", "320506002", "Companyid", "Companyid"));
    }

    @Test
    public void uploadedFilesComeBackByFieldAndAreServed() throws Exception {
        // One temp file of three bytes is uploaded under two field names, so the reply holds two
        // file URLs.
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<ImagePart> parts = new ArrayList<>();
        parts.add(new ImagePart("jyjyImg", photo.getPath()));
        parts.add(new ImagePart("wghrzImg", photo.getPath()));
        final String[] reply = {null};
        // Either override fills reply[0], the first with the response and the second with an error
        // text, so the await ends on success or failure.
        FileUploader.uploadImages(parts, new com.e.a.a.b.e() {
            @Override
            public void a(String response, int id) {
                reply[0] = response;
            }

            @Override
            public void a(okhttp3.Call call, Exception e, int id) {
                reply[0] = "error " + e;
            }
        });
        Backend.await("upload", () -> reply[0] != null);
        // For one field the result is a single .jpg path with no comma.
        String jyjy = FileUploader.extractFileUrls(reply[0], "jyjyImg", false)[0];
        assertTrue(jyjy, jyjy.endsWith(".jpg") && !jyjy.contains(","));
        // Across all fields both URLs come back as one comma-separated string, prefixed with
        // FilesUploader's FILES_URL.
        assertEquals(2, FileUploader.extractAllFileUrls(reply[0], true)[0].split(",").length);
        assertTrue(FileUploader.extractAllFileUrls(reply[0], true)[0].startsWith(FileUploader.FILES_URL));
        assertEquals("", FileUploader.parseUploadResult(reply[0], true)[0]);
        // Backend.start returns the server already running in this JVM, and the bytes it stored
        // for the first URL must match the three written.
        assertArrayEquals(new byte[]{1, 2, 3}, Backend.start().file(jyjy));
    }
}
