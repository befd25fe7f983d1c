/*
 * Defines the string keys that code elsewhere uses for values such as activity lists, last-update
 * times, default city and category, location, login flags and pay type. Keys match as exact
 * strings, so changing one makes lookups miss anything saved under the old text.
 */
package com.minevex.gloable;

/**
 * Each value is its field name in lower case, except DATE_LASTLOCUPDATE and LOC_LONGITUDE, which
 * keep capitals; use the fields rather than retyped strings.
 */
public class PFConstants {

    /**潮页信息*/
    public static final String ACT_NAME = "act_name";
    public static final String ACT_IMAGS = "act_imags";
    public static final String ACT_URLS = "act_urls";
    public static final String ACT_IDS = "act_ids";
    public static final String ACT_SHRIMG = "act_shrimg";
    public static final String ACT_SHRDES = "act_shrdes";
    public static final String ACT_SHRURLS = "act_shrurls";
    public static final String ACT_READ = "act_read";

    public static final String DATE_LAST_BOUTIQUE = "date_last_boutique";
    public static final String DATE_LASTACT = "date_lastact";
    public static final String DATE_LAST_order = "date_last_order";
    public static final String DATE_LAST_discovery = "date_last_discovery";
    public static final String DATE_LASTLOCUPDATE = "date_lastLocUpdate";
    public static final String DEF_CITYID = "def_cityid";
    public static final String DEF_CITYNAME = "def_cityname";
    public static final String DEF_CATEGORY_ID = "def_category_id";
    public static final String DEF_CATEGORY_NAME = "def_category_name";
    public static final String DEF_DISCOVERY_CATEGORY_ID = "def_discovery_category_id";
    public static final String DEF_DISCOVERY_CATEGORY_NAME = "def_discovery_category_name";
    public static final String DEF_OPEN_COURSE_IDS = "def_open_course_ids";
    public static final String DATE_LASTALERT = "date_lastalert";
    public static final String IS_INTRO = "is_intro";
    public static final String IS_LOGIN = "is_login";
    public static final String IS_PSW_SET = "is_psw_set";
    public static final String LOC_LATITUDE = "loc_latitude";
    public static final String LOC_LONGITUDE = "loc_Longitude";
    public static final String TEMP_VENUEID = "temp_venueid";
    public static final String TEMP_VERSION = "temp_version";

    /**
     * All keys here are distinct strings, so no two fields address the same entry.
     */
    public static final String DEF_PAY_TYPE = "def_pay_type";

}
