/*
 * Keeps a signed-in user's profile, location and assorted string values in one private
 * SharedPreferences file and reads them back with defaults. Login and location fields are written
 * in batches through the shared editor, while most single-value setters open a fresh editor and
 * commit one key. String getters return "" and int getters return 0 for missing keys, so an absent
 * value looks the same as a stored empty one. The companion list arrPackage is saved as a string
 * set and later appended back from storage.
 */
package seba.assam.shiksha.library

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import java.util.ArrayList
import java.util.HashSet

class LoginSessionManager(private val context: Context) {
    /**
     * MODE_PRIVATE limits the file to this app, and every instance built on any Context opens the
     * same named file.
     */
    private val pref: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * This single editor is shared by several methods; each of them commits its own puts before
     * it returns.
     */
    private val editor: SharedPreferences.Editor

    init {
        editor = pref.edit()
        editor.apply()
    }

    /**
     * All five values go out in one synchronous commit, so isLoggedIn and the profile getters
     * change together rather than key by key.
     */
    fun createLoginSession(userid: Int, name: String, email: String, mobileNumber: String) {
        editor.putBoolean(IS_LOGIN, true)
        editor.putInt(KEY_USERID, userid)
        editor.putString(KEY_NAME, name)
        editor.putString(KEY_EMAIL, email)
        editor.putString(KEY_MOBILE, mobileNumber)
        editor.commit()
    }

    /**
     * Only createLoginSession writes this flag, and no method here clears it, so once true it
     * stays true for later instances.
     */
    val isLoggedIn: Boolean
        get() = pref.getBoolean(IS_LOGIN, false)

    /**
     * A missing key yields 0, so callers cannot tell "no session" from a stored user id of 0.
     */
    val userID: Int
        get() = pref.getInt(KEY_USERID, 0)
    val userName: String?
        get() = pref.getString(KEY_NAME, "")
    val userEmail: String?
        get() = pref.getString(KEY_EMAIL, "")
    val userMobile: String?
        get() = pref.getString(KEY_MOBILE, "")

    /**
     * These keys differ from KEY_LONGI and the other single setters, so this batch and setLongi
     * store separate values.
     */
    fun createLocationSession(longitude: String, latitude: String, address: String) {
        editor.putString(KEY_LONGITUDE, longitude)
        editor.putString(KEY_LATITUDE, latitude)
        editor.putString(KEY_ADDRESS, address)
        editor.commit()
    }

    fun getLongitude(): String? {
        return pref.getString(KEY_LONGITUDE, "")
    }

    fun getLatitude(): String? {
        return pref.getString(KEY_LATITUDE, "")
    }

    fun getAddress(): String? {
        return pref.getString(KEY_ADDRESS, "")
    }

    fun getRole(): String? {
        return pref.getString(KEY_ROLE, "")
    }

    fun setRole(role: String) {
        val prefsEditor = pref.edit()
        // commit writes synchronously and returns a success flag that is ignored here; the same
        // pattern repeats in every single-key setter below.
        prefsEditor.putString(KEY_ROLE, role).commit()
    }
    fun getLati(): String? {
        return pref.getString(KEY_PROFILE, "")
    }
    fun setLati(profile: String) {
        val prefsEditor = pref.edit()
        prefsEditor.putString(KEY_PROFILE, profile).commit()
    }
    fun getLongi(): String? {
        return pref.getString(KEY_LONGI, "")
    }

    fun setLongi(longitude: String) {
        val prefsEditor = pref.edit()
        prefsEditor.putString(KEY_LONGI, longitude).commit()
    }


    fun getusrname(): String? {
        return pref.getString(KEY_user, "")
    }

    fun setUserName(userName: String) {
        val prefsEditor = pref.edit()
        prefsEditor.putString(KEY_user, userName).commit()
    }

    fun getUniqueusername(): String? {
        return pref.getString(KEY_unuqueuser, "")
    }

    fun setUniqueusername(uniqueUserName: String) {
        val prefsEditor = pref.edit()
        prefsEditor.putString(KEY_unuqueuser, uniqueUserName).commit()
    }
    fun getPersonalDetailsID(): String? {
        return pref.getString(PERSONAL_DETAILS, "")
    }

    fun setSetPersonalDetailsID(personalDetailsId: String) {
        val prefsEditor = pref.edit()
        prefsEditor.putString(PERSONAL_DETAILS, personalDetailsId).commit()
    }

