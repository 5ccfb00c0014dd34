/*
 * Drives the auth center and its four forms (personal info, identity, bank card and contacts)
 * through the real screens against the BackendServer, then reads back what the server stored
 * through server.auth. Each test logs in with its own mobile, starts MainActivity, opens the 我的
 * tab and reaches the center from its row, so the main field holds the screen whose auth status
 * text some tests check. The test sets up the device parts the forms use: granted permissions,
 * content providers for MediaStore and contacts, and a camera app the capture intent resolves to.
 * Photo uploads go to the shared QiniuUploadServer, whose list of keys grows over the whole run,
 * so tests count the keys before acting.
 */
package com.pelvolio.money.view.authcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalranix.module_base.utils.qiniu.QiNiuPresenter;
import com.dalranix.module_base.utils.UserUtils;
import com.pelvolio.AppTestBase;
import com.pelvolio.R;
import com.pelvolio.money.view.MWebViewActivity;
import com.pelvolio.money.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.AuthRoutes;

public class AuthCenterTest extends AppTestBase {
    /**
     * Set by openCenter and by onceAuthenticatedTheFormsAreReadOnly; the tests read the 我的 tab's
     * tv_auth_status from it after the center changes the auth state.
     */
    private MainActivity main;

    /** logs in, starts the app and opens the auth center from the 我的 tab */
    private AuthCenterActivity openCenter(String mobile) {
        logIn(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.layout_tab4);
        // The auth center row lives on the 我的 tab, so that tab must be opened first.
        return open(main, R.id.layout_auth_center, AuthCenterActivity.class);
    }

