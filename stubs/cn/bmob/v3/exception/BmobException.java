package cn.bmob.v3.exception;

/**
 * Stand-in for the Bmob backend's error (Bmob SDK not served): a code and a message. Codes this
 * stand-in gives: 101 no such object (or wrong account/password), 202 username taken, 207 wrong
 * SMS code, 9015 any other failure of the local store.
 */
public class BmobException extends Exception {

    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
