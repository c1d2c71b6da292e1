/*
 * Interface with one call to show an ad and one to close it.
 */
package AD;

public interface ADAction {
    void CloseAD();

    void ShowAD();
}
