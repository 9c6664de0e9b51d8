package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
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
    @SuppressWarnings("unchecked")
    public static <T> void loginByAccount(String account, String password, LogInListener<T> listener) {
        Class<?> type = BmobStore.typeArgument(listener, LogInListener.class);
        if (type == null) {
            type = BmobUser.class;
        }
        T user = null;
        BmobException error = null;
        try {
            for (JSONObject row : BmobStore.rows(BmobStore.USER_TABLE)) {
                boolean named = account != null && (account.equals(row.optString("username", null))
                        || account.equals(row.optString("mobilePhoneNumber", null)));
                if (named && password != null && password.equals(row.optString("password", null))) {
                    BmobStore.keepCurrentUser(row);
                    user = (T) BmobStore.fromRow(row, type);
                    break;
                }
            }
            if (user == null) {
                throw new BmobException(BmobStore.NOT_FOUND, "username or password incorrect.");
            }
        } catch (BmobException e) {
            error = e;
        }
        BmobStore.answer(listener, user, error);
    }

    /**
     * Signs up this user, whose phone (mobilePhoneNumber, else username) got smsCode: 207 for a
     * wrong code, 202 when the username is taken; else the user is created (with the password set
     * on it), signed in and answered.
     */
    @SuppressWarnings("unchecked")
    public <T> void signOrLogin(String smsCode, SaveListener<T> listener) {
        BmobException error = null;
        try {
            String phone = mobilePhoneNumber != null ? mobilePhoneNumber : username;
            if (!BmobSMS.verify(phone, smsCode)) {
                throw new BmobException(WRONG_SMS_CODE, "incorrect sms code.");
            }
            if (username == null) {
                username = phone;
            }
            BmobStore.keepCurrentUser(insert());
        } catch (BmobException e) {
            error = e;
        }
        BmobStore.answer(listener, error == null ? (T) this : null, error);
    }
}
