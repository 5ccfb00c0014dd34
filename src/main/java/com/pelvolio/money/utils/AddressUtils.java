package com.pelvolio.money.utils;

import android.content.Context;

import com.pelvolio.money.bean.auth.ProCityBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市数据: every province-level division with its cities, from assets/pro_city.json.
 */
public class AddressUtils {

    /** the data file in assets; the backend replacement resolves names through the same file */
    public static final String PRO_CITY_FILE = "pro_city.json";

    /**
     * The provinces with their cities; an empty list when the file can't be read.
     */
    public static List<ProCityBean> initProCity(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(PRO_CITY_FILE), StandardCharsets.UTF_8)) {
            List<ProCityBean> list = new Gson().fromJson(reader, new TypeToken<List<ProCityBean>>() {
            }.getType());
            return list == null ? new ArrayList<ProCityBean>() : list;
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
