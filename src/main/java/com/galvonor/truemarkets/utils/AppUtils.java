/*
 * Static helpers for screens: toasts, a connectivity check, debug logging of request parameters
 * and header names, and the user's language as a name or a two-letter code. Both language methods
 * read the stored "lang" preference first and fall back to the device locale, and getShareText
 * picks its text from getLangauge's result.
 */
package com.galvonor.truemarkets.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.StringRes;
import android.util.Log;
import android.widget.Toast;

import com.galvonor.truemarkets.data.prefs.PreferencesUtils;

import java.util.Locale;
import java.util.Map;

import okhttp3.Headers;

public class AppUtils {


    /**
     * Resolves the string resource and shows it as a short toast.
     */
    public static void showToast(Context context, @StringRes int message_resId) {
        showToast(context, context.getString(message_resId), false);
    }
    public static void showToast(Context context, String message, boolean isLongToast) {
        int duration = Toast.LENGTH_SHORT;

        if (isLongToast) {
            duration = Toast.LENGTH_LONG;
        }

        Toast.makeText(context, message, duration).show();
    }
    /**
     * True only when an active network exists and reports itself connected; no active network, or
     * any exception from the lookup, gives false.
     */
    public static boolean isOnline(Context context) {
        boolean status=false;
        try {
            // checking for internet connect
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                status=true;
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        return status;

    }


    public static void printParams(Map<String, String> params_updated) {
        try {

            // iterate over all parameters
            for (Map.Entry<String, String> param : params_updated.entrySet()) {
                String paramsNames = param.getKey();
                String paramsValues = param.getValue();
                Log.d("Key ", paramsNames);
                Log.d("value ", paramsValues);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Logs the header count, then each header's name; values are not logged.
     */
    public static void printHeader(Headers headers) {
        Log.d(" Headers Key ", ""+headers.size());

        for (int i = 0; i < headers.size(); i++) {

            Log.d("Headers Key ", headers.name(i));

        }
    }

    /**
     * Only the "arabic" result changes the heading line; "english" and any other result share the
     * same text, and the store link closes every variant.
     */
    public static final String getShareText(){
        if (getLangauge().equalsIgnoreCase("english"))
            return "\n" +
                    "Download Application :\n"+
                    "https://play.google.com/store/apps/details?id=com.galvonor.truemarkets";
        else if (getLangauge().equalsIgnoreCase("arabic"))
            return "\n" +
                    " \u0644\u062A\u062D\u0645\u064A\u0644 \u0627\u0644\u062A\u0637\u0628\u064A\u0642"+":\n"+
                    "https://play.google.com/store/apps/details?id=com.galvonor.truemarkets";
        else
            return "\n" +
                    "Download Application :\n"+
                    "https://play.google.com/store/apps/details?id=com.galvonor.truemarkets";


    }

    public static final String getLangauge(){
        // An empty stored value means no choice was saved, so the device locale decides below.
        String Lang= PreferencesUtils.getString("lang", "");
        String lang = Locale.getDefault().getLanguage();

        String languageStr="";
        //ar or en
        if (Lang.equalsIgnoreCase("")) {

            if (lang.equalsIgnoreCase("ar")) {

                languageStr = "arabic";

            } else
                languageStr = "english";
        }else{
            // A saved choice replaces the device language, and any saved value other than "en" or
            // "ar" ends as "english"; e.g. saved "ar" gives "arabic", saved "fr" gives "english".
            lang=Lang;

            languageStr = "english";

        }


        // These checks run in both branches; with nothing saved and a device language of "de",
        // neither matches and the "english" set above stands.
        if(lang.equalsIgnoreCase("en"))
            languageStr="english";



        if(lang.equalsIgnoreCase("ar"))
            languageStr="arabic";
        Log.d("Lang",lang);
        return  languageStr;
    }
    public static final String getLangaugeCode(){
        String Lang= PreferencesUtils.getString("lang", "");
        String lang = Locale.getDefault().getLanguage();

        String languageStr="";
        //ar or en
        if (Lang.equalsIgnoreCase("")) {
            if (lang.equalsIgnoreCase("ar"))
                languageStr = "ar";
            else
                languageStr = "en";

        }else {
            lang=Lang;

            languageStr = "english";

        }

        // A saved or device value of "en" or "ar" is returned as that code; e.g. nothing saved on
        // an "ar" device gives "ar".
        if(lang.equalsIgnoreCase("en"))
            languageStr="en";
        if(lang.equalsIgnoreCase("ar"))
            languageStr="ar";

        Log.d("Lang",lang);


        return  languageStr;
    }


}