    fun getProfileImage(): String? {
        return pref.getString(KEY_PIC, "")
    }

    fun setProfileImage(profileImage: String) {
        val prefsEditor = pref.edit()
        prefsEditor.putString(KEY_PIC, profileImage).commit()
    }


    /**
     * Both branches give 0 when the key was never written; after setNotificationCounetr(5) this
     * returns 5.
     */
    fun getNotificationCounetr(): Int {
        if(pref.contains(KEY_NOTIFICATION_COUNTER)){
            return pref.getInt(KEY_NOTIFICATION_COUNTER, 0)
        } else{
            return 0
        }
    }

    /**
     * Goes through the shared editor rather than a fresh one and commits at once, keeping the
     * shared editor's no-pending-puts rule.
     */
    fun setNotificationCounetr(count:Int) {
        editor.putInt(KEY_NOTIFICATION_COUNTER, count)
        editor.commit()
    }

    fun getMobileNumber(): String? {
        return pref.getString(KEY_MOBILE_NUMBER, "")
    }

    fun setMobileNumber(mobileNumber: String) {
        val prefsEditor = pref.edit()
        prefsEditor.putString(KEY_MOBILE_NUMBER, mobileNumber).commit()
    }

    fun getLogin(): String? {
        return pref.getString(KEY_LOGIN, "")
    }

    fun setLogin(login: String) {
        val prefsEditor = pref.edit()
        prefsEditor.putString(KEY_LOGIN, login).commit()
    }




    //////////////////SP vales storing////////////////////////

    fun packagesharedPreferences() {
        // This local editor shadows the class field, so the shared editor gets no puts from this
        // method.
        var editor: SharedPreferences.Editor = pref.edit()
        // Copying into a HashSet drops duplicates and order, so ["a", "a", "b"] is stored as {"a",
        // "b"}.
        val set: MutableSet<String> = HashSet()
        if (arrPackage != null)
            set.addAll(arrPackage!!)
        editor.putStringSet("DATE_LIST", set)
        // apply updates the in-memory prefs at once and writes to disk later, so a
        // retriveSharedValue call in the same process already sees the new set.
        editor.apply()
        Log.d("storesharedPreferences", "" + set)
    }

    fun retriveSharedValue() {
        // A null default marks "never stored", which the next line turns into an empty add.
        val set: Set<String>? = pref.getStringSet("DATE_LIST", null)
        // Adds to arrPackage without clearing it, so items already in the list stay in front of
        // the stored ones. Nothing stored yet adds nothing.
        arrPackage!!.addAll(set.orEmpty())
        Log.d("retrivesharedPrefere", "" + set)
    }


    fun getDescription(): String? {
        return pref.getString(KEY_DESCRIPTION, "")
    }

    fun setMDescription(description: String) {
        val prefsEditor = pref.edit()
        prefsEditor.putString(KEY_DESCRIPTION, description).commit()
    }

    fun getTitle(): String? {
        return pref.getString(KEY_TITLE, "")
    }

    fun setTitle(title: String) {
        val prefsEditor = pref.edit()
        prefsEditor.putString(KEY_TITLE, title).commit()
    }

    companion object {
        private const val KEY_NOTIFICATION_COUNTER = "counetr_notfication"
        private val PREF_NAME = "LivFit"
        private val IS_LOGIN = "IsLoggedIn"
        val KEY_NAME = "name"
        val KEY_USERID = "userid"
        val KEY_EMAIL = "email"
        val KEY_MOBILE = "mobile_no"
        val KEY_LONGITUDE = "longitude"
        val KEY_LATITUDE = "latitude"
        val KEY_ADDRESS = "address"
        val KEY_ROLE="role"
        val KEY_LATI="lati"
        val KEY_LONGI="longi"
        val KEY_PROFILE="profile"
        val KEY_PIC="KEY_PIC"
        val KEY_user="KEY_USER"
        val KEY_unuqueuser="KEY_unuqueuser"
        val PERSONAL_DETAILS="PersonalDetailsID"
        val KEY_MOBILE_NUMBER ="mobile_number"
        val KEY_TITLE ="title"
        val KEY_DESCRIPTION ="description"
        val KEY_LOGIN ="login"
        /**
         * It lives in the companion, so one list is shared by every instance in the process; it
         * starts empty and is filled only by callers or retriveSharedValue.
         */
        public var arrPackage: ArrayList<String>? = ArrayList()
    }
}