    /**
     * Checks that the tap started exactly the expected screen, then builds that screen from the
     * same intent so its extras carry over.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        // One idle lets work posted during setup run; loads still waiting on the server need their
        // own waitFor.
        waitFor("load", () -> true);
        return activity;
    }

    private static void pickRow(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // A RecyclerView built in a test has no size and no rows until it is measured and laid
        // out. At an exact 1080 by 1920 it binds its visible rows, so
        // findViewHolderForAdapterPosition returns a holder instead of null for any row that fits
        // on that height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // performClick must return true, which proves the row has a click listener.
        assertTrue(rv.findViewHolderForAdapterPosition(position).itemView.performClick());
        // Runs what the row's click posted, such as closing a dialog or popup or updating a field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** taps the view, then a row of the list dialog it opens */
    private static void pick(Activity activity, int id, int position) {
        click(activity, id);
        // The list dialog opened by the tap is the latest dialog, and its options live in
        // rv_dialog_option.
        pickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_option), position);
    }

    /** the texts of the views, joined by spaces */
    private static String texts(Activity activity, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            // A space goes only between entries. For example, ids whose texts are "a" and "b" give
            // "a b".
            b.append(b.length() == 0 ? "" : " ").append(text(activity, id));
        }
        return b.toString();
    }

    private static void assertDisabled(Activity activity, int... ids) {
        for (int id : ids) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void saveAllFourParts() throws Exception {
        // Saves each part straight to the backend as the logged-in user; call asserts code 0, so a
        // part the server refuses fails the test here.
        call("POST", "/api/auth/person", "{\"provId\":\"110000\",\"cityId\":\"110100\",\"marriageStatus\":\"1\",\"income\":\"5000以下\","
                + "\"socialSoftwareQq\":\"1\",\"socialSoftwareWx\":\"w\",\"education\":\"大专\",\"address\":\"a\"}");
        call("POST", "/api/auth/identity", "{\"name\":\"王五\",\"identityId\":\"110101199001011234\",\"identityPositive\":\"k1\",\"identityBack\":\"k2\"}");
        call("POST", "/api/auth/bank", "{\"bank\":\"招商银行\",\"cardId\":\"6225\",\"activityCode\":\"0308\",\"bankNO\":\"803080000\"}");
        call("POST", "/api/auth/contact", "{\"info\":[{\"contactName\":\"张三\",\"contactMobile\":\"1\",\"contactRelationship\":\"父母\"},"
                + "{\"contactName\":\"李四\",\"contactMobile\":\"2\",\"contactRelationship\":\"配偶\"}]}");
    }

    @Test
    public void personInfoIsPickedSavedAndShownAgain() {
        AuthCenterActivity center = openCenter("13800000051");
        PersionInfoActivity person = open(center, R.id.layout_person_info, PersionInfoActivity.class);
        click(person, R.id.tv_live_city);
        // The city picker is a PopupWindow rather than a dialog, so it is found through the
        // application's shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pickRow(pop.getContentView().findViewById(R.id.rlv_left), 2);  // 河北省
        pickRow(pop.getContentView().findViewById(R.id.rlv_right), 1); // 唐山市
        // Picking a city closes the popup and writes the province and city joined by "-".
        assertFalse(pop.isShowing());
        assertEquals("河北省-唐山市", text(person, R.id.tv_live_city));
        // Each of these picks opens the list dialog for its field and taps the given row.
        pick(person, R.id.tv_marriage_status, 0);
        pick(person, R.id.tv_income, 4);
        pick(person, R.id.tv_education, 4);
        assertEquals("已婚 30000以上 本科及以上", texts(person, R.id.tv_marriage_status, R.id.tv_income, R.id.tv_education));
        type(person, R.id.et_qq, "12345");
        type(person, R.id.et_wechat, "wx_55");
        type(person, R.id.et_address, "建设路8号");
        type(person, R.id.et_company_name, "唐钢");
        click(person, R.id.tv_submit);
        // The screen finishes only after the server accepts the form.
        waitForToast("提交成功");
        assertTrue(person.isFinishing());
        AuthRoutes.PersonInfo info = server.auth.personInfo("13800000051");
        // The server stores ids rather than names, so this checks the ids sent for the picked
        // province, city and marriage row.
        assertEquals("130000 130200 0", info.provId + " " + info.cityId + " " + info.marriageStatus);

        PersionInfoActivity again = open(center, R.id.layout_person_info, PersionInfoActivity.class);
        // The reopened form loads the saved info from the server and shows the city with " - " as
        // the separator, unlike the "-" shown right after picking.
        waitFor("saved info", () -> "河北省 - 唐山市".equals(text(again, R.id.tv_live_city)));
        assertEquals("已婚 30000以上 本科及以上 12345 wx_55 建设路8号 唐钢", texts(again, R.id.tv_marriage_status,
                R.id.tv_income, R.id.tv_education, R.id.et_qq, R.id.et_wechat, R.id.et_address, R.id.et_company_name));
    }

    /** the minimum of a content provider; the device parts below answer what the app asks */
    public abstract static class Provider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** the device's MediaStore: keeps the DATA path of each inserted image */
    public static class MediaProvider extends Provider {
        /**
         * Static, so the map outlives each provider instance and each test in the JVM; nothing
         * clears it between tests.
         */
        static final Map<Uri, String> paths = new HashMap<>();

        @Override public Uri insert(Uri uri, ContentValues values) {
            // Ids follow the map's size. For example, the first insert into the images table gets
            // the URI ending in /1 and the second gets /2.
            Uri item = ContentUris.withAppendedId(uri, paths.size() + 1);
            // Stores the file path the app put in the DATA column; the camera answer in camera()
            // writes the JPEG to that path.
            paths.put(item, values.getAsString(MediaStore.Images.Media.DATA));
            return item;
        }

        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Returns a single row for any URI; a URI this provider never inserted gets a null
            // path.
            cursor.addRow(new Object[]{paths.get(uri)});
            return cursor;
        }
    }

    /** taps the picture, chooses the camera and answers it with a JPEG; returns the uploaded key */
    private String takePhoto(IdentityInfoActivity identity, int picture, int color) throws Exception {
        // Counts the keys before the photo, so the new key is the one at that index once the
        // upload arrives.
        int uploaded = qiniu.keys().size();
        camera(identity, picture, color);
        waitFor("upload", () -> qiniu.keys().size() == uploaded + 1);
        String key = (String) qiniu.keys().toArray()[uploaded];
        // the SDK posts its completion to the main looper; the screen keeps the key for its side
        String side = picture == R.id.iv_identity_front ? "identityPositive" : "identityBack";
        // The upload server holding the file does not prove the screen has the key yet, so the
        // test also waits for the field.
        waitFor("upload completion", () -> key.equals(ReflectionHelpers.getField(identity, side)));
        assertEquals((byte) 0xD8, qiniu.file(key)[1]); // a JPEG (FF D8)
        return key;
    }

    /** taps the picture, chooses the camera and answers it with a JPEG */
    private static void camera(IdentityInfoActivity identity, int picture, int color) throws Exception {
        click(identity, picture);
        // Chooses the camera in the source dialog that the picture tap opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        IntentForResult camera = shadowOf(identity).getNextStartedActivityForResult();
        // No camera app runs, so the test answers the capture intent itself.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A 16 by 16 bitmap filled with the given color makes a small but real JPEG.
        Bitmap photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // EXTRA_OUTPUT points at a MediaProvider entry, and the photo is written to the path the
        // app stored for that entry, where the app will look for it.
        try (OutputStream out = new FileOutputStream(MediaProvider.paths.get(output))) {
            assertTrue(photo.compress(Bitmap.CompressFormat.JPEG, 90, out));
        }
        // The result carries an empty intent, so the app has to read the photo from its own output
        // URI.
        shadowOf(identity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void identityPhotosAreTakenUploadedAndTheirKeysSubmitted() throws Exception {
        // Permissions are granted before the screens open, so no permission request interrupts the
        // camera flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers MediaProvider under the MediaStore authority, so the app's insert for the
        // camera output reaches it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.android.camera";
        cameraApp.activityInfo.name = "com.android.camera.Camera";
        // A resolvable camera activity lets the capture intent resolve, so the app starts it
        // instead of finding no camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);

        AuthCenterActivity center = openCenter("13800000052");
        IdentityInfoActivity identity = open(center, R.id.layout_identity_info, IdentityInfoActivity.class);
        type(identity, R.id.et_name, "赵六");
        type(identity, R.id.et_identity_card, "11010119900307123X");
        // an upload that fails keeps no key
        int port = qiniu.port();
        // The port is kept so the server can be restarted on the same address, which the uploader
        // read only once.
        qiniu.stop();
        camera(identity, R.id.iv_identity_front, 0xFFCC0000);
        waitForToast("图片上传失败");
        qiniu.start(port);
        // A failed upload leaves the front key empty, so a submit cannot send the key of a photo
        // that never arrived.
        assertEquals("", ReflectionHelpers.getField(identity, "identityPositive"));

        // the back is tapped while the front upload runs: its key still lands on the front
        QiNiuPresenter uploads = ReflectionHelpers.getField(identity, "mQiNiuPresenter");
        String lastKey = uploads.getBitmapKey();
        int uploaded = qiniu.keys().size();
        camera(identity, R.id.iv_identity_front, 0xFFCC0000);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs at most 500 rounds, stopping as soon as the presenter's key differs from the one
        // before this photo.
        for (int i = 0; i < 500 && lastKey.equals(uploads.getBitmapKey()); i++) {
            // When the looper is idle the upload's work is running on other threads, so the test
            // sleeps instead of spinning.
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask(); // one at a time, up to the upload's start: its completion waits
            }
        }
        // A submit while an upload is running is refused with a toast and sends no form.
        assertTrue(identity.findViewById(R.id.tv_submit).performClick());
        assertEquals("图片上传中，请稍候", toast());
        // Waits up to about five seconds, without turning the looper, for the file to reach the
        // upload server, so the front's completion stays queued.
        for (int i = 0; i < 500 && qiniu.keys().size() == uploaded; i++) {
            Thread.sleep(10); // the file reaches the upload host without the main looper
        }
        String front = (String) qiniu.keys().toArray()[uploaded];
        // The back's takePhoto waits by idling the looper, which also runs the front's held
        // completion, so both keys are set before the submit.
        String back = takePhoto(identity, R.id.iv_identity_reverse_side, 0xFF0000CC);
        // A drawable on the front picture proves the front photo stayed shown through the
        // interleaved uploads.
        assertNotNull(((ImageView) identity.findViewById(R.id.iv_identity_front)).getDrawable());

        click(identity, R.id.tv_submit);
        waitForToast("提交成功");
        assertTrue(identity.isFinishing());
        AuthRoutes.IdentityInfo info = server.auth.identityInfo("13800000052");
        assertEquals("赵六 11010119900307123X", info.name + " " + info.identityId);
        // The key of the second front photo must be submitted as identityPositive, and the back's
        // key as identityBack.
        assertEquals(front, info.identityPositive);
        assertEquals(back, info.identityBack);
    }

    @Test
    public void bankCardIsPickedSavedAndShownAgain() {
        AuthCenterActivity center = openCenter("13800000053");
        BankCardInfoActivity bank = open(center, R.id.layout_bank_card_info, BankCardInfoActivity.class);
        // Row 3 of the bank dialog is the bank named in the next assertion.
        pick(bank, R.id.tv_bank_name, 3);
        assertEquals("中国建设银行", text(bank, R.id.tv_bank_name));
        type(bank, R.id.et_bank_card, "6217000010001234567");
        click(bank, R.id.tv_submit);
        // This form's success toast is 修改成功, not 提交成功 as on the other forms.
        waitForToast("修改成功");
        assertTrue(bank.isFinishing());
        AuthRoutes.BankInfo info = server.auth.bankInfo("13800000053");
        // Checks the two codes the server stored for the picked bank row, which the form sends
        // along with the card number.
        assertEquals("0105 801050000", info.activityCode + " " + info.bankNO);

        BankCardInfoActivity again = open(center, R.id.layout_bank_card_info, BankCardInfoActivity.class);
        // The reopened form fills the card number from the server, so the test waits for it before
        // reading the bank name.
        waitFor("saved card", () -> "6217000010001234567".equals(text(again, R.id.et_bank_card)));
        assertEquals("中国建设银行", text(again, R.id.tv_bank_name));
    }

    /** the device's contacts: two people, the second with a home number before the mobile and no address */
    public static class ContactsProvider extends Provider {
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // Returns three phone rows. Contact 2 has two rows, a home number listed before the
            // mobile, so the screen has to choose between them.
            if (uri.equals(Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE});
                phones.addRow(new Object[]{1L, "张三", "138 0000 1111", Phone.TYPE_MOBILE});
                phones.addRow(new Object[]{2L, "李四", "010-12345678", Phone.TYPE_HOME});
                phones.addRow(new Object[]{2L, "李四", "139-0000-2222", Phone.TYPE_MOBILE});
                return phones;
            }
            // Any other query must be for postal addresses, and only contact 1 has one.
            assertEquals(StructuredPostal.CONTENT_URI, uri);
            MatrixCursor postals = new MatrixCursor(new String[]{StructuredPostal.CONTACT_ID, StructuredPostal.FORMATTED_ADDRESS});
            postals.addRow(new Object[]{1L, "建设路1号"});
            return postals;
        }
    }

    /** taps the contact slot and picks a row of the device contacts list; returns the list */
    private static RecyclerView pickContact(ContactInfoActivity form, int slot, int row) {
        click(form, slot);
        // The contact slot starts the device contact list for a result.
        IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // Builds the list activity from the started intent, so the request extras it reads are the
        // ones the form sent.
        MyContactsListActivity list = Robolectric.buildActivity(MyContactsListActivity.class, started.intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycleview);
        // Three phone rows must become two entries, one per contact id.
        waitFor("device contacts", () -> rv.getAdapter().getItemCount() == 2);
        pickRow(rv, row);
        assertTrue(list.isFinishing());
        // Passes the list's result code and data back to the form, as the platform would once the
        // list finishes.
        shadowOf(form).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        return rv;
    }

    @Test
    public void contactsArePickedFromTheDeviceAndSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Registers ContactsProvider under the contacts authority, so Phone.CONTENT_URI and
        // StructuredPostal.CONTENT_URI both reach it.
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        AuthCenterActivity center = openCenter("13800000054");
        ContactInfoActivity form = open(center, R.id.layout_contact_info, ContactInfoActivity.class);

        pickContact(form, R.id.tv_contact, 0);
        // The number is shown without the spaces it has on the device.
        assertEquals("张三 13800001111", texts(form, R.id.tv_contact, R.id.tv_phone));
        click(form, R.id.tv_submit);
        // A first contact without a relation is refused before anything is sent.
        assertEquals("请选择与联系人关系", toast());
        pick(form, R.id.tv_relation, 0);
        RecyclerView list = pickContact(form, R.id.tv_contact2, 1);
        // The mobile wins over the home number listed first, and its dashes are removed.
        assertEquals("李四 13900002222", texts(form, R.id.tv_contact2, R.id.tv_phone2));
        // 张三's row, bound again to 李四 as a recycled row is, shows no address
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("建设路1号", ((TextView) row.itemView.findViewById(R.id.tv_address)).getText().toString());
        // Binds row 0's holder to position 1, as happens when a row is recycled. The address must
        // be cleared, or the second contact would show the first contact's address.
        list.getAdapter().onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_address)).getText().toString());
        pick(form, R.id.tv_relation2, 1);
        click(form, R.id.tv_submit);
        waitForToast("编辑成功");
        assertTrue(form.isFinishing());
        List<AuthRoutes.Contact> saved = server.auth.contacts("13800000054");
        // The server keeps the contacts in slot order: the first relation picked and the second
        // contact's mobile.
        assertEquals("父母 13900002222", saved.get(0).contactRelationship + " " + saved.get(1).contactMobile);

        ContactInfoActivity again = open(center, R.id.layout_contact_info, ContactInfoActivity.class);
        waitFor("saved contacts", () -> "李四".equals(text(again, R.id.tv_contact2)));
        // The reopened form reads both contacts back from the server, including the relations.
        assertEquals("张三 13800001111 父母 13900002222 配偶", texts(again, R.id.tv_contact, R.id.tv_phone,
                R.id.tv_relation, R.id.tv_phone2, R.id.tv_relation2));
    }

    @Test
    public void submitAuthNeedsThePrivacyBoxAndAllFourParts() throws Exception {
        AuthCenterActivity center = openCenter("13800000055");
        // Waits for the 我的 tab to show 未认证, so the center's state has loaded before the first
        // submit.
        waitFor("未认证", () -> "未认证".equals(text(main, R.id.tv_auth_status)));
        click(center, R.id.tv_submit);
        assertEquals("请同意隐私条款", toast());
        // With the privacy box unticked the submit stops before any request, so no event is
        // posted.
        assertTrue(events.isEmpty());

        ((CheckBox) center.findViewById(R.id.cb_auth)).setChecked(true);
        click(center, R.id.tv_submit);
        // With nothing saved, the check answers with a failure, which posts -108001 and leaves the
        // submit area and the first hint visible.
        waitFor("failure event", () -> events.contains(-108001));
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_auth_submit).getVisibility());
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_hint1).getVisibility());
        assertFalse(UserUtils.isAuth());
        // Passes a result code straight to the screen; it must neither mark the user as
        // authenticated nor post 108001.
        center.isAuthEnd("800"); // a code that is only part of 8001
        assertFalse(UserUtils.isAuth() || events.contains(108001));

        // With all four parts saved through the backend, the same submit succeeds.
        saveAllFourParts();
        click(center, R.id.tv_submit);
        waitForToast("认证成功");
        assertTrue(events.contains(108001));
        // Success hides the submit area and every hint row.
        for (int id : new int[]{R.id.ll_auth_submit, R.id.ll_hint1, R.id.ll_hint2, R.id.ll_hint3, R.id.ll_hint4}) {
            assertEquals(View.GONE, center.findViewById(id).getVisibility());
        }
        // The 我的 tab follows the success through the event without being reopened.
        assertEquals("已认证", text(main, R.id.tv_auth_status));

        Intent privacy = open(center, R.id.tv_privacy, MWebViewActivity.class).getIntent();
        // The privacy link opens the web page with the bundled privacy asset as its URL.
        assertEquals("file:///android_asset/auth_center_privacy.html", privacy.getStringExtra("WEB_URL"));
    }

    @Test
    public void onceAuthenticatedTheFormsAreReadOnly() throws Exception {
        logIn("13800000056");
        saveAllFourParts();
        // Runs the check before the app starts, so the first status the 我的 tab shows is already
        // 已认证.
        call("GET", "/api/auth/check", null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.layout_tab4);
        waitFor("已认证", () -> "已认证".equals(text(main, R.id.tv_auth_status)));

        // Opens the center by its ARouter path instead of its row. ARouter starts it from the
        // application context, so the intent is read from the application's shadow.
        ARouter.getInstance().build("/app/auth/center").navigation();
        AuthCenterActivity center = Robolectric.buildActivity(AuthCenterActivity.class, nextStartedFromApp()).setup().get();
        // An authenticated center hides its submit area from the start.
        assertEquals(View.GONE, center.findViewById(R.id.ll_auth_submit).getVisibility());
        Activity[] forms = {open(center, R.id.layout_person_info, PersionInfoActivity.class),
                open(center, R.id.layout_identity_info, IdentityInfoActivity.class),
                open(center, R.id.layout_bank_card_info, BankCardInfoActivity.class),
                open(center, R.id.layout_contact_info, ContactInfoActivity.class)};
        // Each form fills itself from the server, so the test waits for all four before checking
        // that they are locked.
        waitFor("saved parts", () -> "北京市 - 北京市".equals(text(forms[0], R.id.tv_live_city))
                && "王五".equals(text(forms[1], R.id.et_name)) && "招商银行".equals(text(forms[2], R.id.tv_bank_name))
                && "张三".equals(text(forms[3], R.id.tv_contact)));
        for (Activity form : forms) {
            assertEquals(View.GONE, form.findViewById(R.id.ll_submit).getVisibility());
        }
        // The bank form is left out of the disabled checks; for it only the hidden submit area is
        // checked.
        assertDisabled(forms[0], R.id.tv_live_city, R.id.tv_income, R.id.et_qq, R.id.et_address);
        assertDisabled(forms[1], R.id.et_name, R.id.et_identity_card, R.id.iv_identity_front, R.id.iv_identity_reverse_side);
        assertDisabled(forms[3], R.id.tv_contact, R.id.tv_contact2, R.id.tv_relation, R.id.tv_relation2);
    }

    @Test
    public void formsRefuseMissingOrWrongFieldsAndSendNothing() {
        AuthCenterActivity center = openCenter("13800000057");
        PersionInfoActivity person = open(center, R.id.layout_person_info, PersionInfoActivity.class);
        pick(person, R.id.tv_income, 0);
        pick(person, R.id.tv_education, 2);
        type(person, R.id.et_qq, "1");
        type(person, R.id.et_wechat, "w");
        type(person, R.id.et_address, "a");
        click(person, R.id.tv_submit);
        // The city is checked first, so the other fields being filled does not matter.
        assertEquals("请选择居住城市", toast());

        IdentityInfoActivity identity = open(center, R.id.layout_identity_info, IdentityInfoActivity.class);
        type(identity, R.id.et_identity_card, "110101199001011234");
        click(identity, R.id.tv_submit);
        // The name is checked before the ID number.
        assertEquals("请填写姓名", toast());
        type(identity, R.id.et_name, "赵六");
        type(identity, R.id.et_identity_card, "11010119901301123X"); // month 13
        click(identity, R.id.tv_submit);
        // An ID number with an impossible month is refused with the same toast as a missing
        // number.
        assertEquals("请填写身份证号码", toast());
        type(identity, R.id.et_identity_card, "110101199001011234");
        click(identity, R.id.tv_submit);
        // With a name and a valid number, the photos are checked last.
        assertEquals("请上传身份证正反面照片", toast());

        BankCardInfoActivity bank = open(center, R.id.layout_bank_card_info, BankCardInfoActivity.class);
        pick(bank, R.id.tv_bank_name, 0);
        click(bank, R.id.tv_submit);
        // A picked bank without a card number is refused.
        assertEquals("请填写银行卡号", toast());

        ContactInfoActivity contacts = open(center, R.id.layout_contact_info, ContactInfoActivity.class);
        click(contacts, R.id.tv_submit);
        // An empty contact form is refused at its first slot.
        assertEquals("请选择联系人", toast());

        // One idle gives any request that had been sent a turn to answer and finish its screen
        // before the checks below.
        waitFor("requests", () -> true);
        assertFalse(person.isFinishing() || identity.isFinishing() || bank.isFinishing() || contacts.isFinishing());
        // The server has a person record for a new user, but no address was ever saved into it.
        assertNull(server.auth.personInfo("13800000057").address);
        assertNull(server.auth.identityInfo("13800000057"));
        assertNull(server.auth.bankInfo("13800000057"));
        // Null records for the other three parts prove that no form reached the server.
        assertNull(server.auth.contacts("13800000057"));
    }
}
