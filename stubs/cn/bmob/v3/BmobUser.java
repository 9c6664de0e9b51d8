package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.BmobListener;
import cn.bmob.v3.listener.FetchUserInfoListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;

import org.json.JSONObject;

/**
 * Stand-in for the Bmob SDK's user (not served): rows of the _User table, and the signed-in user,
 * kept in the app's private storage so that it outlives a restart.
 */
public class BmobUser extends BmobObject {

    private static final int WRONG_SMS_CODE = 207;

    private String username;
    private String password;
    private String mobilePhoneNumber;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public static BmobUser getCurrentUser() {
        return getCurrentUser(BmobUser.class);
    }

    /**
     * The signed-in user read into type, or null when nobody is signed in.
     */
    public static <T> T getCurrentUser(Class<T> type) {
        JSONObject row = BmobStore.currentUser();
        return row == null ? null : BmobStore.fromRow(row, type);
    }

    /**
     * Signs in the user whose username or phone is account, with this password (101 when none);
     * answers it read into the listener's type.
     */
    public static <T> void loginByAccount(String account, String password, LogInListener<T> listener) {
        JSONObject found = null;
        BmobException error = null;
        try {
            for (JSONObject row : BmobStore.rows(BmobStore.USER_TABLE)) {
                boolean named = account != null && (account.equals(row.optString("username", null))
                        || account.equals(row.optString("mobilePhoneNumber", null)));
                if (named && password != null && password.equals(row.optString("password", null))) {
                    found = row;
                    break;
                }
            }
        } catch (BmobException e) {
            error = e;
        }
        signIn(found, error, listener, LogInListener.class, "username or password incorrect.");
    }

    /**
     * Signs in the user whose phone is phone and got smsCode: 207 for a wrong code, 101 when no
     * user has that phone.
     */
    public static <T> void loginBySMSCode(String phone, String smsCode, LogInListener<T> listener) {
        JSONObject found = null;
        BmobException error = null;
        try {
            if (!BmobSMS.verify(phone, smsCode)) {
                throw new BmobException(WRONG_SMS_CODE, "incorrect sms code.");
            }
            found = userRow("mobilePhoneNumber", phone);
        } catch (BmobException e) {
            error = e;
        }
        signIn(found, error, listener, LogInListener.class, "no user has the phone " + phone);
    }

    /**
     * Reads the signed-in user's row again and keeps it (101 when nobody is signed in or the row
     * is gone); answers it read into the listener's type.
     */
    public static <T> void fetchUserInfo(FetchUserInfoListener<T> listener) {
        JSONObject current = BmobStore.currentUser();
        JSONObject found = null;
        BmobException error = null;
        try {
            found = current == null ? null : userRow("objectId", current.optString("objectId"));
        } catch (BmobException e) {
            error = e;
        }
        signIn(found, error, listener, FetchUserInfoListener.class, "no signed-in user");
    }

    /**
     * The first user row whose column holds value, or null.
     */
    private static JSONObject userRow(String column, String value) throws BmobException {
        for (JSONObject row : BmobStore.rows(BmobStore.USER_TABLE)) {
            if (value.equals(row.optString(column, null))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Keeps row as the signed-in user and answers it read into the listener's type; answers
     * error, or 101 with notFound when there is no row.
     */
    @SuppressWarnings("unchecked")
    private static <T> void signIn(JSONObject row, BmobException error, BmobListener<T> listener,
                                   Class<?> listenerBase, String notFound) {
        Class<?> type = BmobStore.typeArgument(listener, listenerBase);
        if (type == null) {
            type = BmobUser.class;
        }
        T user = null;
        try {
            if (error != null) {
                throw error;
            }
            if (row == null) {
                throw new BmobException(BmobStore.NOT_FOUND, notFound);
            }
            BmobStore.keepCurrentUser(row);
            user = (T) BmobStore.fromRow(row, type);
        } catch (BmobException e) {
            error = e;
        }
        BmobStore.answer(listener, user, error);
    }

    /**
     * Signs up this user, whose phone (mobilePhoneNumber, else username) got smsCode: 202 when the
     * username is taken (the code is left for loginBySMSCode), 207 for a wrong code; else the user
     * is created (with the password set on it), signed in and answered.
     */
    @SuppressWarnings("unchecked")
    public <T> void signOrLogin(String smsCode, SaveListener<T> listener) {
        BmobException error = null;
        try {
            String phone = mobilePhoneNumber != null ? mobilePhoneNumber : username;
            if (username == null) {
                username = phone;
            }
            BmobStore.requireFreeUsername(username);
            if (!BmobSMS.verify(phone, smsCode)) {
                throw new BmobException(WRONG_SMS_CODE, "incorrect sms code.");
            }
            BmobStore.keepCurrentUser(insert());
        } catch (BmobException e) {
            error = e;
        }
        BmobStore.answer(listener, error == null ? (T) this : null, error);
    }
}
