package com.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取本机通讯录 (ContactsContract)：每个有电话号码的联系人一条，含姓名、手机号、其他电话和地址
 */
public class ContactUtils {

    private static volatile ContactUtils instance;

    private ContactUtils() {
    }

    public static ContactUtils getInstance() {
        if (instance == null) {
            synchronized (ContactUtils.class) {
                if (instance == null) {
                    instance = new ContactUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 通讯录列表：先查 Phone 表 (CONTACT_ID, DISPLAY_NAME, NUMBER, TYPE) 按联系人合并，
     * TYPE_MOBILE 的号码为 phone，其余类型为 telPhone；再查 StructuredPostal 表
     * (CONTACT_ID, FORMATTED_ADDRESS) 补上地址。
     */
    public List<SimpleContactInfo> getContactListSimple(Context context) {
        Map<Long, SimpleContactInfo> contacts = new LinkedHashMap<>();
        Cursor phones = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.TYPE},
                null, null, null);
        if (phones != null) {
            try {
                int idIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                int nameIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int typeIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                while (phones.moveToNext()) {
                    long id = phones.getLong(idIndex);
                    SimpleContactInfo info = contacts.get(id);
                    if (info == null) {
                        info = new SimpleContactInfo();
                        info.name = phones.getString(nameIndex);
                        contacts.put(id, info);
                    }
                    String number = phones.getString(numberIndex);
                    if (number == null) {
                        continue;
                    }
                    number = number.replace(" ", "").replace("-", "");
                    if (typeIndex >= 0 && phones.getInt(typeIndex) == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
                        if (info.phone == null) {
                            info.phone = number;
                        }
                    } else if (info.telPhone == null) {
                        info.telPhone = number;
                    }
                }
            } finally {
                phones.close();
            }
        }
        if (!contacts.isEmpty()) {
            Cursor postals = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID,
                            ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS},
                    null, null, null);
            if (postals != null) {
                try {
                    int idIndex = postals.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID);
                    int addressIndex = postals.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS);
                    while (postals.moveToNext()) {
                        SimpleContactInfo info = contacts.get(postals.getLong(idIndex));
                        if (info != null && info.address == null) {
                            info.address = postals.getString(addressIndex);
                        }
                    }
                } finally {
                    postals.close();
                }
            }
        }
        return new ArrayList<>(contacts.values());
    }

    /**
     * 通讯录的 JSON 数组：[{"name":..,"phone":..,"telPhone":..,"address":..}, ...]
     */
    public String getContactInfoSimple(Context context) throws JSONException {
        JSONArray array = new JSONArray();
        for (SimpleContactInfo info : getContactListSimple(context)) {
            JSONObject obj = new JSONObject();
            obj.put("name", info.name);
            obj.put("phone", info.phone);
            obj.put("telPhone", info.telPhone);
            obj.put("address", info.address);
            array.put(obj);
        }
        return array.toString();
    }

    /**
     * 一个联系人
     */
    public static class SimpleContactInfo {
        private String name;
        /** 手机号 */
        private String phone;
        /** 其他类型的电话 */
        private String telPhone;
        private String address;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public String getAddress() {
            return address;
        }
    }
}
