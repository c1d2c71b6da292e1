/*
 * Sign-in result: Success gets the uid and session, and Failure gets nothing.
 */
package AD;

public interface ADCall {
    void Success(String uid, String session);

    void Failure();
}
