/*
 * Key-value store over one private SharedPreferences file, with objects and lists kept as Gson
 * JSON strings. Application calls init once; getInstance then hands out that instance and throws
 * if init has not run. Writes use commit, so they finish before the method returns. Lists also
 * store a type number under key + "_type", which getList reads to pick the element class.
 */
package com.briroto.snacks.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.briroto.snacks.net.response.CarouselResponse;
import com.briroto.snacks.net.response.GoodsResponse;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.UserInfoResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据保存（SharedPreferences，对象以Gson的JSON保存）
 */
public class SaveDataHepler {
    private static final String PREFS_NAME = "snacks_data";
    private static SaveDataHepler instance;
    private Context mContext;
    private SharedPreferences mPreferences;
    private Gson mGson = new Gson();

    private SaveDataHepler(Context context) {
        // The application context is kept so the long-lived singleton holds no activity.
        mContext = context.getApplicationContext();
        mPreferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 由Application初始化
     */
    public static void init(Context context) {
        instance = new SaveDataHepler(context);
    }

    public static SaveDataHepler getInstance() {
        if (instance == null) {
            throw new RuntimeException("SaveDataHepler没有被初始化");
        }
        return instance;
    }

    public LoginResponse getLoginInfo(String key) {
        // Gson returns null for a null string, so a missing key yields null.
        return mGson.fromJson(mPreferences.getString(key, null), LoginResponse.class);
    }

    public UserInfoResponse getUserInfo(String key) {
        return mGson.fromJson(mPreferences.getString(key, null), UserInfoResponse.class);
    }

    /**
     * 保存对象，value为null时清除
     */
    public void setObject(String key, Object value) {
        if (value == null) {
            mPreferences.edit().remove(key).commit();
        } else {
            mPreferences.edit().putString(key, mGson.toJson(value)).commit();
        }
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public String getString(String key) {
        // A missing key gives an empty string, not null.
        return mPreferences.getString(key, "");
    }

    public String getVersionName() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 缓存列表，type：1 特价商品，2 轮播，3 分类商品
     */
    public void setList(List<?> list, int type, String key) {
        // Both entries go in one edit, so the JSON and its type are saved together: setList(list,
        // 2, "banner") writes "banner" and "banner_type" = 2.
        mPreferences.edit()
                .putString(key, mGson.toJson(list))
                .putInt(key + "_type", type)
                .commit();
    }

    /**
     * 读取缓存列表，没有时返回空列表
     */
    public <T> List<T> getList(String key) {
        String json = mPreferences.getString(key, null);
        if (json == null) {
            return new ArrayList<T>();
        }
        Type type;
        // Only type 2 reads as CarouselResponse; types 1, 3 or a missing type read as
        // GoodsResponse, and the result is cast unchecked to List<T>.
        if (mPreferences.getInt(key + "_type", 0) == 2) {
            type = new TypeToken<List<CarouselResponse>>() {}.getType();
        } else {
            type = new TypeToken<List<GoodsResponse>>() {}.getType();
        }
        return mGson.fromJson(json, type);
    }
}
