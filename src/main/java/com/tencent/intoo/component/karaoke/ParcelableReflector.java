package com.tencent.intoo.component.karaoke;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Parcelable类反射器，反射特定类生成Parcelable对象。
 *
 */
@SuppressWarnings("unused")
public class ParcelableReflector {

    /**
     * 依据proxy的值反射生成特定Parcelable对象
     *
     * @param proxy 要反射的Parcelable类的完整类名
     * @return 返回的Parcelable，找不到或生成异常时返回null
     */
    @Nullable
    static Parcelable reflectParcelable(String proxy) {
        // A null or empty name returns null before any reflection.
        if (TextUtils.isEmpty(proxy)) {
            return null;
        }
        try {
            Class clazz = Class.forName(proxy);
            if (null == clazz) {
                return null;
            }
            Constructor ctor;
            // getConstructor finds only public constructors, so the class needs a public
            // no-argument one. Otherwise NoSuchMethodException is thrown.
            ctor = clazz.getConstructor();
            Object instance = ctor.newInstance();
            // An instance that is not Parcelable is dropped, and the method returns null.
            if (instance instanceof Parcelable) {
                return (Parcelable) instance;
            }
        } catch (ClassNotFoundException e) {
            LogUtil.e("Reflector", "reflectKaraokeParam() >>> ClassNotFoundException while " +
                    "reflecting MusicAlbumParam()");
        } catch (NoSuchMethodException e) {
            LogUtil.e("Reflector", "reflectKaraokeParam() >>> NoSuchMethodException while " +
                    "reflecting MusicAlbumParam()");
        } catch (IllegalAccessException e) {
            LogUtil.e("Reflector", "reflectKaraokeParam() >>> IllegalAccessException while " +
                    "reflecting MusicAlbumParam()");
        } catch (InvocationTargetException e) {
            LogUtil.e("Reflector", "reflectKaraokeParam() >>> InvocationTargetException while " +
                    "reflecting MusicAlbumParam()");
        } catch (IllegalArgumentException e) {
            LogUtil.e("Reflector", "reflectKaraokeParam() >>> IllegalArgumentException while " +
                    "reflecting MusicAlbumParam()");
        } catch (InstantiationException e) {
            LogUtil.e("Reflector", "reflectKaraokeParam() >>> InstantiationException while " +
                    "reflecting MusicAlbumParam()");
        } catch (ExceptionInInitializerError e) {
            LogUtil.e("Reflector", "reflectKaraokeParam() >>> ExceptionInInitializerError while " +
                    "reflecting MusicAlbumParam()");
        }
        return null;
    }

    /**
     * 创建KaraokeParam对象
     *
     * @param karaokeMake 传入的用于反射构造KaraokeParam的参数
     * @return 反射生成的对象，出错则返回null
     */
    static Parcelable createKaraokeParam(KaraokeMakeStruct karaokeMake) {
        // A null argument returns null at once, without any reflection.
        if (null == karaokeMake) {
            return null;
        }
        try {
            // The class is resolved by name at runtime, so this file needs no compile-time
            // reference to it.
            Class clazz = Class.forName("com.tencent.intoo.toproduction.data.KaraokeParam");
            if (null == clazz) {
                return null;
            }
            Constructor ctor;
            // The class needs a public constructor that takes exactly one KaraokeMakeStruct.
            ctor = clazz.getConstructor(KaraokeMakeStruct.class);
            Object instance = ctor.newInstance(karaokeMake);
            if (instance instanceof Parcelable) {
                return (Parcelable) instance;
            }
        } catch (ClassNotFoundException e) {
            LogUtil.e("Reflector", "reflectKaraokeParam() >>> ClassNotFoundException while reflecting KaraokeParam()");
        } catch (NoSuchMethodException e) {
            LogUtil.e("Reflector", "reflectKaraokeParam() >>> NoSuchMethodException while reflecting KaraokeParam()");
        } catch (IllegalAccessException e) {
            LogUtil.e("Reflector", "reflectKaraokeParam() >>> IllegalAccessException while reflecting KaraokeParam()");
        } catch (InvocationTargetException e) {
            LogUtil.e("Reflector", "reflectKaraokeParam() >>> InvocationTargetException while reflecting KaraokeParam()");
        } catch (IllegalArgumentException e) {
            LogUtil.e("Reflector", "reflectKaraokeParam() >>> IllegalArgumentException while reflecting KaraokeParam()");
        } catch (InstantiationException e) {
            LogUtil.e("Reflector", "reflectKaraokeParam() >>> InstantiationException while reflecting KaraokeParam()");
        } catch (ExceptionInInitializerError e) {
            LogUtil.e("Reflector", "reflectKaraokeParam() >>> ExceptionInInitializerError while reflecting KaraokeParam()");
        }
        return null;
    }
}
