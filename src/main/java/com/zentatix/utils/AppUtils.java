/*
 * Provides Android helpers: an alert that vibrates and loops a raw sound, MD5 hex hashing, reading
 * the signing certificates of the installed app and of an APK file, and window dimming. signCheck
 * ties the signature helpers together. It takes the app's first signature from getSign, and the
 * archive's first signature from getPackageArchiveInfo or the public PackageManager call. It turns
 * each into a public-key string with getPublicKey and compares the two. The looping sound lives in
 * the static mMediaPlayer, shared by all callers.
 */
package com.zentatix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zentatix.scxmwxlhphone.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

public class AppUtils {

    public static MediaPlayer mMediaPlayer;

    public static void newHotTips(Context mContext) {
        // Values are milliseconds: the delay before the first pulse, then alternating on and off
        // times. Repeat index 0 replays the whole pattern until cancel() is called on the vibrator
        // service.
        long[] pattern = {1000, 1000, 1000, 1000, 1000, 1000};   // 停止 开启 停止 开启
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, 0); //震动

        // Static field: each call releases the previous player, still looping or not, and replaces
        // the reference. The looping sound only stops through this field.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        try {
            // The sound is addressed as an app resource URI built from the package name and the
            // numeric id of R.raw.hot_alarm.
            Uri u = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.hot_alarm);
            mMediaPlayer.setDataSource(mContext, u);  //获取你要播放的音乐
            mMediaPlayer.setLooping(true);  //设置为为循环播放
            // prepare() is synchronous and must come before start(). An IOException from
            // setDataSource or prepare is only printed, which leaves the new, unstarted player in
            // mMediaPlayer while the vibration keeps running.
            mMediaPlayer.prepare();         //得到prepare()和start()的资源，缓冲
            mMediaPlayer.start();  //开始播放
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述：加密MD5
     *
     * @param byteStr 需要加密的内容
     * @return 返回 byteStr的md5值
     */
    public static String encryptionMD5(final byte[] byteStr) {
        MessageDigest messageDigest = null;
        StringBuffer md5StrBuff = new StringBuffer();

        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);
            byte[] byteArray = messageDigest.digest();
            for (int i = 0; i < byteArray.length; i++) {
                // Pads single-digit values so each byte gives two hex digits: 0x0A becomes "0a"
                // rather than "a", so a 16-byte digest yields 32 lowercase characters.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(
                            Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable the buffer is still empty, and an empty string is returned.
        return md5StrBuff.toString();
    }

    public static String getSignMd5Str(Context ctx) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            // 这里签名只取一个数组中的一个字符串，所以只能校验出一个签名，如果有多个签名（返回签名数组长度>1）那么就不能用这种方式
            return encryptionMD5(packageInfo.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the app's own package is not found, giving an empty string instead of a
        // hash.
        return "";
    }

    public static byte[] getSign(Context context) {
        PackageInfo packageInfo;
        List<PackageInfo> pinfos = context.getPackageManager()
                .getInstalledPackages(PackageManager.GET_SIGNATURES);
        // Scans every installed package for this app's name and returns the first signature of the
        // first match, or null if none matches.
        for (int i = 0; i < pinfos.size(); i++) {
            packageInfo = pinfos.get(i);
            if (packageInfo.packageName.equals(context.getPackageName())) {
                return pinfos.get(i).signatures[0].toByteArray();
            }
        }
        return null;
    }

    public static byte[] getPackageArchiveInfo(String archiveFilePath, int flags) {
        final DisplayMetrics metrics = new DisplayMetrics();
        metrics.setToDefaults();
        try {
            @SuppressWarnings("rawtypes")
            Class packageParserClass = Class
                    .forName("android.content.pm.PackageParser");
            Object packageParser;
            Object pkg;
            // Above KITKAT_WATCH the parser is built with no arguments and parsePackage is looked
            // up as (File, int). At or below it, the constructor takes the archive path and
            // parsePackage takes (File, String, DisplayMetrics, int), which is why metrics is set
            // to defaults.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                Constructor constructor = packageParserClass
                        .getDeclaredConstructor();
                packageParser = constructor.newInstance();
                constructor.setAccessible(true);
                Method method = packageParserClass.getDeclaredMethod(
                        "parsePackage", File.class, int.class);
                method.setAccessible(true);
                pkg = method.invoke(packageParser, new File(
                        archiveFilePath), PackageManager.GET_SIGNATURES);
            } else {
                Constructor constructor = packageParserClass
                        .getDeclaredConstructor(String.class);
                packageParser = constructor.newInstance(archiveFilePath);

                constructor.setAccessible(true);
                Method mPackageParser_parsePackageMethod = packageParserClass
                        .getDeclaredMethod("parsePackage", File.class,
                                String.class, DisplayMetrics.class, int.class);
                mPackageParser_parsePackageMethod.setAccessible(true);
                // 执行pkgParser_parsePackageMethod方法
                pkg = mPackageParser_parsePackageMethod.invoke(
                        packageParser, new File(archiveFilePath),
                        archiveFilePath, metrics, PackageManager.GET_SIGNATURES);
            }
            // 得到签名信息
            packageParserClass.getDeclaredMethod("collectCertificates",
                    pkg.getClass(), int.class)
                    .invoke(packageParser, pkg, PackageManager.GET_SIGNATURES);
            Signature[] ss = (Signature[]) pkg.getClass()
                    .getDeclaredField("mSignatures").get(pkg);
            return ss[0].toByteArray();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure ends here and gives null, including a missing hidden member or a null or
        // empty signature array. signCheck then falls back to the public API.
        return null;
    }

    public static String getPublicKey(byte[] sig) {
        String pubKey = null;
        try {
            CertificateFactory certFactory = CertificateFactory
                    .getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(sig));
            // Only the key's string form is kept, for equality checks; bytes that are not a valid
            // X.509 certificate give null.
            pubKey = cert.getPublicKey().toString();
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return (pubKey);
    }

    public static boolean signCheck(Context context, String archiveFilePath) {
        String pubKey1 = null;
        String pubKey2 = null;
        byte[] signatures1 = getSign(context);
        if (signatures1 != null && signatures1.length > 0) {
            pubKey1 = getPublicKey(signatures1);
        }
        byte[] signatures2 = getPackageArchiveInfo(archiveFilePath,
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
        // Falls back to PackageManager.getPackageArchiveInfo when reflection fails; if that also
        // finds no signature, the check fails at once.
        if (signatures2 == null) {
            PackageInfo archiveInfo = context.getPackageManager()
                    .getPackageArchiveInfo(archiveFilePath, PackageManager.GET_SIGNATURES);
            if (archiveInfo != null && archiveInfo.signatures != null
                    && archiveInfo.signatures.length > 0) {
                signatures2 = archiveInfo.signatures[0].toByteArray();
            } else {
                return false;
            }
        }
        if (signatures2 != null && signatures2.length > 0) {
            pubKey2 = getPublicKey(signatures2);
        }
        // True only when both key strings are non-empty and equal; a missing own signature leaves
        // pubKey1 null and so gives false.
        if (!TextUtils.isEmpty(pubKey1) && !TextUtils.isEmpty(pubKey2)) {
            if (pubKey1.equals(pubKey2)) {
                return true;
            }
        }
        return false;
    }

    public static void setBackgroundAlpha(Activity context, float v) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // Window alpha runs from 0.0 (fully transparent) to 1.0 (opaque); 0.5 makes the whole
        // activity window half see-through, and a later call with 1.0 restores it.
        params.alpha = v;
        context.getWindow().setAttributes(params);
    }
}
