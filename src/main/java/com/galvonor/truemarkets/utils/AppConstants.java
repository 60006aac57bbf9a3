/*
 * Holds the server base address, the page paths requested on it, integer tags that pair with those
 * requests, and the names and ids used for push notifications and shared preferences.
 */
package com.galvonor.truemarkets.utils;

public class AppConstants {

    /**
     * Ends with a slash while the page paths start without one, so BASE_URL + LOGIN_URL joins into
     * a full address with exactly one separator.
     */
    public static final String BASE_URL= "https://shop.example/";

    public static final String LOGIN_URL= "login.aspx";

    public static final String SEARCH_URL= "Search.aspx";
    public static final String CHANGE_PASSWORD_URL= "Changepassword.aspx";

    /**
     * Two distinct ids; Android replaces a shown notification when another is posted under the
     * same id.
     */
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    public static final String SHARED_PREF = "ah_firebase";
    // global topic to receive app wide push notifications
    public static final String TOPIC_GLOBAL = "global";
    // broadcast receiver intent filters
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    
    /**
     * Each int tag below sits beside the page path for the same request; the values are not in
     * declaration order and skip 2.
     */
    public final static int LOGIN_TAG=0;
    public final static int SIGNUP_TAG=1;
    public static final String SIGNUP_URL= "Register.aspx";

    public final static int FORGOT_PASS_TAG=3;
    public static final String FORGOT_PASS_URL= "reset.aspx";

    public final static int LOGIN_FACEBOOK_TAG=4;
    public static final String LOGIN_FACEBOOK_URL= "FacebookLogin.aspx";

    /**
     * Points to the same page as FAVOURITES_URL; only the tags, 13 and 7, differ.
     */
    public final static int FAVO_DEL_TAG=13;
    public static final String FAVO_DEL_URL= "Favourites.aspx";

    public final static int DETAILS_TAG=5;
    public static final String DETAILS_URL= "Details.aspx";

    /**
     * The insert and delete comment tags have no page path of their own here.
     */
    public final static int INSERT_COMMENT_TAG=21;

    public final static int DELETE_COMMENT_TAG=22;

    public final static int GET_COMMENT_TAG=20;
    public static final String GET_COMMENT_URL= "Comments.aspx";

    public final static int FAVOURITES_TAG=7;
    public static final String FAVOURITES_URL= "Favourites.aspx";

    public final static int ADD_LOCATIONS_TAG=10;
    public static final String ADD_LOCATIONS_URL= "CrudLocation.aspx";

    public final static int DEL_LOCATIONS_TAG=11;
    public static final String DEL_LOCATIONS_URL= "LocationDel.aspx";

    public final static int ADD_NEW_ITEM_TAG=8;
    public static final String ADD_NEW_ITEM_URL= "NewAds.aspx";

    public final static int LOCATIONS_TAG=9;
    public static final String LOCATIONS_URL= "Locations.aspx";

    /**
     * Pairs with CHANGE_PASSWORD_URL, declared near the top.
     */
    public final static int CHANGE_PASSWORD_TAG=12;

    public final static int GET_MAP_CARS_TAG=17;
    public final static String GET_MAP_CARS="MapFilter.aspx";

    public final static int ACCOUNT_TAG=17;
    public static final String ACCOUNT_URL= "ChangeDetails.aspx";

    public final static int HOME_PAGE_TAG=6;
    public static final String HOME_PAGE= "Category.aspx";



    public final static int SEARCH_FILTER_TAG=14;
    public static final String SEARCH_FILTER_URL= "Filter.aspx";

    /**
     * Pairs with SEARCH_URL, declared near the top.
     */
    public final static int SEARCH_TAG=15;

    public final static int LATEST_ADS_TAG=16;
    public static final String LATEST_ADS_URL= "LatestAds.aspx";

    /**
     * Same page path as SEARCH_FILTER_URL.
     */
    public static final String HOME_FILTER_PAGE="Filter.aspx";

    public static final String ALL_ADS="AllAds.aspx";

    public final static int ALL_ADS_TAG=18;

    public static final String REQUEST_OUR_SERVICE="Requests.aspx";


    public final static int REQUEST_OUR_SERVICE_TAG=19;

}
