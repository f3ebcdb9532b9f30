// Stand-in for the app's backend: a reply with a non-zero code and its message.
package backend;

public class ApiError extends Exception {

    /** The app's code for a missing or expired login (HttpSubscriber logs out on it). */
    public static final int NOT_LOGGED_IN = -40000001;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
