// The project's replacement of DSBridge-Android (wendu.dsbridge, X5 flavour), which is not served
// here.
package wendu.dsbridge;

/**
 * Given to an asynchronous JavaScript API method; complete(value) sends the method's answer back
 * to the page (see DWebView for how).
 */
public interface CompletionHandler<T> {

    void complete(T retValue);
}
